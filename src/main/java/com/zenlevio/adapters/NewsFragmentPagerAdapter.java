/*
 * Supplies a ViewPager with pages from a list of fragments and optional tab titles. setFragments
 * swaps the whole page set. It first removes the old fragments from the FragmentManager in one
 * transaction and runs that transaction at once. It then copies in the new list and calls
 * notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, the pager drops
 * every current page on each notify and asks getItem again.
 */
package com.zenlevio.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.zenlevio.sutils.ModelUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter
{
	//这个类主要对FragmentPager 与TAB 进行填充对应
    String[] titles = null;
    /**
     * Holds a copy of the caller's list, so later changes to that list do not change this
     * adapter's pages until setFragments is called.
     */
    List<Fragment> mList = null;
    FragmentManager fm = null;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.fm = fm;
        //构造方法，参数是 FragmentManager 。
        mList = new ArrayList<Fragment> (fragments);
    }

    //重置 ViewPager 的Fragment
    public void setFragments(List<Fragment> fragments)
    {
        if (mList != null)
        {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : mList)
            {
                // Removing the old fragments matters because FragmentPagerAdapter finds fragments
                // already in the manager for a position and reuses them instead of calling
                // getItem.
                ft.remove(f);
            }
            ft.commit();

            //commit 是异步操作，执行完之后 还要让 fm 操作执行完才能 fragment对页面进行操作
            fm.executePendingTransactions();

        }
        mList = new ArrayList<Fragment> (fragments);
        // Pages are rebuilt from the new list because getItemPosition returns POSITION_NONE.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
    public Fragment getItem(int position)
    {
        //得到 指定控件
        return mList.get(position);
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }


    @Override
    public int getCount()
    {
        return (mList != null ? mList.size() : 0);
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles are used only when there is one per fragment. For example, three titles for three
        // fragments gives titles[position], while two titles for three fragments gives "-^-" on
        // every tab.
        if(ModelUtils.isNotNull(titles) && titles.length == mList.size())
            return titles[position];
        else
            return "-^-";
    }

    public void setTitles(String[] titles)
    {
        this.titles = titles;
    }

    @Override
    public  int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
