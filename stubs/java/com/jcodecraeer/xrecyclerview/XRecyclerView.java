// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served here): a RecyclerView whose adapter is wrapped
// with a LoadingMoreFooter as its last item (getAdapter() still returns the app's adapter). As in the real view,
// refresh() does what a pull-down does, and onScrollStateChanged(SCROLL_STATE_IDLE) what a scroll to the end does
// (here every item is laid out, so the last one always counts as shown). The pull-down header is not drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unchecked", "rawtypes"})
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = 10001;

    private final LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private View mEmptyView;
    private boolean mRefreshing;
    private boolean mLoadingData;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override public void onChanged() { mWrapAdapter.notifyDataSetChanged(); updateEmpty(); }
        @Override public void onItemRangeChanged(int start, int count) { mWrapAdapter.notifyItemRangeChanged(start, count); }
        @Override public void onItemRangeInserted(int start, int count) { mWrapAdapter.notifyItemRangeInserted(start, count); updateEmpty(); }
        @Override public void onItemRangeRemoved(int start, int count) { mWrapAdapter.notifyItemRangeRemoved(start, count); updateEmpty(); }
        @Override public void onItemRangeMoved(int from, int to, int count) {
            if (count == 1) mWrapAdapter.notifyItemMoved(from, to); else mWrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFootView = new LoadingMoreFooter(context);
        mFootView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) mWrapAdapter.mInner.unregisterAdapterDataObserver(mDataObserver);
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
        updateEmpty();
    }

    @Override
    public Adapter getAdapter() {
        return mWrapAdapter == null ? null : mWrapAdapter.mInner;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** No progress indicator is drawn by this stand-in, so the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** No progress indicator is drawn by this stand-in, so the style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Shown instead of the list while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmpty();
    }

    public View getDefaultFootView() {
        return mFootView;
    }

    /** What a pull-down does: the listener's onRefresh. */
    public void refresh() {
        if (mLoadingListener != null) {
            mRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /** A scroll that settles with the last item shown asks for more, unless a load or a refresh is running. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Unlike the library, there is no no-more flag and no check that the items overfill the
        // screen, so every idle scroll with items asks for more.
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && !mLoadingData && !mRefreshing
                && mWrapAdapter != null && mWrapAdapter.mInner.getItemCount() > 0) {
            mLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LAODING);
            mLoadingListener.onLoadMore();
        }
    }

    private void updateEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) return;
        boolean empty = mWrapAdapter.mInner.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The app's items, then the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;

        WrapAdapter(Adapter inner) {
            mInner = inner;
            setHasStableIds(inner.hasStableIds());
        }

        private boolean isFooter(int position) {
            return position >= mInner.getItemCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_FOOTER ? new ViewHolder(mFootView) { } : mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isFooter(position)) mInner.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : mInner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? NO_ID : mInner.getItemId(position);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder.itemView != mFootView) mInner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.itemView != mFootView) mInner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.itemView != mFootView) mInner.onViewRecycled(holder);
        }
    }
}
