/*
 * Supplies pages from a fragment list with optional tab titles. Unlike NewsFragmentPagerAdapter,
 * it keeps the caller's list itself rather than a copy, so edits to that list change getCount and
 * getItem directly. Titles are shown only when their count equals the fragment count; otherwise
 * every tab reads "-^-".
 */
package com.zenlevio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allavex.adapter.FragmentPagerAdapter2;
import com.zenlevio.sutils.ModelUtils;

import java.util.List;

public class SFragmentPagerAdapter extends FragmentPagerAdapter2
{
    private String[] titles = null;
    private List<Fragment> mList = null;

    public SFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        mList = fragments;
    }
    @Override
    public Fragment getItem(int position)
    {
        return mList.get(position);
    }


    @Override
    public int getCount()
    {
        return (mList != null ? mList.size() : 0);
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        if(ModelUtils.isNotNull(titles) && titles.length == mList.size())
            return titles[position];
        else
            return "-^-";
    }


    public void setTitles(String[] titles)
    {
        this.titles = titles;
    }
}
