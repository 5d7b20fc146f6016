/*
 * Passes the platform horizontal progress bar style as the default, so the one- and two-argument
 * constructors give a horizontal bar. The three-argument constructor uses whatever style it is
 * given.
 */
package com.zenlevio.ui.loadparogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载的横向进度条（setMax / setProgress 及其 getter 来自 ProgressBar）。
 */
public class CBProgressBar extends ProgressBar {

    public CBProgressBar(Context context) {
        this(context, null);
    }

    public CBProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
