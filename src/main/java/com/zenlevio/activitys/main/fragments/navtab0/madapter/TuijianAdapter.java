/*
 * Binds each recommended app to a cell with its name, its Glide-loaded icon, and either a message
 * badge or a delete icon. A tap opens BWebViewActivity with the app's url and id as extras when
 * the context is an IBaseActivity, then broadcasts TYPE_H5APP_OPEN with the app's id through
 * NotifyMsgManager.
 */
package com.zenlevio.activitys.main.fragments.navtab0.madapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nekocode.badge.BadgeDrawable;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.allavex.adapter.RecyclerAdapter;
import com.allavex.adapter.RecyclerAdapterHelper;
import com.allavex.baseinterface.IBaseActivity;
import com.bumptech.glide.Glide;
import com.zenlevio.R;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.configs.API;

import java.util.List;

public class TuijianAdapter extends RecyclerAdapter<AppItem> {

    public TuijianAdapter(Context context, int... viewIds) {
        super(context, viewIds);
    }

    public TuijianAdapter(Context context, List<AppItem> mlist, int... viewIds) {
        super(context, mlist, viewIds);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, AppItem app) {

        int position = getAll().indexOf(app);

        String appicon = app.APPHEADIMG;
        // Icon paths that are not absolute http or https URLs are resolved against API.BASE_URL.
        if (!appicon.startsWith("http://") && !appicon.startsWith("https://")) {
            appicon = API.BASE_URL + appicon;
        }

        ImageView appLogo = (ImageView) helper.getView(R.id.myAppLogo);
        // Appending an empty string makes a null APPNAME show as the text null.
        helper.setText(R.id.myAppText, app.APPNAME + "");
        Glide.with(appLogo.getContext()).load(appicon).into(appLogo);

        TextView tv_count = (TextView)helper.getView(R.id.tv_msg_count);

        if (app.msgCount > 0) {
            tv_count.setText(new BadgeDrawable.Builder()
                    .type(BadgeDrawable.TYPE_NUMBER)
                    .number(app.msgCount)
                    .build()
                    .toSpannable());
            tv_count.setVisibility(View.VISIBLE);
        } else {
            tv_count.setText("0");
            tv_count.setVisibility(View.GONE);
        }

        // Overrides the badge visibility set above: delete mode hides the badge; otherwise the
        // badge shows only when msgCount is above zero, so 0 messages keep it gone.
        if (app.allowUnInstall) {
            helper.getView(R.id.myAppDel).setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.myAppDel).setVisibility(View.GONE);
            if (app.msgCount > 0) {
                tv_count.setVisibility(View.VISIBLE);
            } else {
                tv_count.setVisibility(View.GONE);
            }
        }

        // The listener is set again on every bind, so a recycled cell always opens the app it
        // currently shows.
        helper.getItemView().setOnClickListener(v -> {
            if (v.getContext() instanceof IBaseActivity) {
                IBaseActivity baseActivity = (IBaseActivity) v.getContext();
                Intent it = new Intent(v.getContext(), BWebViewActivity.class);
                it.putExtra("url", app.APPURL);
                it.putExtra("appid", app.APPID);
                baseActivity.toActivity(it, 0);
            }
            // Sent even when the context is not an IBaseActivity and no page opens.
            Bundle bundle = new Bundle();
            bundle.putString("appId", app.APPID);
            NotifyMsgManager.getInstance().notifyMessageForAll(OnNotifyMessageListener.TYPE_H5APP_OPEN, bundle);
        });
    }

}
