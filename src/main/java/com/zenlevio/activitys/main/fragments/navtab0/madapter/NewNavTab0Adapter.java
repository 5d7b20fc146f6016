/*
 * Drives the home tab's list of rows: a rotating image banner, a history grid or a named group of
 * apps, each described by an ItemDataWrapper. Each grid row gets its own four-column
 * ItemAppAdapter. That child adapter calls back into this adapter through OnActionListener: a long
 * press toggles uninstall mode for normal groups, a click clears the app's badge in every group,
 * and a server-confirmed delete removes the item from its group. The attached banner's view is
 * kept in bannerView so the host can start and stop its rotation.
 */
package com.zenlevio.activitys.main.fragments.navtab0.madapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nekocode.badge.BadgeDrawable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab0.OnActionListener;
import com.zenlevio.activitys.main.otherActivity.IndexMoreAppActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.beans.AppTypeJson;
import com.zenlevio.beans.BannerBean;
import com.zenlevio.configs.ApiManager;
import com.zenlevio.sbase.BaseAdapter;
import com.zenlevio.sutils.BaseUtil;
import com.zenlevio.sutils.LogUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnActionListener itself, so every child grid adapter reports long presses, badge
 * resets and deletions back to this one, which owns the row list mDataList.
 */
public class NewNavTab0Adapter extends BaseAdapter<NewNavTab0Adapter.ItemDataWrapper, RecyclerView.ViewHolder>
        implements OnActionListener{
    /**
     * Shared uninstall-mode flag: toggleListMode flips it and copies it into allowUnInstall of
     * every item in normal groups, and listCurrentIsDeleteMode reads it.
     */
    private boolean currentModeIsUnInstall = false;
    /**
     * Banner of the banner row that is currently attached, set in onViewAttachedToWindow and
     * cleared on detach; while it is null, resumeBanner and pauseBanner do nothing.
     */
    private Banner  bannerView;
    /**
     * Receives the item behind a child adapter's click-subject event; while null, such clicks are
     * dropped.
     */
    private OnClickNotification clickNotification;

    public void setClickNotification(OnClickNotification clickNotification) {
        this.clickNotification = clickNotification;
    }

    /**
     * Turns the banner's image URL strings into full-size ImageViews, loading each URL with Glide
     * through the outer adapter's context.
     */
    private class GlideImageLoader extends BannerAdapter<String,GlideImageLoader.BannerViewHolder> {
        public GlideImageLoader (List<String> datas) {
            super(datas);
        }
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the whole banner area and crops the edges of images whose aspect
            // ratio differs from the banner's.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }
        @Override
        public void onBindView(GlideImageLoader.BannerViewHolder holder, String data, int position, int size) {
            Glide.with(NewNavTab0Adapter.this.mContext)
                    .load(data)
                    .into(holder.imageView);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                imageView = view;
            }

        }

    }

    public NewNavTab0Adapter(Context c) {
        super(c);
    }

    /**
     * Restarts rotation of the attached banner, for example when the hosting screen becomes
     * visible again.
     */
    public void resumeBanner(){
        if (bannerView  == null){
            return;
        }
        bannerView.start();
    }

    /**
     * Stops rotation of the attached banner so it does not keep paging while the host is hidden.
     */
    public void pauseBanner(){
        if (bannerView  == null){
            return;
        }
        bannerView.stop();
    }

    /**
     * Picks the layout from wrapperType; any value other than banner or history, unknown ones
     * included, falls through to the normal group layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType==ItemDataWrapper.TYPE_BANNER){
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_nav0_banner,viewGroup,false);
            return new NewViewHolderBanner(itemView);
        }
        if (viewType==ItemDataWrapper.TYPE_HISTORY){
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_nav0_history,viewGroup,false);
            return new NewViewHolderHistory(itemView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_nav0_normal,viewGroup,false);
        return new NewViewHolderNormal(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemDataWrapper dataWrapper = mDataList.get(position);
        if (holder instanceof NewViewHolderBanner){
            // Only the image URLs reach the banner; a null bannerData gives an empty list rather
            // than a crash.
            List<String> bannerListData = new ArrayList<>();
            if (dataWrapper.bannerData != null){
                for (BannerBean bean : dataWrapper.bannerData) {
                    bannerListData.add(bean.bannerImageUrl);
                }
            }
            NewViewHolderBanner newViewHolderBanner = ((NewViewHolderBanner) holder);
            // Pages change every 3000 ms; a new image adapter is set on each bind so changed
            // bannerData is shown, and rotation starts right away.
            newViewHolderBanner.banner.setLoopTime(3000);
            newViewHolderBanner.banner.setAdapter(new GlideImageLoader(bannerListData));
            newViewHolderBanner.banner.start();
        }else if (holder instanceof NewViewHolderHistory){
            // A new child adapter is built on every bind and carries this row's position, so its
            // callbacks can name the group they came from.
            final ItemAppAdapter adapter = new ItemAppAdapter(mContext,position);
            adapter.setActionListener(this);
            // The subject emits the clicked child position, and the item is read from this child
            // adapter's own list at that position.
            adapter.getItemClickSubject().subscribe(info -> {
                if (clickNotification!= null){
                    clickNotification.clickNotification(adapter.getDataList().get(info.position));
                }
            });

            adapter.addData(dataWrapper.appItems);
            NewViewHolderHistory historyHolder = ((NewViewHolderHistory) holder);
            // Four columns laid out vertically; the child grid is rebuilt together with its
            // adapter on each bind.
            historyHolder.itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4,LinearLayoutManager.VERTICAL,false));
            historyHolder.itemRecyclerView.setAdapter(adapter);
        }else {
            NewViewHolderNormal viewHolder = ((NewViewHolderNormal) holder);
            final ItemAppAdapter adapter = new ItemAppAdapter(mContext,position);
            adapter.getItemClickSubject().subscribe(info -> {
                if (clickNotification!= null){
                    clickNotification.clickNotification(adapter.getDataList().get(info.position));
                }
            });
            adapter.setActionListener(this);
            adapter.addData(dataWrapper.appItems);
            viewHolder.itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4,LinearLayoutManager.VERTICAL,false));
            viewHolder.itemRecyclerView.setAdapter(adapter);

            // The group title comes from groupName, and the more link opens IndexMoreAppActivity
            // with the row position, group name and the group's full item list.
            viewHolder.itemTypeName.setText(dataWrapper.groupName);
            viewHolder.itemMoreData.setOnClickListener(v -> {
                AppTypeJson.AppType appType = new AppTypeJson.AppType();
                appType.GROUPID = dataWrapper.groupId;
                appType.GROUPNAME = dataWrapper.groupName;
                IndexMoreAppActivity.toIndexMoreAppActivity(mContext,position,dataWrapper.groupName,dataWrapper.appItems);
            });
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Remembers the banner so the host can pause it; if more than one banner row were
        // attached, the last one to attach would win.
        if (holder instanceof NewViewHolderBanner){
            bannerView = ((NewViewHolderBanner) holder).banner;
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Rotation is stopped before the reference is dropped, because pauseBanner does nothing
        // once bannerView is null.
        if (holder instanceof NewViewHolderBanner){
            pauseBanner();
            bannerView = null;
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one of the TYPE_ constants, which onCreateViewHolder and onBindViewHolder use to
        // pick the holder class.
        return mDataList.get(position).wrapperType;
    }

    private static class NewViewHolderBanner extends RecyclerView.ViewHolder{
        Banner banner;
        NewViewHolderBanner(View view){
            super(view);
            banner = view.findViewById(R.id.m_Banner);
        }
    }

    private static class NewViewHolderHistory extends RecyclerView.ViewHolder{
        RecyclerView itemRecyclerView;
        NewViewHolderHistory(View view){
            super(view);
            itemRecyclerView = view.findViewById(R.id.item_RecyclerView);
        }
    }

    private static class NewViewHolderNormal extends RecyclerView.ViewHolder{
        RecyclerView itemRecyclerView;
        TextView itemTypeName,itemMoreData;
        NewViewHolderNormal(View view){
            super(view);
            itemTypeName = view.findViewById(R.id.item_type_name);
            itemMoreData = view.findViewById(R.id.item_more_data);
            itemRecyclerView = view.findViewById(R.id.item_RecyclerView);

        }
    }

    /**
     * One row of the outer list: banner rows use bannerData, history rows use appItems, and normal
     * rows use groupId, groupName and appItems.
     */
    public static class ItemDataWrapper{
        public static final int TYPE_BANNER = 0;
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_HISTORY = 2;

        public int wrapperType;
        public List<BannerBean> bannerData;
        public String groupId;
        public String groupName;
        public List<AppItem> appItems;
    }

    @Override
    public void toggleListMode() {
        // Example: with rows banner, history, normal, normal, typeCount becomes 2 and rows 2 and 3
        // are redrawn; history items keep their allowUnInstall value.
        currentModeIsUnInstall = !currentModeIsUnInstall;
        int typeCount = 0;
        for (ItemDataWrapper wrapper : mDataList){
            if (wrapper.wrapperType == ItemDataWrapper.TYPE_NORMAL){
                typeCount++;
                if (wrapper.appItems != null){
                    for (AppItem appItem : wrapper.appItems){
                        appItem.allowUnInstall = currentModeIsUnInstall;
                    }
                }
            }
        }
        // normal groups are expected to sit at the end of the list
        notifyItemRangeChanged(mDataList.size()-typeCount,typeCount);
    }

    /**
     * Removes the deleted item from the group's appItems in the outer row list; a null or empty
     * list or an out-of-range childPosition leaves it unchanged, and no notify is sent here
     * because the child adapter has already announced its own removal.
     */
    @Override
    public void deleteAppCallback(int parentPosition, int childPosition) {
        ItemDataWrapper parentWrapper = mDataList.get(parentPosition);
        List<AppItem> parentListContainer = parentWrapper.appItems;
        if (parentListContainer == null || parentListContainer.size()<=0 ){
            return;
        }
        if (childPosition<parentListContainer.size()){
            parentListContainer.remove(childPosition);
        }
    }

    /**
     * Sets the badge count on the first item with a matching APPID in every normal and history
     * group. This keeps the same app consistent across sections, then redraws the list.
     * parentPosition is not used.
     */
    @Override
    public void updateAppBadgeData(int parentPosition, String appId, int messageCount) {
        int size = mDataList.size();
        // Example: a list holding only the banner row returns here without changes, as does a null
        // or empty appId below.
        if (size <= 1){
            return;
        }
        if (TextUtils.isEmpty(appId)){
            return;
        }
        for (ItemDataWrapper wrapper : mDataList){
            if (wrapper.wrapperType != ItemDataWrapper.TYPE_NORMAL && wrapper.wrapperType != ItemDataWrapper.TYPE_HISTORY){
                continue;
            }
            List<AppItem> appItemList = wrapper.appItems;
            if (appItemList == null || appItemList.isEmpty()){
                continue;
            }
            for (AppItem item : appItemList){
                // Only the first match in each group is updated, so if an app appears twice in one
                // group, its later entries keep their old count.
                if (item.APPID.equals(appId)){
                    item.msgCount = messageCount;
                    break;
                }
            }
        }
        // Redraws every row, which rebinds each grid row and builds new child adapters for them.
        notifyDataSetChanged();
    }

    public boolean listCurrentIsDeleteMode() {
        return currentModeIsUnInstall;
    }

    /**
     * Grid of app icons for one outer row; parentPosition is fixed when the adapter is built and
     * passed back in each listener callback.
     */
    private static class ItemAppAdapter extends BaseAdapter<AppItem,ItemAppAdapter.ItemAppViewHolder>{

        private int parentPosition;
        private OnActionListener actionListener;

        ItemAppAdapter(Context c,int parentPosition) {
            super(c);
            this.parentPosition = parentPosition;
        }

        void setActionListener(OnActionListener listener){
            this.actionListener = listener;
        }

        @NonNull
        @Override
        public ItemAppAdapter.ItemAppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_nav0_app_info,viewGroup,false);
            return new ItemAppViewHolder(itemView,parentPosition);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemAppViewHolder holder, int position) {
            // The item is captured by the click lambdas below, so those handlers act on the item
            // bound here, while positions are read again at click time.
            AppItem item = mDataList.get(position);
            Glide.with(mContext)
                    .load(item.APPHEADIMG)
                    .into(holder.appIcon);
            holder.appName.setText(item.APPNAME);
            holder.itemLinear.setOnClickListener(v->{
                LogUtil.e(TAG,"appId:" + item.APPID);
                // NO_POSITION means the holder is being removed, so the click is ignored; clicks
                // are also ignored while the item is in uninstall mode.
                int clickPosition = holder.getAdapterPosition();
                if (item.allowUnInstall || clickPosition == RecyclerView.NO_POSITION){
                    return;
                }
                // An app with exactly this fixed name is handed to itemClickSubject for the host
                // to handle; every other app opens its APPURL with its APPID in BWebViewActivity.
                if (item.APPNAME.equals("站内信")){
                    itemClickSubject.onNext(new ItemInfo(v,clickPosition));
                }else {
                    Intent intent = new Intent(mContext, BWebViewActivity.class);
                    intent.putExtra("url",item.APPURL);
                    intent.putExtra("appid",item.APPID);
                    mContext.startActivity(intent);
                }

                // Uses the position at click time, so a removal since the bind does not shift it.
                mDataList.get(clickPosition).msgCount = 0;
                notifyItemChanged(clickPosition);
                // The outer adapter then zeroes the same app's badge in every normal and history
                // group and redraws the whole list.
                if (actionListener != null){
                    actionListener.updateAppBadgeData(parentPosition,item.APPID,0);
                }
            });

            // A long press toggles uninstall mode for all normal groups through the outer adapter;
            // returning true consumes the event, so no click follows.
            holder.itemLinear.setOnLongClickListener(v->{
                if (actionListener != null){
                    actionListener.toggleListMode();
                }
                return true;
            });

            // The action view works as a delete button only in uninstall mode; outside that mode
            // it only shows the badge, and tapping it does nothing.
            holder.appActionTv.setOnClickListener(v->{
                if (item.allowUnInstall && holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                    deleteApp(item.APPNAME,item.APPID,item);
                }
            });

            // The delete icon is drawn at 48 by 48 pixels through an ImageSpan that replaces the
            // single space character of the text.
            if (item.allowUnInstall){
                Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_app_delete);
                if (drawable != null){
                    drawable.setBounds(0,0,48,48);
                    SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    builder.setSpan(imageSpan,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.appActionTv.setText(builder);
                    holder.appActionTv.setVisibility(View.VISIBLE);
                }
            }else {
                // Outside uninstall mode the action view shows the message badge instead of the
                // delete icon.
                holder.appActionTv.setCompoundDrawablesRelative(null,null,null,null);
                // A count above zero shows a red number badge; zero or less clears the text and
                // sets GONE, so the view takes no space.
                if (item.msgCount >0){
                    BadgeDrawable badgeDrawable = new BadgeDrawable.Builder()
                            .type(BadgeDrawable.TYPE_NUMBER)
                            .badgeColor(Color.RED)
                            .number(item.msgCount)
                            .build();
                    holder.appActionTv.setText(badgeDrawable.toSpannable());
                    holder.appActionTv.setVisibility(View.VISIBLE);
                }else {
                    holder.appActionTv.setText("");
                    holder.appActionTv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Holds the views of one app cell: icon, name, the clickable container and the action view
         * used for the delete icon or the badge.
         */
        private static class ItemAppViewHolder extends RecyclerView.ViewHolder{
            CircleImageView appIcon;
            TextView appName;
            RelativeLayout itemLinear;
            TextView  appActionTv;
            ItemAppViewHolder(View view,int holderType){
                super(view);
                appIcon = view.findViewById(R.id.app_icon);
                appName = view.findViewById(R.id.app_name);
                itemLinear = view.findViewById(R.id.item_app);
                appActionTv = view.findViewById(R.id.app_action_tv);
            }
        }

        /**
         * Shows a confirm dialog and only removes the row after the server reports success. Both
         * failure paths just show a toast and leave the list as it is. The position is looked up
         * when the server answers, as an earlier delete may have shifted the list since the click.
         */
        private void deleteApp(String appName,String appId,final AppItem item){
            // Nothing happens if the user cancels; the server call starts only after the user
            // confirms.
            BaseUtil.showDialog(mContext, "应用删除", "是否删除 " + appName + " ?", isConfirm -> {
                if (isConfirm) {
                    ApiManager.deleteMyApp(appId).subscribe(booleanResult -> {
                        if (booleanResult) {
                            ToastUtils.showShort("删除成功");
                            int position = mDataList.indexOf(item);
                            if (position < 0) return;
                            mDataList.remove(position);
                            notifyItemRemoved(position);
                            if (actionListener != null){
                                actionListener.deleteAppCallback(parentPosition,position);
                            }
                        }else {
                            ToastUtils.showShort("删除失败");
                        }
                    },throwable -> {
                        ToastUtils.showShort("删除失败");
                    });
                }
            });
        }
    }

    /**
     * Host callback for app clicks routed through a child adapter's click subject, set by
     * setClickNotification.
     */
    public interface OnClickNotification {
        void clickNotification(AppItem appItem);
    }
}
