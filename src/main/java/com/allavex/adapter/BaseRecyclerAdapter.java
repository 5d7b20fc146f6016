/*
 * RecyclerView adapter that inflates item layouts from an array indexed by view type and keeps its
 * own copy of the data. Binding goes through getAdapterHelper and then convert. Each change method
 * edits the copy and sends the matching notify call. getAll returns the live internal list, so
 * edits made through it send no notification.
 */
package com.allavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView Adapter：支持多个布局(getItemViewType 作为 layoutResIds 的下标)，
 * 数据保存在自己的列表中(传入的列表会被复制)，修改数据后自动刷新。
 */
public abstract class BaseRecyclerAdapter<T, H extends BaseAdapterHelper<H>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final int[] layoutResIds;
    protected final List<T> data;

    public BaseRecyclerAdapter(Context context, int... layoutResIds) {
        this(context, null, layoutResIds);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, int... layoutResIds) {
        this.context = context;
        this.layoutResIds = layoutResIds;
        // A copy is taken, so later changes to the caller's list are not seen by the adapter.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    /* 根据类型获取布局，默认 layoutResIds[viewType] */
    public int getLayoutResId(int viewType) {
        // View types from 0 to length-1 pick their own layout and larger ones fall back to index
        // 0; with ids {A, B}, viewType 5 gives A.
        return layoutResIds[viewType < layoutResIds.length ? viewType : 0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The helper is fetched on every bind; a helper such as RecyclerAdapterHelper.get returns
        // the one already stored on the item view.
        convert(getAdapterHelper(holder), data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /* 填充Item */
    protected abstract void convert(H helper, T item);

    /* 获取ViewHolder对应的辅助类 */
    protected abstract H getAdapterHelper(RecyclerView.ViewHolder holder);

    public List<T> getAll() {
        return data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // start is the old size, so adding 3 items to 5 notifies positions 5 to 7.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void replaceAll(List<T> items) {
        // The copy is made before clear(), so passing getAll() itself does not empty the source
        // before it is read back in.
        List<T> copy = items == null ? new ArrayList<>() : new ArrayList<>(items);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }
}
