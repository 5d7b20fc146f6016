/*
 * Drag-only ItemTouchHelper callback: a long press starts a drag in any of the four directions,
 * and each step is handed to an OnItemActionListener with the adapter positions of the dragged and
 * target holders.
 */
package com.zenlevio.activitys.main.otherAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlevio.activitys.main.listener.OnItemActionListener;

public class MyItemTouchHelper extends ItemTouchHelper.Callback {
    private OnItemActionListener actionListener;

    public MyItemTouchHelper(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlag = 0;//长按拖动
        int swipeFlag = 0;//滑动
        // All four directions are allowed because items sit in a grid; the swipe flags stay 0.
        dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        actionListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps dragging from the
        // new spot.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        //滑动
        actionListener.onSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
