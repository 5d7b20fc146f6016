// Stand-in for androidx.recyclerview's RecyclerView (not served here): a ViewGroup that keeps one ViewHolder per
// adapter item as its children, creates and binds them, applies the adapter's notify* calls at once, and lets its
// LayoutManager measure and place every item. No scrolling, recycling pool or item animation: the app's lists are short.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;

    private static final int ALL = 0, CHANGE = 1, INSERT = 2, REMOVE = 3, MOVE = 4;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveListener;
    private boolean mUpdating;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { update(ALL, 0, 0); }
        @Override public void onItemRangeChanged(int start, int count) { update(CHANGE, start, count); }
        @Override public void onItemRangeInserted(int start, int count) { update(INSERT, start, count); }
        @Override public void onItemRangeRemoved(int start, int count) { update(REMOVE, start, count); }
        @Override public void onItemRangeMoved(int from, int to, int count) { update(count == 1 ? MOVE : ALL, from, to); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) return;
        removeAllHolders();
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        update(ALL, 0, 0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            removeAllHolders();
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        update(ALL, 0, 0);
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    /**
     * The item animator is null until one is set, unlike the library's RecyclerView, which starts
     * with a DefaultItemAnimator.
     */
    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    /** Called by subclasses' users when a scroll settles; nothing scrolls here, XRecyclerView overrides it. */
    public void onScrollStateChanged(int state) {
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : mHolders) {
            if (h.itemView == child) return h;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getAdapterPosition();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every adapter position has a holder here, so this returns null only for an index outside
        // the list. The library's RecyclerView also returns null for items that are not laid out.
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (c.getVisibility() != GONE && x >= c.getLeft() + tx && x <= c.getRight() + tx
                    && y >= c.getTop() + ty && y <= c.getBottom() + ty) {
                return c;
            }
        }
        return null;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.remove(listener);
        if (mActiveListener == listener) mActiveListener = null;
    }

    /* ---------------- holders ---------------- */

    /** Applies one adapter change to the holders; anything that does not fit the holders rebuilds them all. */
    private void update(int op, int a, int b) {
        // Each notify call changes the holders and their positions before it returns. The
        // library's RecyclerView queues adapter updates and applies them on its next layout pass.
        if (mAdapter == null || mLayout == null) return;
        if (mUpdating) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
        mUpdating = true;
        try {
            int size = mHolders.size(), count = mAdapter.getItemCount();
            boolean fits = op == CHANGE ? a >= 0 && b >= 0 && a + b <= size && count == size
                    : op == INSERT ? a >= 0 && b >= 0 && a <= size && count == size + b
                    : op == REMOVE ? a >= 0 && b >= 0 && a + b <= size && count == size - b
                    : op == MOVE && a >= 0 && a < size && b >= 0 && b < size && count == size;
            if (!fits) {
                rebuild();
            } else if (op == CHANGE) {
                for (int i = a; i < a + b; i++) bindAt(i, mHolders.get(i));
            } else if (op == INSERT) {
                for (int i = a; i < a + b; i++) {
                    mHolders.add(i, null);
                    bindAt(i, null);
                }
            } else if (op == REMOVE) {
                for (int i = 0; i < b; i++) recycle(mHolders.remove(a));
            } else {
                ViewHolder h = mHolders.remove(a);
                mHolders.add(b, h);
                detachViewFromParent(h.itemView);
                attachViewToParent(h.itemView, b, h.itemView.getLayoutParams());
            }
            for (int i = 0; i < mHolders.size(); i++) mHolders.get(i).mPosition = i;
        } finally {
            mUpdating = false;
        }
        // A move keeps every size: place the items again now, so a drag in progress finds them where they are.
        if (op == MOVE && isLaidOut()) mLayout.layout(this);
        requestLayout();
        invalidate();
    }

    /** Binds position i into holder h, replacing h by a new holder when it is null or of another view type. */
    private void bindAt(int i, ViewHolder h) {
        int type = mAdapter.getItemViewType(i);
        if (h != null && h.mItemViewType != type) {
            recycle(h);
            h = null;
        }
        boolean fresh = h == null;
        if (fresh) h = mAdapter.createViewHolder(this, type);
        mHolders.set(i, h);
        h.mOwner = this;
        mAdapter.bindViewHolder(h, i);
        if (fresh) {
            addView(h.itemView, i);
            mAdapter.onViewAttachedToWindow(h);
        }
    }

    /** notifyDataSetChanged: every item is bound again, reusing holders of the same type (and id, with stable ids). */
    private void rebuild() {
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        boolean stable = mAdapter.hasStableIds();
        int n = mAdapter.getItemCount();
        for (int i = 0; i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            long id = stable ? mAdapter.getItemId(i) : NO_ID;
            ViewHolder h = null;
            for (int k = 0; k < old.size() && h == null; k++) {
                ViewHolder o = old.get(k);
                if (o.mItemViewType == type && (!stable || o.mItemId == id)) h = old.remove(k);
            }
            mHolders.add(h);
            if (h == null) {
                bindAt(i, null);
            } else {
                mAdapter.bindViewHolder(h, i);
                int at = indexOfChild(h.itemView);
                if (at != i) {
                    detachViewFromParent(at);
                    attachViewToParent(h.itemView, i, h.itemView.getLayoutParams());
                }
            }
        }
        for (ViewHolder o : old) recycle(o);
    }

    /**
     * No holder is pooled for reuse: its view is removed and the holder dropped, so a later insert
     * or a type change always creates a new one. The library's RecyclerView keeps recycled holders
     * in a RecycledViewPool.
     */
    private void recycle(ViewHolder h) {
        removeView(h.itemView);
        h.mOwner = null;
        h.mPosition = NO_POSITION;
        if (mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(h);
            mAdapter.onViewRecycled(h);
        }
    }

    private void removeAllHolders() {
        for (ViewHolder h : mHolders) recycle(h);
        mHolders.clear();
    }

    /* ---------------- measure / layout ---------------- */

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        } else {
            mLayout.measure(this, widthSpec, heightSpec);
        }
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) mLayout.layout(this);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /* ---------------- touch: handed to the OnItemTouchListeners (ItemTouchHelper, drag managers) ---------------- */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mActiveListener = null;
        return offer(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mActiveListener != null) {
            mActiveListener.onTouchEvent(this, e);
        } else if (action != MotionEvent.ACTION_DOWN) {
            offer(e);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mActiveListener = null;
        return true;
    }

    private boolean offer(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                mActiveListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /* ---------------- nested types ---------------- */

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Measures and places the RecyclerView's children; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        void measure(RecyclerView rv, int widthSpec, int heightSpec) {
            rv.setMeasured(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        }

        void layout(RecyclerView rv) {
        }
    }

    /** Animations are not run by this stand-in: changes show at once. */
    public abstract static class ItemAnimator {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        long mItemId = NO_ID;
        int mItemViewType = -1;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // This stub allows the flag to change while observers are registered. The library's
            // Adapter throws IllegalStateException in that case.
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are"
                        + " not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (mHasStableIds) holder.mItemId = getItemId(position);
            onBindViewHolder(holder, position);
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) throw new IllegalStateException("Observer " + observer + " is already registered.");
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }
}
