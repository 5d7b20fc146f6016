// Stand-in for advrecyclerview's DraggableItemWrapperAdapter: delegates everything to the app's DraggableItemAdapter,
// forwards its notifications, sets the holders' drag state flags before each bind, and runs the drag steps that
// RecyclerViewDragDropManager asks for. Items stay in place while dragging; the move happens on release.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.WrapperAdapter;

/**
 * The drag state lives in mDragging, mRange, mFrom and mTo. startDrag sets it, and finishDrag
 * clears it before calling the app, so isDragging() is already false inside onMoveItem and
 * onItemDragFinished. Both steps call notifyDataSetChanged, so every shown holder is rebound with
 * fresh flags. mFrom keeps the pressed position for the whole drag, so onCheckCanDrop always
 * receives that position, and release makes a single onMoveItem call from it to the last accepted
 * target.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class DraggableItemWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements WrapperAdapter, DraggableItemConstants {
    private RecyclerView.Adapter mWrapped;
    private DraggableItemAdapter mDraggable;
    private RecyclerView.ViewHolder mDragging;
    private ItemDraggableRange mRange;
    private int mFrom = RecyclerView.NO_POSITION;
    private int mTo = RecyclerView.NO_POSITION;

    private final RecyclerView.AdapterDataObserver mBridge = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { notifyDataSetChanged(); }
        @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
        @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
        @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
        @Override public void onItemRangeMoved(int from, int to, int count) {
            if (count == 1) notifyItemMoved(from, to); else notifyDataSetChanged();
        }
    };

    DraggableItemWrapperAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof DraggableItemAdapter)) {
            throw new IllegalArgumentException("adapter does not implement DraggableItemAdapter");
        }
        mWrapped = adapter;
        mDraggable = (DraggableItemAdapter) adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(mBridge);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DraggableItemViewHolder) {
            int flags = 0;
            if (mDragging != null) {
                flags = STATE_FLAG_DRAGGING;
                if (holder == mDragging) flags |= STATE_FLAG_IS_ACTIVE;
                if (mRange.checkInRange(position)) flags |= STATE_FLAG_IS_IN_RANGE;
            }
            DraggableItemViewHolder d = (DraggableItemViewHolder) holder;
            int current = d.getDragStateFlags();
            if (current == 0 || ((current ^ flags) & ~STATE_FLAG_IS_UPDATED) != 0) flags |= STATE_FLAG_IS_UPDATED;
            d.setDragStateFlags(flags);
        }
        mWrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mWrapped == null ? 0 : mWrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mWrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mWrapped.getItemId(position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (mWrapped != null) mWrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (mWrapped != null) mWrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (mWrapped != null) mWrapped.onViewRecycled(holder);
    }

    @Override
    public void release() {
        if (mWrapped != null) {
            mWrapped.unregisterAdapterDataObserver(mBridge);
            if (mWrapped instanceof WrapperAdapter) ((WrapperAdapter) mWrapped).release();
        }
        mWrapped = null;
        mDraggable = null;
        mDragging = null;
    }

    boolean isDragging() {
        return mDragging != null;
    }

    RecyclerView.ViewHolder getDraggingHolder() {
        return mDragging;
    }

    boolean canStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        return mDraggable != null && mDraggable.onCheckCanStartDrag(holder, position, x, y);
    }

    void startDrag(RecyclerView.ViewHolder holder, int position) {
        ItemDraggableRange range = mDraggable.onGetItemDraggableRange(holder, position);
        mRange = range != null ? range : new ItemDraggableRange(0, Math.max(0, getItemCount() - 1));
        mDragging = holder;
        mFrom = mTo = position;
        mDraggable.onItemDragStarted(position);
        notifyDataSetChanged();
    }

    /** The finger is over the item at position: it becomes the drop target if the range and the adapter allow. */
    void dragOver(int position) {
        if (position != RecyclerView.NO_POSITION && position != mTo && mRange.checkInRange(position)
                && mDraggable.onCheckCanDrop(mFrom, position)) {
            mTo = position;
        }
    }

    void finishDrag(boolean result) {
        int from = mFrom, to = mTo;
        mDragging = null;
        mRange = null;
        mFrom = mTo = RecyclerView.NO_POSITION;
        if (mDraggable == null) return;
        if (result && from != to) mDraggable.onMoveItem(from, to);
        mDraggable.onItemDragFinished(from, to, result);
        notifyDataSetChanged();
    }
}
