/*
 * Wraps one list row view for a generic list adapter. The first time a row is shown it inflates
 * the layout and stores itself on that view under a tag key. When a recycled view comes back, the
 * helper is read from that tag and only its position changes. The constructor is private, so the
 * static get is the only way to create one. getItemView returns the view to hand back to the list.
 */
package com.allavex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.R;

/**
 * 用于操作通用的Adapter，提供更方便的Adapter组件
 */
public final class AdapterHelper extends BaseAdapterHelper<AdapterHelper> {

    /* ========================================= 参数 ========================================= */
    /* 位置 */
    protected int position = -1;
    /* 单个节点 */
    protected View convertView;

    /* ========================================= 构造函数 ========================================= */

    /* 初始化构造函数 */
    @SuppressWarnings("unchecked")
    private AdapterHelper(Context _context, ViewGroup _parent, int _layoutId, int _position) {
        super();
        position = _position;
        views = new SparseArray<>();
        // The view is inflated with attachToRoot false: the parent's layout params apply, but the
        // list attaches the view itself.
        convertView = LayoutInflater.from(_context).inflate(_layoutId, _parent, false);
        // The get method's reuse branch depends on this tag.
        convertView.setTag(R.id.tag_adapter_helper, this);
    }

    /* ========================================= Get/Set Method ========================================= */

    /* 获取Item组件对象 */
    static AdapterHelper get(Context _context, View _convertView, ViewGroup _parent, int _layoutId, int _position) {
        AdapterHelper holder;
        if (_convertView == null) {
            holder = new AdapterHelper(_context, _parent, _layoutId, _position);
        } else {
            // Recycled views are expected to carry the tag set in the constructor, so they must
            // have been created through this class.
            holder = (AdapterHelper) _convertView.getTag(R.id.tag_adapter_helper);
            // This keeps getPosition current for the row being bound. For example, a view first
            // made for row 0 and reused for row 12 now reports 12.
            holder.position = _position;
        }
        return holder;
    }

    /* 获取Item组件 */
    @Override
    public View getItemView() {
        return convertView;
    }

    /* 获取当前位置 */
    public int getPosition() {
        return position;
    }
}
