/*
 * Adds nothing to ProgressBar: each constructor passes straight to the matching super constructor,
 * so the view looks like the default or layout-given style.
 */
package com.zenlevio.ui.webloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载中的转圈视图。
 */
public class MetroLoadingView extends ProgressBar {

    public MetroLoadingView(Context context) {
        super(context);
    }

    public MetroLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetroLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
