// Stand-in for androidx.recyclerview's ItemTouchHelper (not served here): drag only, no swipe and no animation.
// A long press on an item (when the Callback allows it) or startDrag(holder) selects it; while the finger moves,
// each other item it comes over is handed to Callback.onMove; on release clearView, then onSelectedChanged(null, IDLE).
package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    private static final int DIRECTION_FLAG_COUNT = 8;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mDownX, mDownY;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mLongPress = this::onLongPress;

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            boolean had = mSelected != null;
            handle(e);
            return had || mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            handle(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept && mSelected == null) mHandler.removeCallbacks(mLongPress);
        }
    };

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mHandler.removeCallbacks(mLongPress);
            if (mSelected != null) select(null);
            mRecyclerView.removeOnItemTouchListener(mTouchListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) recyclerView.addOnItemTouchListener(mTouchListener);
    }

    /** Starts dragging the holder at once, as on a long press; the finger that is down then moves it. */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || viewHolder.itemView.getParent() != mRecyclerView || !hasDragFlag(viewHolder)) return;
        mHandler.removeCallbacks(mLongPress);
        select(viewHolder);
    }

    private void onLongPress() {
        if (mRecyclerView == null || mSelected != null || !mCallback.isLongPressDragEnabled()) return;
        View child = mRecyclerView.findChildViewUnder(mDownX, mDownY);
        RecyclerView.ViewHolder holder = child == null ? null : mRecyclerView.getChildViewHolder(child);
        if (holder != null && hasDragFlag(holder)) select(holder);
    }

    private boolean hasDragFlag(RecyclerView.ViewHolder holder) {
        return (mCallback.getMovementFlags(mRecyclerView, holder) & Callback.makeFlag(ACTION_STATE_DRAG, 0xff)) != 0;
    }

    private void handle(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mHandler.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSelected != null) {
                    moveOver(e.getX(), e.getY());
                } else {
                    int slop = ViewConfiguration.get(mRecyclerView.getContext()).getScaledTouchSlop();
                    if (Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) {
                        mHandler.removeCallbacks(mLongPress);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPress);
                if (mSelected != null) select(null);
                break;
            default:
                break;
        }
    }

    private void moveOver(float x, float y) {
        View child = mRecyclerView.findChildViewUnder(x, y);
        if (child == null || child == mSelected.itemView) return;
        RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(child);
        // The dragged view is not moved with the finger, and any other child under it is offered
        // to onMove at once; androidx translates the dragged view, offers only targets that pass
        // canDropOver and chooseDropTarget past a movement threshold, and calls onMoved when
        // onMove returns true.
        if (target != null) mCallback.onMove(mRecyclerView, mSelected, target);
    }

    private void select(RecyclerView.ViewHolder holder) {
        RecyclerView.ViewHolder previous = mSelected;
        mSelected = holder;
        if (previous != null) mCallback.clearView(mRecyclerView, previous);
        if (holder != null && mRecyclerView.getParent() != null) {
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        mCallback.onSelectedChanged(holder, holder == null ? ACTION_STATE_IDLE : ACTION_STATE_DRAG);
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags) | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        /**
         * Never called by this stub, which has no swipe handling; androidx calls it once an item
         * has been swiped away.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /**
         * Empty here; androidx's default clearView resets the translation and elevation the view
         * was given while dragged.
         */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        }
    }
}
