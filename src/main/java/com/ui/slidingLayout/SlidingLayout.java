/*
 * Adds only the three standard View constructors, so the parent control can be used under this
 * package name in layouts.
 */
package com.ui.slidingLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.zenlevio.ui.slidingLayout.SlidingLayout 相同的控件，供 activity_appgengduo 使用。
 */
public class SlidingLayout extends com.zenlevio.ui.slidingLayout.SlidingLayout {

    public SlidingLayout(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors are the ones XML inflation calls; each one passes
     * its arguments on unchanged.
     */
    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
