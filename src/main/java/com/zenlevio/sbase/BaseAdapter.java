/*
 * Base RecyclerView adapter that owns a mutable item list and an RxJava click stream. Subclasses
 * bind views from mDataList and push ItemInfo into itemClickSubject; listeners subscribe through
 * getItemClickSubject, which drops rapid repeat clicks. The add and remove helpers change only the
 * list and never call a notify method, so the RecyclerView redraws only when one is made
 * separately.
 */
package com.zenlevio.sbase;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Adapter基类：
 * 封装RecycleView的item点击事件
 * 处理数据增加、删除
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected List<T> mDataList;
    /**
     * Hot subject that subclasses feed with clicks; it replays nothing, so subscribers see only
     * clicks made after they subscribe.
     */
    protected PublishSubject<ItemInfo> itemClickSubject = PublishSubject.create();

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * A null list is ignored; otherwise items are appended after the existing ones, and duplicates
     * are kept.
     */
    public void addData(List<T> mDataList) {
        if (mDataList == null) return;
        this.mDataList.addAll(mDataList);
    }

    /**
     * 移除一段数据
     *
     * @param startPosition 开始移除的位置
     * @param removeCount   移除的数据长度
     */
    public void removeFollowUpData(int startPosition, int removeCount) {
        // An empty list returns quietly before the range check, so even invalid arguments do not
        // throw here.
        if (mDataList == null || mDataList.isEmpty()) return;
        // Example: with size 5, start 3 and count 3, 3 + 3 = 6 > 5, so it throws; start 3 with
        // count 2 is allowed.
        if (startPosition < 0 || removeCount < 0 || (startPosition + removeCount) > mDataList.size()) {
            throw new IllegalArgumentException("\u6240\u9009\u6570\u636e\u8303\u56f4\u5df2\u7ecf\u8d85\u8fc7\u6570\u636e\u96c6\u5408\u5927\u5c0f");
        }
        // Keeps the items before startPosition and from startPosition + removeCount on. For
        // [a,b,c,d,e] with start 1 and count 2, this gives [a,d,e].
        List<T> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (i < startPosition) {
                list.add(mDataList.get(i));
            } else if (i >= (startPosition + removeCount)) {
                list.add(mDataList.get(i));
            }
        }
        mDataList.clear();
        mDataList.addAll(list);
    }

    /**
     * 移除从指定位置开始的所有后续数据
     *
     * @param startPosition 开始移除的位置
     */
    public void removeFollowUpData(int startPosition) {
        if (mDataList == null || mDataList.isEmpty()) return;
        if (startPosition < 0 || startPosition >= mDataList.size()) {
            throw new IllegalArgumentException("\u6240\u9009\u6570\u636e\u8303\u56f4\u5df2\u7ecf\u8d85\u8fc7\u6570\u636e\u96c6\u5408\u5927\u5c0f");
        }
        // Every index from startPosition on is removed; afterwards the list size equals
        // startPosition.
        for (int i = 0; i < mDataList.size(); i++) {
            if (i >= startPosition) {
                mDataList.remove(i);//当前项去掉后，后一项整体前移一位，所以位置i要减一
                i--;
            }
        }
    }

    public void clearData() {
        mDataList.clear();
    }

    @Override
    public int getItemCount() {
        return mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
    }

    public Observable<ItemInfo> getItemClickSubject() {
        // Each call builds a new chain over the same subject. throttleFirst passes a click and
        // drops any that follow within 300 ms, so clicks at 0, 100 and 350 ms deliver only the
        // ones at 0 and 350.
        return itemClickSubject.throttleFirst(clickIntervalTime(), TimeUnit.MILLISECONDS)
                .filter(new Predicate<ItemInfo>() {
                    @Override
                    public boolean test(ItemInfo itemInfo) throws Exception {
                        return itemInfo != null;
                    }
                });
    }

    /**
     * Final, so every subclass gets the same 300 ms window.
     */
    protected final int clickIntervalTime() {
        return 300;
    }

    /**
     * 点击事件的信息承载类
     */
    public static class ItemInfo {
        public View view;
        public int position;
        /**
         * The constructor does not set this, so it stays null unless the sender fills it.
         */
        public Map<String, String> otherTag;

        public ItemInfo(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }
}
