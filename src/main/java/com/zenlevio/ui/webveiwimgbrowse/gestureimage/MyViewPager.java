/*
 * Only onInterceptTouchEvent is wrapped. onTouchEvent and everything else behave as in a plain
 * ViewPager.
 */
package com.zenlevio.ui.webveiwimgbrowse.gestureimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的 ViewPager：缩放手势（多点触控）引起的 IllegalArgumentException 不再崩溃。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take over this gesture, so the event
            // continues on to the child view.
            return false;
        }
    }
}
