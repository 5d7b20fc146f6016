// Stand-in for androidx.core's ViewCompat (not served here): the framework View calls behind each helper.
package androidx.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    @Deprecated
    public static float getTranslationX(View view) {
        return view.getTranslationX();
    }

    @Deprecated
    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    @Deprecated
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
