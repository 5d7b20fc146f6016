/*
 * Wraps the app list and toggles one item's delete mode; YMyAppAdapter calls setDelete to enter
 * and leave that mode.
 */
package com.zenlevio.activitys.main.fragments.navtab0.madapter;

import androidx.recyclerview.widget.RecyclerView;

import com.common.data.DataProvider;
import com.zenlevio.beans.AppItem;

import java.util.List;

public class YMyAppProvider extends DataProvider<AppItem> {

    RecyclerView.Adapter mAdapter;

    public YMyAppProvider(List<AppItem> mlist) {
        super(mlist);
    }

    public YMyAppProvider setmAdapter(RecyclerView.Adapter mAdapter) {
        this.mAdapter = mAdapter;
        return this;
    }

    /**
     * Requires setmAdapter beforehand, since it notifies mAdapter for index.
     */
    public void setDelete(int index, boolean allowUnInstall) {
        getmData().get(index).allowUnInstall = allowUnInstall;
        mAdapter.notifyItemChanged(index);
    }
}
