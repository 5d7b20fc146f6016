// Stand-in for advrecyclerview's RecyclerViewDragDropManager (its AAR rests on unserved androidx): wraps the app's
// DraggableItemAdapter and watches the RecyclerView's touches. A press on an item asks onCheckCanStartDrag; a long
// press (setInitiateOnLongPress) or a move (setInitiateOnMove) then starts the drag; the item under the finger becomes
// the drop target; release moves the item (onMoveItem) and ends the drag. No floating copy is drawn: the dragged
// item shows the shadow drawable as its foreground instead.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touches reach handle() through mTouchListener, and a press on an item becomes mTouched.
 * startDrag then hands that item to the wrapper and swaps its foreground for the shadow, and
 * finishDrag restores the foreground before the wrapper ends the drag. Unlike the library's
 * manager, dragging near the list's top or bottom edge does not scroll the list here.
 */
public class RecyclerViewDragDropManager {
    public static final int ITEM_MOVE_MODE_DEFAULT = 0;
    public static final int ITEM_MOVE_MODE_SWAP = 1;

    private RecyclerView mRecyclerView;
    private DraggableItemWrapperAdapter mWrapper;
    private NinePatchDrawable mShadow;
    private Drawable mSavedForeground;
    private boolean mInitiateOnLongPress;
    private boolean mInitiateOnMove = true;
    private int mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    private int mItemMoveMode = ITEM_MOVE_MODE_DEFAULT;
    private RecyclerView.ViewHolder mTouched;
    private float mDownX, mDownY;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLongPress = this::startDrag;

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return handle(e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            handle(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept && !isDragging()) cancelPress();
        }
    };

    public void setDraggingItemShadowDrawable(NinePatchDrawable drawable) {
        mShadow = drawable;
    }

    public void setInitiateOnLongPress(boolean initiateOnLongPress) {
        mInitiateOnLongPress = initiateOnLongPress;
    }

    public void setInitiateOnMove(boolean initiateOnMove) {
        mInitiateOnMove = initiateOnMove;
    }

    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressTimeout = longPressTimeout;
    }

    /** DEFAULT or SWAP: how the adapter's onMoveItem treats the move; items are not shifted while dragging here. */
    public void setItemMoveMode(int mode) {
        mItemMoveMode = mode;
    }

    public int getItemMoveMode() {
        return mItemMoveMode;
    }

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        if (mWrapper != null) throw new IllegalStateException("already have a wrapped adapter");
        mWrapper = new DraggableItemWrapperAdapter(adapter);
        return mWrapper;
    }

    public void attachRecyclerView(RecyclerView rv) {
        if (mRecyclerView != null) throw new IllegalStateException("RecyclerView instance has already been set");
        if (mWrapper == null || rv.getAdapter() != mWrapper) throw new IllegalStateException("adapter is not set properly");
        mRecyclerView = rv;
        rv.addOnItemTouchListener(mTouchListener);
    }

    public boolean isDragging() {
        return mWrapper != null && mWrapper.isDragging();
    }

    /** Ends a drag in progress without moving the item. */
    public void cancelDrag() {
        cancelPress();
        if (isDragging()) finishDrag(false);
    }

    public void release() {
        cancelDrag();
        if (mRecyclerView != null) mRecyclerView.removeOnItemTouchListener(mTouchListener);
        mRecyclerView = null;
        mWrapper = null;
        mShadow = null;
    }

    /** Returns whether the touch stream belongs to a drag (the RecyclerView then takes it from the item). */
    private boolean handle(MotionEvent e) {
        boolean dragging = isDragging();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!dragging) press(e);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the item under the finger is checked; the list never scrolls while
                // dragging, whereas the library auto-scrolls near the edges.
                if (dragging) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder target = child == null ? null : mRecyclerView.getChildViewHolder(child);
                    if (target != null && target != mWrapper.getDraggingHolder()) mWrapper.dragOver(target.getAdapterPosition());
                } else if (mTouched != null) {
                    int slop = ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop();
                    if (Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) {
                        mHandler.removeCallbacks(mLongPress);
                        if (mInitiateOnMove) startDrag(); else mTouched = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                if (dragging) finishDrag(e.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        return dragging || isDragging();
    }

    private void press(MotionEvent e) {
        mTouched = null;
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        RecyclerView.ViewHolder holder = child == null ? null : mRecyclerView.getChildViewHolder(child);
        if (!(holder instanceof DraggableItemViewHolder) || mWrapper == null) return;
        int position = holder.getAdapterPosition();
        int x = (int) (e.getX() - child.getLeft() + 0.5f), y = (int) (e.getY() - child.getTop() + 0.5f);
        if (position == RecyclerView.NO_POSITION || !mWrapper.canStartDrag(holder, position, x, y)) return;
        mTouched = holder;
        mDownX = e.getX();
        mDownY = e.getY();
        if (mInitiateOnLongPress) mHandler.postDelayed(mLongPress, mLongPressTimeout);
    }

    private void cancelPress() {
        mHandler.removeCallbacks(mLongPress);
        mTouched = null;
    }

    private void startDrag() {
        RecyclerView.ViewHolder holder = mTouched;
        mTouched = null;
        if (holder == null || mWrapper == null || mRecyclerView == null) return;
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        mWrapper.startDrag(holder, position);
        View v = holder.itemView;
        mSavedForeground = v.getForeground();
        if (mShadow != null) v.setForeground(mShadow);
        if (mRecyclerView.getParent() != null) mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void finishDrag(boolean result) {
        RecyclerView.ViewHolder holder = mWrapper.getDraggingHolder();
        if (holder != null) holder.itemView.setForeground(mSavedForeground);
        mSavedForeground = null;
        mWrapper.finishDrag(result);
    }
}
