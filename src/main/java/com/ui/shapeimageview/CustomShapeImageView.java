/*
 * ImageView that can clip its image to a rounded rectangle and stroke a border over it. onDraw
 * insets the drawing rect by half the border width so the stroke stays inside the view. In round
 * mode it clips the image unless only the border is wanted; any other shape value draws the image
 * unclipped with square border corners. Each setter stores its value and invalidates.
 */
package com.ui.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可设置形状的ImageView：mShape 为 SHAPE_ROUND_RECT(2) 时按 radius 裁成圆角矩形，可加边框。
 */
public class CustomShapeImageView extends ImageView {
    /**
     * The only shape value onDraw checks.
     */
    public static final int SHAPE_ROUND_RECT = 2;

    private int mShape = 0;
    private int mRadius = 0;
    private int mBorderWidth = 0;
    private boolean mOnlyDrawBorder = false;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public CustomShapeImageView(Context context) {
        this(context, null);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // STROKE makes drawRoundRect outline the rect instead of filling it.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * true 时图片不裁剪，只画边框
     */
    public void setOnlyDrawBorder(boolean onlyDrawBorder) {
        mOnlyDrawBorder = onlyDrawBorder;
        invalidate();
    }

    public void setmShape(int shape) {
        mShape = shape;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 4 the half is 2, so the rect runs from 2 to size-2 and the stroke covers 0 to
        // 4 from each edge.
        float half = mBorderWidth / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        boolean round = mShape == SHAPE_ROUND_RECT;
        if (round && !mOnlyDrawBorder) {
            mPath.reset();
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // Saved and restored around the image only, so the clip does not stay on the canvas
            // after drawing.
            int save = canvas.save();
            canvas.clipPath(mPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
        // Drawn after the clip is removed; the colour is the Paint default, black, until
        // setBorderColor is called.
        if (mBorderWidth > 0) {
            // Square corners for every shape other than the round one.
            float r = round ? mRadius : 0;
            canvas.drawRoundRect(mRect, r, r, mBorderPaint);
        }
    }
}
