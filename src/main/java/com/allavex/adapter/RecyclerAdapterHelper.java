/*
 * Ties one helper to each ViewHolder by storing it in the item view's tag under a resource key.
 * The base class's view cache therefore survives every rebind of the same holder.
 */
package com.allavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.framework.R;

/**
 * RecyclerView的Item辅助类，和ViewHolder一一对应(存放在itemView的tag中)
 */
public final class RecyclerAdapterHelper extends BaseAdapterHelper<RecyclerAdapterHelper> {

    private final RecyclerView.ViewHolder holder;

    private RecyclerAdapterHelper(RecyclerView.ViewHolder holder) {
        super();
        this.holder = holder;
        // Tagging in the constructor is what lets get() find this same instance on later binds.
        holder.itemView.setTag(R.id.tag_adapter_helper, this);
    }

    /* 获取ViewHolder对应的辅助类，没有时创建 */
    public static RecyclerAdapterHelper get(RecyclerView.ViewHolder holder) {
        Object helper = holder.itemView.getTag(R.id.tag_adapter_helper);
        // Anything else stored under the key is ignored and replaced by a new helper, whose
        // constructor overwrites the tag.
        return helper instanceof RecyclerAdapterHelper ? (RecyclerAdapterHelper) helper : new RecyclerAdapterHelper(holder);
    }

    @Override
    public View getItemView() {
        return holder.itemView;
    }

    /* 当前在Adapter中的位置 */
    public int getAdapterPosition() {
        // Can be RecyclerView.NO_POSITION while the holder is not bound to a current position.
        return holder.getAdapterPosition();
    }
}
