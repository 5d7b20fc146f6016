/*
 * PagerAdapter whose pages are Views built from one layout. instantiateItem takes a page from the
 * recycled pool if there is one, gets a PagerAdapterHelper for it and fills it through convert.
 * destroyItem detaches the page and puts it back in the pool. Pages are matched to their keys by
 * identity, and the data is a private copy that add extends.
 */
package com.allavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的View型ViewPager适配器：每页用 layoutId 布局，convert 填充；移除的页面会被复用。
 */
public abstract class ViewPagerAdapter<T> extends PagerAdapter {

    protected final Context context;
    protected final List<T> data;
    protected final int layoutId;
    /* 已移除、可复用的页面 */
    private final List<View> recycled = new ArrayList<>();

    public ViewPagerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.layoutId = layoutId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking from the end of the pool avoids shifting the remaining entries; a null
        // convertView means a fresh page.
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        // get 会把页面加入 container
        PagerAdapterHelper helper = PagerAdapterHelper.get(context, convertView, container, layoutId, position);
        convert(helper, data.get(position));
        // The page view itself is the key object that isViewFromObject later compares by identity.
        return helper.getItemView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Detached pages stay in the pool, so later instantiateItem calls reuse them instead of
        // inflating.
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /* 数据条数 */
    public int getSize() {
        return data.size();
    }

    public void add(T item) {
        data.add(item);
        // With PagerAdapter's default getItemPosition, pages already built are kept and only the
        // count grows.
        notifyDataSetChanged();
    }

    /* 填充页面 */
    protected abstract void convert(PagerAdapterHelper helper, T item);
}
