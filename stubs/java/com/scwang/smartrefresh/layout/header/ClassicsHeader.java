// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a title and, if enabled, the last refresh time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView mTitle;
    private final TextView mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        // The title and time never change here, because no refresh state reaches this header; the
        // library's header changes its title as a pull goes on.
        mTitle.setText("下拉可以刷新");
        mLastTime = new TextView(context);
        mLastTime.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
        addView(mTitle);
        addView(mLastTime);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mLastTime.setVisibility(enable ? VISIBLE : GONE);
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
        int text = colors.length > 1 ? colors[1] : colors[0] == Color.WHITE ? 0xff666666 : Color.WHITE;
        mTitle.setTextColor(text);
        mLastTime.setTextColor(text);
    }
}
