// Stand-in for advrecyclerview's DraggableItemAdapter (its AAR rests on unserved androidx): the steps of a drag, called
// by RecyclerViewDragDropManager in this order: onCheckCanStartDrag (touch down), onGetItemDraggableRange and
// onItemDragStarted (drag starts), onCheckCanDrop (finger over another item), onMoveItem and onItemDragFinished (release).
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

public interface DraggableItemAdapter<T extends RecyclerView.ViewHolder> {
    boolean onCheckCanStartDrag(T holder, int position, int x, int y);

    ItemDraggableRange onGetItemDraggableRange(T holder, int position);

    void onMoveItem(int fromPosition, int toPosition);

    boolean onCheckCanDrop(int draggingPosition, int dropPosition);

    void onItemDragStarted(int position);

    void onItemDragFinished(int fromPosition, int toPosition, boolean result);
}
