// Stand-in for advrecyclerview's DraggableItemViewHolder: a holder that carries DraggableItemConstants flags.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public interface DraggableItemViewHolder {
    void setDragStateFlags(int flags);

    int getDragStateFlags();
}
