/*
 * Intercepts tel:, tels: and sms: links from a WebView and hands them to system activities instead
 * of loading them in the page. loadUrl caches the hosting activity as an IBaseActivity the first
 * time it runs, then picks a handler by URL prefix. tel: and sms: open a view intent at once.
 * tels: first shows a confirmation dialog, and on confirmation requests the call permission before
 * placing a direct call. The result is false for the three handled prefixes and true for any other
 * URL.
 */
package com.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.allavex.baseinterface.IBaseActivity;
import com.permission.AcpListener;
import com.ui.dialog.SuperDialog;

import java.util.List;

public class BDefaultOnUrlLoadListener implements OnUrlLoadingListener {

    IBaseActivity iba = null;

    @Override
    public boolean loadUrl(final WebView view, final String url) {
        // The activity is looked up once and reused; if the context is not an IBaseActivity, iba
        // stays null.
        if (iba == null) {
            if (view.getContext() instanceof IBaseActivity) {
                iba = (IBaseActivity) view.getContext();
            }
        }
        boolean res = true;
        if (url.startsWith("tel:")) {
            res = tel(view, url);
        } else if (url.startsWith("tels:")) {
            // The result is false as soon as the dialog is shown; the call itself happens later,
            // in the positive-button callback.
            res = false;
            SuperDialog.Builder selectDialog = iba.getSelectDialog("拨打电话"
                    , "您确定要拨打电话么?"
                    , new SuperDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick(View v) {
                            tels(view, url);
                        }
                    });
            selectDialog.setCanceledOnTouchOutside(false);
        } else if (url.startsWith("sms:")) {
            res = sms(view, url);
        }
        return res;
    }

    public boolean tel(WebView view, String url) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        ((Activity) view.getContext()).startActivity(intent);
        return false;
    }

    public boolean tels(final WebView view, final String url) {
        String[] callPermissions = new String[]{
                Manifest.permission.CALL_PHONE
        };

        // Splits on colons, so "tels:12345" gives split[1] = "12345"; anything after a second
        // colon is dropped.
        String[] split = url.split("[:]");

        // "tels:" alone splits to a single piece, so nothing is dialled and true is returned.
        if (split.length < 2) {
            return true;
        }
        // ACTION_CALL dials without going through the dialer screen, which is why CALL_PHONE is
        // requested before it starts.
        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + split[1]));

        iba.requestPermiss(callPermissions, new DeniedToastListener() {
            @Override
            public void onGranted() {
                ((Activity) view.getContext()).startActivity(intent);
            }
        });
        return false;
    }

    public boolean sms(WebView view, String url) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        ((Activity) view.getContext()).startActivity(intent);
        return false;
    }

    /**
     * Shared denial handler: subclasses supply only onGranted, and any refusal shows a toast
     * through the cached activity.
     */
    abstract class DeniedToastListener implements AcpListener {

        @Override
        public void onDenied(List<String> permissions) {
            iba.toast("抱歉,您拒绝了必要的权限申请");
        }
    }
}
