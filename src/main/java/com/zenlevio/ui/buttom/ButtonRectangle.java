/*
 * A clickable RelativeLayout that reads only android:text from its layout attributes. When that
 * text is non-empty, it adds one TextView centred in the parent.
 */
package com.zenlevio.ui.buttom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 扁平矩形按钮：可点击的容器（标题栏里放图标），布局设了 android:text 时居中显示文字。
 */
public class ButtonRectangle extends RelativeLayout {

    public ButtonRectangle(Context context) {
        this(context, null);
    }

    public ButtonRectangle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Only android:text is read, and index 0 refers to the single attribute in this array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        // The pooled TypedArray is recycled once the text has been read out of it.
        a.recycle();
        // Without text no child is added here, so the layout's own children are the only content.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(textView, lp);
        }
    }
}
