/*
 * Binds each app category to a row with its name, a grid of that category's apps and a more
 * button. convert sets the title and rebuilds the grid through addFlGrid, which takes the
 * category's apps from AppItem.getFenleiApps over the shared myApps list. The more button hands
 * the same list and category to MainMoreAppActivity. Each grid cell loads its icon with Glide and
 * shows a badge or a delete icon; a tap opens the app's page and broadcasts TYPE_H5APP_OPEN.
 */
package com.zenlevio.activitys.main.fragments.navtab0.madapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nekocode.badge.BadgeDrawable;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.allavex.adapter.RecyclerAdapter;
import com.allavex.adapter.RecyclerAdapterHelper;
import com.allavex.baseinterface.IBaseActivity;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.activitys.main.otherActivity.MainMoreAppActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.beans.AppTypeJson;
import com.zenlevio.configs.API;
import com.utils.ScreenUtils;

import java.util.List;

public class FenleiAdapter extends RecyclerAdapter<AppTypeJson.AppType> {

    /**
     * The app list from the constructor, kept by reference; it is used both to pick each
     * category's apps and as the list passed to the more screen.
     */
    List<AppItem> myApps = null;

    public FenleiAdapter(Context context, List<AppTypeJson.AppType> mlist, List<AppItem> apps, int... viewIds) {
        super(context, mlist, viewIds);
        myApps = apps;
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, AppTypeJson.AppType item) {
        helper.setText(R.id.main_fl_name, item.GROUPNAME);
        GridLayout fl_grid = (GridLayout) helper.getView(R.id.main_fl_grid);
        addFlGrid(fl_grid, item);

        helper.getView(R.id.main_fl_gengduo).setBackgroundResource(R.drawable.selector_myapp_border);
        helper.getView(R.id.main_fl_gengduo).setOnClickListener(v -> {
            MainMoreAppActivity.goTo(helper.getItemView().getContext(), myApps, item);
        });
    }


    private void addFlGrid(GridLayout fl_grid, AppTypeJson.AppType item) {
        // Recycled rows still hold the cells of the category they showed before, so without
        // removeAllViews each rebind would append another set.
        fl_grid.removeAllViews();

        List<AppItem> fenleiApps = getFenleiApps(item);

        for (int i = 0; i < fenleiApps.size(); i++) {

            AppItem mainAppItem = fenleiApps.get(i);

            View appView = LinearLayout.inflate(fl_grid.getContext(), R.layout.item_myapp, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each cell gets a quarter of the screen width left after both side margins; e.g. 1080
            // px wide with a 16 px margin gives (1080 - 32) / 4 = 262 px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(fl_grid.getContext()) - fl_grid.getContext().getResources().getDimension(R.dimen.main_LRMargin) * 2) / 4f);

            String appicon = mainAppItem.APPHEADIMG;
            if (!appicon.startsWith("http://") && !appicon.startsWith("https://")) {
                appicon = API.BASE_URL + appicon;
            }

            TextView appName = appView.findViewById(R.id.myAppText);
            ImageView appLogo = appView.findViewById(R.id.myAppLogo);
            ImageView myAppDel = appView.findViewById(R.id.myAppDel);

            appName.setText(mainAppItem.APPNAME);
            Glide.with(appLogo.getContext()).load(appicon).into(appLogo);

            TextView tv_count = appView.findViewById(R.id.tv_msg_count);

            // The badge text is set here, but the visibility chosen below wins: e.g. msgCount 3
            // with allowUnInstall true leaves the badge hidden and the delete icon shown.
            if (mainAppItem.msgCount > 0) {
                tv_count.setText(new BadgeDrawable.Builder()
                        .type(BadgeDrawable.TYPE_NUMBER)
                        .number(mainAppItem.msgCount)
                        .build()
                        .toSpannable());
                tv_count.setVisibility(View.VISIBLE);
            } else {
                tv_count.setText("0");
                tv_count.setVisibility(View.GONE);
            }

            if (mainAppItem.allowUnInstall) {
                myAppDel.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.GONE);
            } else {
                myAppDel.setVisibility(View.GONE);
                if (mainAppItem.msgCount > 0) {
                    tv_count.setVisibility(View.VISIBLE);
                } else {
                    tv_count.setVisibility(View.GONE);
                }
            }

            fl_grid.addView(appView, layoutParams);
            // Captures this cell's item. The page opens only for an IBaseActivity context, but the
            // open event is broadcast on every tap.
            appView.setOnClickListener((v) -> {
                if (v.getContext() instanceof IBaseActivity) {
                    BWebViewActivity.toBWebViewActivity(v.getContext(), mainAppItem.APPID, mainAppItem.APPURL, null, null, false);
                }
                Bundle bundle = new Bundle();
                bundle.putString("appId", mainAppItem.APPID);
                NotifyMsgManager.getInstance().notifyMessageForAll(OnNotifyMessageListener.TYPE_H5APP_OPEN, bundle);
            });
        }
    }

    private List<AppItem> getFenleiApps(AppTypeJson.AppType item) {
        return AppItem.getFenleiApps(myApps, item, 8);
    }

}
