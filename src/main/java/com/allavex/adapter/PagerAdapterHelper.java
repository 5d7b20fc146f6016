/*
 * Keeps the same helper-on-view tag pattern as the list helper, but every creation and reuse path
 * also adds the item view to the parent container. The first get inflates a layout when no view is
 * given and reuses the tagged helper otherwise. The second get wraps a view the caller already
 * built, with isNew choosing between a fresh helper and the tagged one. getItemView and
 * getPosition read the stored view and the last position set.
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
public final class PagerAdapterHelper extends BaseAdapterHelper<PagerAdapterHelper> {

    /* ========================================= 参数 ========================================= */
    /* 当前位置 */
    protected int position = -1;
    /* Item组件 */
    protected View convertView;

    /* ========================================= 构造函数 ========================================= */

    /** 初始化构造函数
     *
     * @param _context  上下文
     * @param _parent   父布局
     * @param _layoutId 布局ID
     * @param _position 位置
     */
    @SuppressWarnings("unchecked")
    private PagerAdapterHelper(Context _context, ViewGroup _parent, int _layoutId, int _position) {
        super();
        position = _position;
        views = new SparseArray<>();
        convertView = LayoutInflater.from(_context).inflate(_layoutId, _parent, false);
        convertView.setTag(R.id.tag_adapter_helper, this);
        // Inflated without attaching and then added explicitly, so the view is already inside the
        // parent when get returns.
        _parent.addView(convertView);
    }

    /** 初始化构造函数
     *
     * @param _context       上下文
     * @param _parent        父布局
     * @param _convertView   布局
     * @param _position      位置
     */
    @SuppressWarnings("unchecked")
    private PagerAdapterHelper(Context _context, ViewGroup _parent, View _convertView, int _position) {
        super();
        position = _position;
        views = new SparseArray<>();
        // The caller's view is used as given, with no inflation.
        convertView = _convertView;
        convertView.setTag(R.id.tag_adapter_helper, this);
        _parent.addView(convertView);
    }

    /* ========================================= Get/Set Method ========================================= */

    /* 获取Item组件对象 */
    static PagerAdapterHelper get(Context _context, View _convertView, ViewGroup _parent, int _layoutId, int _position) {
        PagerAdapterHelper holder;
        if (_convertView == null) {
            holder = new PagerAdapterHelper(_context, _parent, _layoutId, _position);
        } else {
            holder = (PagerAdapterHelper) _convertView.getTag(R.id.tag_adapter_helper);
            // The position is updated so a reused page reports its new slot.
            holder.position = _position;
            // The reused view is added again, so the caller must have detached it first, because
            // ViewGroup.addView throws when the child already has a parent.
            _parent.addView(_convertView);
        }
        return holder;
    }

    /* 初始化Item组件对象 */
    static PagerAdapterHelper get(Context _context, View _convertView, ViewGroup _parent, int _position, boolean isNew) {
        PagerAdapterHelper holder;
        // When isNew is true, a new helper replaces any tag already on the view. When it is false,
        // the view must already carry a helper from an earlier call.
        if (isNew) {
            holder = new PagerAdapterHelper(_context, _parent, _convertView, _position);
        } else {
            holder = (PagerAdapterHelper) _convertView.getTag(R.id.tag_adapter_helper);
            holder.position = _position;
            // Same attach rule as the other reuse path: the view must have no parent at this
            // point.
            _parent.addView(_convertView);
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
