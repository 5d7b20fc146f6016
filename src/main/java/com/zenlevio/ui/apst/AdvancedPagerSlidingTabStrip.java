/*
 * Keeps a row of text tabs in step with a ViewPager's adapter. setViewPager registers a page
 * listener and builds the row, and notifyDataSetChanged rebuilds the row from getCount and
 * getPageTitle. selectTab recolours the row and scrolls the chosen tab toward the centre. A tab
 * click calls setCurrentItem, which fires onPageSelected, so it reaches selectTab the same way a
 * swipe does.
 */
package com.zenlevio.ui.apst;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 上方的标签条：每页一个标题（getPageTitle），点击切换到该页，翻页时选中对应标签。
 * 适配器内容变化后调用 notifyDataSetChanged() 重建标签。
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * This is the only direct child, since HorizontalScrollView allows just one, and it holds one
     * TextView per page.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow past the strip's width, which is what makes it
        // scrollable.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call adds another listener, so calling this twice runs selectTab twice for every page
     * change.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        // This is 12 dp converted to pixels, for example 24 px at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.rgb(62, 166, 231) : Color.DKGRAY);
        }
        // An out-of-range position, including any position when there are no tabs, only clears the
        // highlight and skips the scroll.
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            final TextView tab = (TextView) tabsContainer.getChildAt(position);
            // The scroll is posted so that layout has given the tab its real left and width.
            // Example: a 400 px strip with a 100 px tab at 300 px gives 300 - 150 = 150.
            // smoothScrollTo clamps targets below zero or past the end.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }
}
