/*
 * Adds nothing to GridView: each constructor passes straight to the matching super constructor, so
 * measuring, scrolling and touch handling are GridView's own.
 */
package com.zenlevio.ui.taggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用户标签的 GridView。
 */
public class DragGridView extends GridView {

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
