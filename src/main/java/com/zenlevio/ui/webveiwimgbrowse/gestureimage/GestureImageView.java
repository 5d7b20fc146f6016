/*
 * Adds nothing to ImageView: each constructor passes straight to the matching super constructor,
 * so scaling and drawing follow the ImageView settings from code or layout.
 */
package com.zenlevio.ui.webveiwimgbrowse.gestureimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 网页图片浏览中显示单张图片的 ImageView。
 */
public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
