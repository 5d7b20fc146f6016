// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: an arrow image beside a title.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ImageView mArrow;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The arrow ImageView never gets a drawable here, so it stays blank, while the library's
        // footer draws an arrow in it.
        mArrow = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setText("上拉加载更多");
        addView(mArrow);
        addView(mTitle);
        setDrawableSize(20);
    }

    /** Size of the arrow image, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        mArrow.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length == 0) return;
        setBackgroundColor(colors[0]);
        mTitle.setTextColor(colors.length > 1 ? colors[1] : colors[0] == Color.WHITE ? 0xff666666 : Color.WHITE);
    }
}
