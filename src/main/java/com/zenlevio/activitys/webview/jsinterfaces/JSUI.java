/*
 * Exposes title bar, toast, close and image viewer controls to page script under the name "webUI".
 * Title show and hide post to the activity's root view, compute the full title height once into
 * titleHei, and pass it to JSAnimUtils with a 500 ms duration. openImageBrowse turns the page's
 * comma-separated image sources into absolute URLs through imageUrlConver before starting the
 * image viewer.
 */
package com.zenlevio.activitys.webview.jsinterfaces;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.allavex.BaseApplication;
import com.blankj.utilcode.util.BarUtils;
import com.zenlevio.R;
import com.zenlevio.activitys.webimgbrowse.ShowWebImageActivity;
import com.zenlevio.activitys.webview.jsinterfaces.intfs.IJSUI;
import com.ui.webview.BJavaScriptInterfaces;
import com.ui.webview.BWebView;
import com.ui.webview.BaseJSInterface;

@BJavaScriptInterfaces(jsClass = JSUI.class,name = "webUI")
public class JSUI extends BaseJSInterface implements IJSUI {
    private static final int titleTime = 500; //隐藏显示标题的动画时间
    private OnCloseActivityCallback mCallback;
    /**
     * Title bar plus status bar height in pixels; stays -1 until the first show or hide call fills
     * it.
     */
    int titleHei = -1;

    public void setCallback(OnCloseActivityCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Starts at construction time, so an image tap within 500 ms of that also opens the viewer.
     */
    private long clickImageTime = System.currentTimeMillis();

    @JavascriptInterface
    @Override
    public void closeActivity() {
        // A registered callback replaces the default finish of the host activity.
        if (mCallback != null) {
            mCallback.onCloseActivity();
        } else {
            getIba().finish(true);
        }
    }

    @JavascriptInterface
    @Override
    public void showToast(String msg) {
        getIba().toast(msg);
    }

    @JavascriptInterface
    @Override
    public void hideTitle() {
        View root = getIba().getActivityView();
        // Posted to the view so the lookup and the animation run on the UI thread.
        root.post(() -> {
            View title = root.findViewById(R.id.webviewTitle);
            setTitleHei(title);
            JSAnimUtils.titleHideAnim(title, titleTime, titleHei);
        });
    }

    @JavascriptInterface
    @Override
    public void showTitle() {
        View root = getIba().getActivityView();
        root.post(() -> {
            View title = root.findViewById(R.id.webviewTitle);
            setTitleHei(title);
            JSAnimUtils.titleShowAnim(title, titleTime, titleHei);
        });
    }

    @JavascriptInterface
    @Override
    public void hideTitleMenu() {
        View root = getIba().getActivityView();
        root.post(() -> {
            // INVISIBLE keeps the menu's layout space, so the title does not reflow.
            root.findViewById(R.id.title_outher).setVisibility(View.INVISIBLE);
        });
    }

    @JavascriptInterface
    @Override
    public void showTitleMenu() {
        View root = getIba().getActivityView();
        root.post(() -> {
            root.findViewById(R.id.title_outher).setVisibility(View.VISIBLE);
        });
    }


    @JavascriptInterface
    @Override
    public void openImageBrowse(final String imgSrcs, final int position) {

        // 距上次记录时间超过500毫秒时只记录时间，不打开浏览
        if (System.currentTimeMillis() - clickImageTime >= 500) {
            clickImageTime = System.currentTimeMillis();
            return;
        }

        // Reached only when two calls fall within 500 ms, e.g. at 1000 and 1300 ms. The time is
        // not reset here, so further calls in that window open the viewer again.
        BaseApplication.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                String urls = imageUrlConver(imgSrcs);
                // An empty result means there is nothing to show, e.g. the web view has no current
                // URL yet.
                if ("".equals(urls)) {
                    getIba().toast("抱歉！当前页面中无法浏览图片!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("position", position);
                    intent.setClass((Context) iba, ShowWebImageActivity.class);
                    iba.toActivity(intent, 0);
                }
            }
        });
    }


    private void setTitleHei(View title) {
        // Computed once; later calls reuse the cached value.
        if (titleHei < 0) {
            float titleBarHeight = title.getContext().getResources().getDimension(R.dimen.App_TitleHeiht);
            titleHei = (int) titleBarHeight + BarUtils.getStatusBarHeight();
        }
    }

    public interface OnCloseActivityCallback {
        public boolean onCloseActivity();
    }

    public JSUI(BWebView webView) {
        super(webView);
    }

    /**
     * 把 图片地址中 不带域名-自动加上域名 带相对路径的。 转化为全路径
     */
    private String imageUrlConver(String imgSrcs) {
        StringBuffer sb = new StringBuffer();
        String currentUrl = webView.getUrl();
        if (currentUrl == null) {
            return "";
        }
        try {
            // Sources are split on commas and rejoined in the same order.
            String[] urls = imgSrcs.split("[,]");
            String rootUrl = currentUrl.substring(0, currentUrl.indexOf("/", 8));
            String relativeUrl = currentUrl.substring(0, currentUrl.lastIndexOf("/"));
            for (int i = 0; i < urls.length; i++) {
                if (urls[i].startsWith("http://") || urls[i].startsWith("https://")) {
                    sb.append(urls[i]);
                } else {
                    if (urls[i].startsWith("/")) {
                        sb.append(rootUrl + urls[i]);
                    } else {
                        sb.append(relativeUrl + "/" + urls[i]);
                    }
                }
                if (i < urls.length - 1) {
                    sb.append(",");
                }
            }
            imgSrcs = sb.toString();
        } catch (Exception e) {

        }
        // If anything throws, such as a URL with no slash after the host, the input is returned
        // unconverted.
        return imgSrcs;
    }
}
