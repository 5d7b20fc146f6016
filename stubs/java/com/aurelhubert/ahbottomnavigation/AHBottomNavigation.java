// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation, not served here): a row of tabs, one
// clickable child per item (icon + title, and a small badge TextView on the icon's top right corner); a click selects
// the tab and calls the listener. getViewAtPosition(i) is the tab's FrameLayout: child 0 the title TextView, child 1
// the badge TextView.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout row;
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private boolean forceTint = true;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);
        notifications.add(new AHNotification());
        FrameLayout tab = new FrameLayout(getContext());
        tab.setClickable(true);
        tab.setOnClickListener(v -> setCurrentItem(position, true));
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(item.getTitle(getContext()));
        Drawable icon = item.getDrawable(getContext());
        if (icon != null) icon = icon.mutate();
        title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        float dp = getResources().getDisplayMetrics().density;
        TextView badge = new TextView(getContext());
        badge.setGravity(Gravity.CENTER);
        badge.setTextSize(10);
        badge.setMinWidth((int) (16 * dp));
        badge.setMinHeight((int) (16 * dp));
        badge.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
        tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // centred on the icon's right edge, level with its top
        FrameLayout.LayoutParams badgeAt = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeAt.leftMargin = icon != null ? icon.getIntrinsicWidth() / 2 : (int) (12 * dp);
        tab.addView(badge, badgeAt);
        row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        updateItems();
    }

    public View getViewAtPosition(int position) {
        return position >= 0 && position < row.getChildCount() ? row.getChildAt(position) : null;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateItems();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        // hide-on-scroll needs a CoordinatorLayout: none here
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        // padding under a translucent system navigation bar: none under this host
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** Selects a tab; with useCallback the listener is asked first and a false answer keeps the old tab. */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) return;
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, currentItem == position)) return;
        currentItem = position;
        updateItems();
    }

    public void setNotification(String title, int itemPosition) {
        setNotification(new AHNotification.Builder().setText(title).build(), itemPosition);
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        // An out-of-range position is silently ignored here, whereas the library throws
        // IndexOutOfBoundsException.
        if (itemPosition < 0 || itemPosition >= items.size()) return;
        notifications.set(itemPosition, notification == null ? new AHNotification() : notification);
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < row.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) row.getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            TextView badge = (TextView) tab.getChildAt(1);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setTextColor(showTitle ? color : Color.TRANSPARENT);
            title.setSelected(selected);
            Drawable icon = title.getCompoundDrawables()[1];
            if (icon != null) {
                if (forceTint) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                else icon.clearColorFilter();
            }
            AHNotification n = notifications.get(i);
            badge.setText(n.isEmpty() ? "" : n.getText());
            badge.setVisibility(n.isEmpty() ? GONE : VISIBLE);
            badge.setTextColor(n.getTextColor() == 0 ? Color.WHITE : n.getTextColor());
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(100);
            bg.setColor(n.getBackgroundColor() == 0 ? Color.RED : n.getBackgroundColor());
            badge.setBackground(bg);
        }
    }
}
