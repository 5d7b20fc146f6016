/*
 * Shows the user's own apps in a reorderable grid, backed by a data provider and driven by
 * advrecyclerview drag callbacks. A long press reaches onGetItemDraggableRange, which puts only
 * the pressed item into delete mode, vibrates and blocks taps. Every move rewrites each item's
 * ORDERPOS to its list index. A tap while any item is in delete mode ends that mode and passes the
 * list to AppItem.moveFinish; otherwise it opens BWebViewActivity, guarded by the shared
 * isToActivity flag.
 */
package com.zenlevio.activitys.main.fragments.navtab0.madapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavex.BaseApplication;
import com.allavex.baseinterface.IBaseActivity;
import com.bumptech.glide.Glide;
import com.common.data.AbstractDataProvider;
import com.common.data.DataProvider;
import com.common.utils.DrawableUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.configs.API;

import java.util.List;

public class YMyAppAdapter extends RecyclerView.Adapter<YMyAppAdapter.MyViewHolder>
        implements DraggableItemAdapter<YMyAppAdapter.MyViewHolder> {

    /**
     * Static flag shared by every adapter: one tap clears it so a fast second tap cannot open a
     * second page; MainMoreAppActivity.onResume sets it back to true.
     */
    private static boolean isToActivity = true;

    /**
     * Supplies items, ids and view types; the casts elsewhere require it to be a YMyAppProvider.
     */
    private AbstractDataProvider mProvider;

    private Vibrator mVibrator;

    private int mItemMoveMode = RecyclerViewDragDropManager.ITEM_MOVE_MODE_DEFAULT;

    /**
     * Cleared in onGetItemDraggableRange and set again in onCheckCanStartDrag; while false,
     * itemClick returns without acting.
     */
    public boolean isClick = true;

    public YMyAppAdapter(AbstractDataProvider mProvider) {
        this.mProvider = mProvider;
        // Ids come from the provider's getId, so an item keeps its id as it moves between
        // positions.
        setHasStableIds(true);
        mVibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public AbstractDataProvider getmProvider() {
        return mProvider;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_myapp, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The holder's click listeners reach isClick, the provider and the delete-mode helpers
        // through this back reference; without it the first tap would fail.
        myViewHolder.adapter = this;
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppItem item = (AppItem) mProvider.getItem(position).getData();
        String appicon = item.APPHEADIMG;
        if (!appicon.startsWith("http://") && !appicon.startsWith("https://")) {
            appicon = API.BASE_URL + appicon;
        }
        // Holders are recycled, so the listeners read the bound item from this field rather than
        // one captured at creation.
        holder.item = item;

        holder.mItemText.setText(item.APPNAME);
        Glide.with(holder.mItemLogo.getContext()).load(appicon).into(holder.mItemLogo);

        if (item.allowUnInstall) {
            holder.myAppDel.setVisibility(View.VISIBLE);
        } else {
            holder.myAppDel.setVisibility(View.GONE);
        }

        final int dragState = holder.getDragStateFlags();
        // Backgrounds change only when the flags report an update: the active drawable for the
        // dragged item, the dragging drawable for the others while a drag runs, and the normal one
        // otherwise.
        if ((dragState & Draggable.STATE_FLAG_IS_UPDATED) != 0) {
            int bgResId = 0;

            if ((dragState & Draggable.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = R.drawable.bg_item_dragging_active_state;

                // need to clear drawable state here to get correct appearance of the dragging item.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // View.getForeground exists only from API 23, hence the version check.
                    DrawableUtils.clearState(holder.mContainer.getForeground());
                }
            } else if ((dragState & Draggable.STATE_FLAG_DRAGGING) != 0) {
                bgResId = R.drawable.bg_item_dragging_state;
            } else {
                bgResId = R.drawable.bg_item_normal_state;
            }

            holder.mContainer.setBackgroundResource(bgResId);
        }
    }

    /**
     * Attaches its two click listeners once in the constructor; they act on whatever item and
     * adapter are set on the holder.
     */
    static class MyViewHolder extends AbstractDraggableItemViewHolder {
        RelativeLayout mContainer;
        TextView mItemText;
        ImageView mItemLogo;
        ImageView myAppDel;

        AppItem item = null;

        YMyAppAdapter adapter;

        MyViewHolder(View v) {
            super(v);
            mContainer = v.findViewById(R.id.myAppItem);
            mItemText = v.findViewById(R.id.myAppText);
            mItemLogo = v.findViewById(R.id.myAppLogo);
            myAppDel = v.findViewById(R.id.myAppDel);

            v.setOnClickListener(itemClick);
            myAppDel.setOnClickListener(itemDelClick);
        }

        /**
         * Ignored while isClick is false. If any item is in delete mode, the tap only leaves that
         * mode and hands the list to AppItem.moveFinish; otherwise it opens a page, at most once
         * until isToActivity is reset.
         */
        View.OnClickListener itemClick = (v) -> {
            if (!adapter.isClick) {
                return;
            }
            if (adapter.checkUninstall()) {
                adapter.clearUninstall();
                AppItem.moveFinish((IBaseActivity) v.getContext(), ((YMyAppProvider) adapter.getmProvider()).getmData());
            } else {
                if (!getIsToActivity()) {
                    return;
                }
                if (v.getContext() instanceof IBaseActivity) {
                    // Cleared before starting the page, so a second quick tap returns early at the
                    // check above.
                    setIsToActivity(false);
                    IBaseActivity baseActivity = (IBaseActivity) v.getContext();
                    Intent it = new Intent(v.getContext(), BWebViewActivity.class);
                    it.putExtra("url", item.APPURL);
                    it.putExtra("appid", item.APPID);
                    baseActivity.toActivity(it, 0);
                }
            }
        };

        View.OnClickListener itemDelClick = (v) -> {
            // Leaves delete mode only when getCurrentUser() returns null; the delete itself always
            // runs.
            if (((Applica) Applica.getInstance()).getCurrentUser() == null) {
                adapter.clearUninstall();
            }
            AppItem.delApp(v.getContext(), item);
        };
    }



    @Override
    public long getItemId(int position) {
        return mProvider.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItem(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }


    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        if (fromPosition == toPosition) {
            return;
        }

        // The default mode moves the item and shifts the ones in between; any other mode swaps the two and
        // redraws everything.
        if (mItemMoveMode == RecyclerViewDragDropManager.ITEM_MOVE_MODE_DEFAULT) {
            mProvider.moveItem(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } else {
            mProvider.swapItem(fromPosition, toPosition);
            notifyDataSetChanged();
        }

        // After either kind of move, each item's ORDERPOS is rewritten to its list index; e.g.
        // three items end with 0, 1 and 2 in their new order.
        List<AppItem> mList = ((YMyAppProvider)mProvider).getmData();
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).ORDERPOS = i;
        }
    }

    public YMyAppAdapter setmItemMoveMode(int mode) {
        this.mItemMoveMode = mode;
        return this;
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        // Re-enables taps each time a drag may start; every position may start one.
        isClick = true;
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        // Clears any earlier delete mode first, so after a long press only the pressed item shows
        // its delete icon.
        if (checkUninstall()) {
            clearUninstall();
        }
        if (mProvider instanceof YMyAppProvider) {
            ((YMyAppProvider) mProvider).setDelete(position, true);
        }
        isClick = false;
        // Vibrates for 50 ms; returning null sets no limit on where the item may be dropped.
        mVibrator.vibrate(50);
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }


    /**
     * True as soon as any item has allowUnInstall set; an empty list gives false.
     */
    public boolean checkUninstall() {
        List<AppItem> list = ((DataProvider<AppItem>) mProvider).getmData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).allowUnInstall) {
                return true;
            }
        }
        return false;
    }

    public boolean checkUninstall(int pos) {
        List<AppItem> list = ((DataProvider<AppItem>) mProvider).getmData();
        if (list.get(pos).allowUnInstall) {
            return true;
        }
        return false;
    }

    /**
     * Each flagged item goes through setDelete, which also notifies that row, so only changed rows
     * are redrawn.
     */
    public void clearUninstall() {
        List<AppItem> list = ((DataProvider<AppItem>) mProvider).getmData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).allowUnInstall) {
                ((YMyAppProvider) mProvider).setDelete(i, false);
            }
        }
    }

    /**
     * Both accessors lock on the class, so the shared flag is read and written under one lock for
     * all adapters.
     */
    public synchronized static void setIsToActivity(boolean isToActivity) {
        YMyAppAdapter.isToActivity = isToActivity;
    }

    public synchronized static boolean getIsToActivity() {
        return isToActivity;
    }

    private interface Draggable extends DraggableItemConstants {
    }
}
