/*
 * Adds no behaviour to FrameLayout: each constructor passes its arguments straight to the matching
 * super constructor, so layout and touch handling are FrameLayout's own.
 */
package com.zenlevio.ui.slidingLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表外层的容器布局（com.ui.slidingLayout.SlidingLayout 同一控件）。
 */
public class SlidingLayout extends FrameLayout {

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
