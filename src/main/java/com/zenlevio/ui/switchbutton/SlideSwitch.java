/*
 * Draws a track and a square knob from isOpen and shapeType, with no animation. Every state change
 * only invalidates, and onDraw places the knob at the left end when closed or the right end when
 * open. performClick flips the state through setState with notification on, so the listener hears
 * each tap.
 */
package com.zenlevio.ui.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换并通知 SlideListener；setState(open, false) 只改状态不通知。
 * shapeType 1 为直角，2 为圆形。
 */
public class SlideSwitch extends View {

    private static final int SHAPE_RECT = 1;
    private static final int SHAPE_CIRCLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Any value other than SHAPE_CIRCLE draws square corners.
     */
    private int shapeType = SHAPE_RECT;
    private boolean isOpen;
    private SlideListener listener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state is toggled before super.performClick, so OnClickListeners already see the new
        // state.
        setState(!isOpen, true);
        return super.performClick();
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    /**
     * It redraws, and notifies when asked, even when the state does not change.
     */
    public void setState(boolean open, boolean notify) {
        isOpen = open;
        invalidate();
        if (notify && listener != null) {
            if (open) listener.open();
            else listener.close();
        }
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 50 x 28 dp. resolveSize keeps an exact size from the parent or caps
        // the size at an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
                resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float r = shapeType == SHAPE_CIRCLE ? h / 2f : 0;
        paint.setColor(isOpen ? Color.rgb(62, 166, 231) : Color.LTGRAY);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // Example: h 56 and w 100 give pad 5 and a 46 px knob, spanning 5 to 51 when closed and 49
        // to 95 when open, so the knob sits 5 px from either end.
        int pad = h / 10;
        float left = isOpen ? w - h + pad : pad;
        rect.set(left, pad, left + h - 2 * pad, h - pad);
        float kr = shapeType == SHAPE_CIRCLE ? rect.height() / 2 : 0;
        canvas.drawRoundRect(rect, kr, kr, paint);
    }
}
