/*
 * List-backed provider that edits the caller's list in place. It remembers the last removed item
 * and its index for one-step undo. A move or swap clears the saved index, so a later undo appends
 * the item at the end.
 */
package com.common.data;

import java.util.Collections;
import java.util.List;

/**
 * 基于List的数据provider：直接操作传入的列表(与调用方共享)，支持删除后撤销。
 */
public class DataProvider<T extends AbstractDataProvider.Data> extends AbstractDataProvider {
    private final List<T> mData;
    private T mLastRemovedData;
    private int mLastRemovedPosition = -1;

    public DataProvider(List<T> data) {
        mData = data;
    }

    public List<T> getmData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int index) {
        // Checked here so a bad index fails with the index in the message.
        if (index < 0 || index >= getCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }
        return mData.get(index);
    }

    @Override
    public void removeItem(int position) {
        // A second removal overwrites the saved item, so only the latest one can be undone.
        mLastRemovedData = mData.remove(position);
        mLastRemovedPosition = position;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        mData.add(toPosition, mData.remove(fromPosition));
        // Positions have shifted, so the saved index would no longer point where the item came
        // from.
        mLastRemovedPosition = -1;
    }

    @Override
    public void swapItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        Collections.swap(mData, fromPosition, toPosition);
        mLastRemovedPosition = -1;
    }

    /**
     * 撤销最后一次删除，返回恢复到的位置；没有可撤销的返回-1
     */
    @Override
    public int undoLastRemoval() {
        // A removed null element also ends up here, so it cannot be restored.
        if (mLastRemovedData == null) {
            return -1;
        }
        // Removing index 2 from 5 items and undoing gives 2 < 4, so the item returns to 2. After a
        // move the index is -1, so it is appended at size.
        int position = (mLastRemovedPosition >= 0 && mLastRemovedPosition < mData.size())
                ? mLastRemovedPosition : mData.size();
        mData.add(position, mLastRemovedData);
        mLastRemovedData = null;
        mLastRemovedPosition = -1;
        return position;
    }
}
