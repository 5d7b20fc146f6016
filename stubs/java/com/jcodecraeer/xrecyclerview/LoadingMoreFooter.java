// Stand-in for XRecyclerView's LoadingMoreFooter (com.jcodecraeer:xrecyclerview, not served here): the last row of an
// XRecyclerView, showing "loading", hidden when a load completes, or the no-more hint.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only a text line is shown, and the loading and done hints are fixed. The library's footer also
 * shows a progress indicator and has setters for both hints.
 */
public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LAODING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final TextView mText;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有了";
    private String mLoadingDoneHint = "加载完成";

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setText(mLoadingHint);
        addView(mText);
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LAODING:
                mText.setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                mText.setText(mLoadingDoneHint);
                setVisibility(GONE);
                break;
            case STATE_NOMORE:
                mText.setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
