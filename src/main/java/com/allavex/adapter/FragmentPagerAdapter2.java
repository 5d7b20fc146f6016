/*
 * Abstract FragmentPagerAdapter that only forwards the FragmentManager constructor; subclasses
 * supply the pages, the count and optional titles.
 */
package com.allavex.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment的ViewPager适配器基类：子类实现 getItem、getCount，可重写 getPageTitle
 */
public abstract class FragmentPagerAdapter2 extends FragmentPagerAdapter {

    public FragmentPagerAdapter2(FragmentManager fm) {
        super(fm);
    }
}
