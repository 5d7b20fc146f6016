// Stand-in for youth Banner 2.x (its AAR rests on unserved androidx): shows one page of its BannerAdapter at a time;
// start() moves to the next page (wrapping round) every loop time on the main looper, stop() stops that.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private BA mAdapter;
    private RecyclerView.ViewHolder mHolder;
    private int mCurrent;
    private long mLoopTime = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                show((mCurrent + 1) % count);
                mHandler.postDelayed(this, mLoopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // A null adapter just clears the page here; the real Banner throws NullPointerException for
    // it.
    public Banner setAdapter(BA adapter) {
        mAdapter = adapter;
        if (mHolder != null) removeView(mHolder.itemView);
        mHolder = null;
        mCurrent = 0;
        if (adapter != null && adapter.getItemCount() > 0) show(0);
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        mLoopTime = loopTime;
        return this;
    }

    public Banner start() {
        stop();
        mHandler.postDelayed(mLoopTask, mLoopTime);
        return this;
    }

    public Banner stop() {
        mHandler.removeCallbacks(mLoopTask);
        return this;
    }

    /** The page shown, from 0 (the real Banner counts the extra page its endless loop puts first). */
    public int getCurrentItem() {
        return mCurrent;
    }

    private void show(int page) {
        RecyclerView.Adapter adapter = mAdapter;
        int type = adapter.getItemViewType(page);
        if (mHolder == null || mHolder.getItemViewType() != type) {
            if (mHolder != null) removeView(mHolder.itemView);
            mHolder = adapter.createViewHolder(this, type);
            addView(mHolder.itemView);
        }
        mCurrent = page;
        adapter.bindViewHolder(mHolder, page);
    }
}
