// Stand-in for nekocode's BadgeDrawable (cn.nekocode:Badge, not served here): a number drawn in a coloured circle;
// toSpannable() gives the number as text carrying an ImageSpan of this drawable.
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class BadgeDrawable extends Drawable {
    public static final int TYPE_NUMBER = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int number;
    private final int badgeColor;
    private final int textColor;
    private final float textSize;

    private BadgeDrawable(Builder b) {
        number = b.number;
        badgeColor = b.badgeColor;
        textColor = b.textColor;
        textSize = b.textSize;
        paint.setTextSize(textSize);
        int size = (int) (textSize * 1.6f);
        int width = Math.max(size, (int) (paint.measureText(getText()) + textSize));
        setBounds(0, 0, width, size);
    }

    private String getText() {
        return String.valueOf(number);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        paint.setColor(badgeColor);
        float radius = r.height() / 2f;
        canvas.drawRoundRect(r.left, r.top, r.right, r.bottom, radius, radius, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(getText(), r.exactCenterX(), r.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public SpannableString toSpannable() {
        SpannableString s = new SpannableString(getText());
        s.setSpan(new ImageSpan(this, ImageSpan.ALIGN_BASELINE), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static class Builder {
        private int number;
        private int badgeColor = 0xffCC3333;
        private int textColor = Color.WHITE;
        private float textSize = 30;

        /**
         * The argument is ignored, so every badge is drawn as a number; the library's Builder
         * keeps the type and can also draw text badges.
         */
        public Builder type(int type) {
            return this; // the code only uses TYPE_NUMBER, the one type drawn here
        }

        public Builder number(int number) {
            this.number = number;
            return this;
        }

        public Builder badgeColor(int color) {
            this.badgeColor = color;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(this);
        }
    }
}
