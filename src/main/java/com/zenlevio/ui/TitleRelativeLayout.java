/*
 * A RelativeLayout that overrides only onMeasure, and that override just calls the parent.
 */
package com.zenlevio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TitleRelativeLayout extends RelativeLayout {

    public TitleRelativeLayout(Context context) {
        super(context);
    }

    public TitleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument parent constructor exists only from API level 21.
     */
    public TitleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // Measuring is left entirely to RelativeLayout, so sizes match a plain RelativeLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
