/*
 * Adapter for the app grid: it binds each AppItem's icon and name and opens the app's URL in
 * BWebViewActivity on tap. In delete mode it shows a delete icon whose tap asks for confirmation
 * before removing the app on the server. It is also the OnItemActionListener fed by
 * MyItemTouchHelper, so drag steps reorder mDataList in place and set appPositionIsChange, which
 * the hosting activity reads to decide whether to save the new order.
 */
package com.zenlevio.activitys.main.otherAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allavex.NotifyMsgManager;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.activitys.main.listener.OnItemActionListener;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.configs.ApiManager;
import com.zenlevio.sbase.BaseAdapter;
import com.zenlevio.sutils.BaseUtil;
import com.zenlevio.sutils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexMoreAppAdapter extends BaseAdapter<AppItem, IndexMoreAppAdapter.ItemAppViewHolder>
        implements OnItemActionListener {
    public IndexMoreAppAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemAppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemAppViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_nav0_app_info, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAppViewHolder itemAppViewHolder, int i) {
        // The item is captured here; the handlers below use this object rather than the position,
        // so they still act on the right app after moves.
        final AppItem appItem = mDataList.get(i);
        Glide.with(mContext).load(appItem.APPHEADIMG).into(itemAppViewHolder.appIcon);
        itemAppViewHolder.appName.setText(appItem.APPNAME);
        // Taps open the app only outside delete mode; in delete mode only the action label reacts.
        itemAppViewHolder.itemLinear.setOnClickListener(v -> {
            LogUtil.e(TAG, "appId:" + appItem.APPID);
            if (!appItem.allowUnInstall) {//不是删除模式
                Intent intent = new Intent(mContext, BWebViewActivity.class);
                intent.putExtra("url", appItem.APPURL);
                intent.putExtra("appid", appItem.APPID);
                mContext.startActivity(intent);
            }
        });
        itemAppViewHolder.appActionTv.setOnClickListener(v -> {
            if (appItem.allowUnInstall) {//删除模式
                // 绑定后列表可能已移动或删除，取当前位置
                int currentPosition = itemAppViewHolder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // The position only serves to skip holders no longer in the adapter; deleteApp
                    // finds the item by object.
                    deleteApp(appItem.APPNAME, appItem.APPID, appItem);
                }
            }
        });
        if (appItem.allowUnInstall) {//删除模式下显示图标
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_app_delete);
            if (drawable != null) {
                // The icon is drawn at 48 by 48 pixels whatever its own size.
                drawable.setBounds(0, 0, 48, 48);
                // A single space is the placeholder character that the image span replaces,
                // covering index 0 to 1.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                itemAppViewHolder.appActionTv.setText(spannableStringBuilder);
                itemAppViewHolder.appActionTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Holders are recycled, so one that showed the delete icon must be cleared and hidden
            // here.
            itemAppViewHolder.appActionTv.setCompoundDrawablesRelative(null, null, null, null);
            itemAppViewHolder.appActionTv.setText("");
            itemAppViewHolder.appActionTv.setVisibility(View.GONE);
        }
    }

    //删除app
    private void deleteApp(String appName, String appId, final AppItem appItem) {
        // The item's index is looked up when the server answers, since the list may have changed
        // while the request ran.
        BaseUtil.showDialog(mContext, "应用删除", "是否删除 " + appName + " ?", isConfirm -> {
            // Nothing happens when the dialog is declined.
            if (isConfirm) {
                ApiManager.deleteMyApp(appId).subscribe(aBoolean -> {
                    if (aBoolean) {
                        ToastUtils.showShort("删除成功");
                        // indexOf yields -1 when the item is already gone, in which case only the
                        // removal message is sent.
                        int index = mDataList.indexOf(appItem);
                        if (index >= 0) {
                            mDataList.remove(index);
                            notifyItemRemoved(index);
                        }
                        // Sent after every successful delete, even when the item was not found in
                        // this list.
                        NotifyMsgManager.getInstance().sendAppRemoveMsg(appId);
                    } else {
                        ToastUtils.showShort("删除失败");
                    }
                }, throwable -> ToastUtils.showShort("删除失败"));
            }
        });
    }

    /**
     * Set by any drag or swipe and never reset here; the activity reads it on exit to decide
     * whether to upload the order.
     */
    public boolean appPositionIsChange = false;

    @Override
    public void onMove(int srcPosition, int targetPosition) {
        appPositionIsChange = true;
        // A grid move may jump several places (±4 for a row): move the item, shifting those between.
        mDataList.add(targetPosition, mDataList.remove(srcPosition));
        // Example: moving 1 to 5 in [A,B,C,D,E,F] removes B, giving [A,C,D,E,F], then inserts it
        // at 5, giving [A,C,D,E,F,B]; one notifyItemMoved matches this shift.
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onSwipe(int position) {
        // Only flags a change; the list itself is left as is.
        appPositionIsChange = true;
    }

    static class ItemAppViewHolder extends RecyclerView.ViewHolder {
        CircleImageView appIcon;
        TextView appName;
        RelativeLayout itemLinear;
        TextView appActionTv;

        ItemAppViewHolder(@NonNull View v) {
            super(v);
            appIcon = v.findViewById(R.id.app_icon);
            appName = v.findViewById(R.id.app_name);
            itemLinear = v.findViewById(R.id.item_app);
            appActionTv = v.findViewById(R.id.app_action_tv);
        }
    }
}
