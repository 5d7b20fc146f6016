/*
 * Fixes the helper type of the generic base recycler adapter to RecyclerAdapterHelper. Subclasses
 * pass one or more layout ids and optional initial data.
 */
package com.allavex.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 更为通用的RecycleView Adapter，可以较好的添加到项目中
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T, RecyclerAdapterHelper> {

    /* ========================================= 方法重写 ========================================= */

    public RecyclerAdapter(Context _context, int... _layoutResIds) {
        super(_context, _layoutResIds);
    }

    public RecyclerAdapter(Context _context, List<T> _data, int... layoutResIds) {
        super(_context, _data, layoutResIds);
    }

    @Override
    protected RecyclerAdapterHelper getAdapterHelper(RecyclerView.ViewHolder _holder) {
        // The base adapter calls this for each view holder, and the lookup or creation is left to
        // RecyclerAdapterHelper.get.
        return RecyclerAdapterHelper.get(_holder);
    }
}
