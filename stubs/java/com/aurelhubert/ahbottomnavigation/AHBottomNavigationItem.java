// Stand-in for AHBottomNavigation's AHBottomNavigationItem (library not served here): title, icon and colour resources.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    private final int titleRes;
    private final int drawableRes;
    private final int colorRes;

    public AHBottomNavigationItem(int titleRes, int resource, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = resource;
        this.colorRes = colorRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public Drawable getDrawable(Context context) {
        return context.getDrawable(drawableRes);
    }

    /**
     * A colorRes of 0 makes this throw here; the library instead returns the item's stored colour.
     */
    public int getColor(Context context) {
        return context.getColor(colorRes);
    }
}
