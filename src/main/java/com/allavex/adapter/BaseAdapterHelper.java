/*
 * Caches the views found inside one item view by id, so repeated lookups skip findViewById. The
 * self-typed parameter H lets setters return the concrete subclass for chaining.
 */
package com.allavex.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Adapter辅助类基类：按id缓存Item中的控件
 *
 * @param <H> 子类自身，用于链式调用
 */
public abstract class BaseAdapterHelper<H extends BaseAdapterHelper<H>> {

    /* 已找到的控件 */
    protected SparseArray<View> views;

    protected BaseAdapterHelper() {
        views = new SparseArray<>();
    }

    /* 获取Item组件 */
    public abstract View getItemView();

    /* 按id获取控件(找到后缓存) */
    public View getView(int viewId) {
        // When a lookup finds nothing, null is stored; get then returns null again, so the search
        // repeats on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = getItemView().findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /* 设置文字 */
    @SuppressWarnings("unchecked")
    public H setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        // The unchecked cast holds as long as each subclass passes itself as H. setText also needs
        // the id to resolve to a TextView.
        return (H) this;
    }
}
