// Stand-in for advrecyclerview's DraggableItemConstants: the drag state flags a DraggableItemViewHolder carries.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public interface DraggableItemConstants {
    /** Some item is being dragged. */
    int STATE_FLAG_DRAGGING = 1;
    /** This item is the one being dragged. */
    int STATE_FLAG_IS_ACTIVE = 1 << 1;
    /** This item is inside the dragged item's range. */
    int STATE_FLAG_IS_IN_RANGE = 1 << 2;
    /** The flags differ from those of the previous bind. */
    int STATE_FLAG_IS_UPDATED = 1 << 31;
}
