/*
 * Gives page script, under the name "webApp", read access to the signed-in user's id, token, name,
 * type, avatar URL and login state, all taken from the application object. It also forwards page
 * download requests to a listener that the host sets with setDownloadListener. Without a listener,
 * both download calls return without doing anything.
 */
package com.zenlevio.activitys.webview.jsinterfaces;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.allavex.BaseApplication;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.Applica;
import com.zenlevio.activitys.webview.jsinterfaces.intfs.IJsInteractionWebApp;
import com.zenlevio.configs.API;
import com.zenlevio.sutils.LogUtil;
import com.ui.webview.BJavaScriptInterfaces;
import com.ui.webview.BWebView;
import com.ui.webview.BaseJSInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用 web、android 交互接口.
 * <p>
 * web 不要调用本地耗时函数，这会堵塞网页线程，导致网页点击不动，滑动不流畅。
 */
@BJavaScriptInterfaces(jsClass = JsInteractionWebApp.class, name = "webApp")
public class JsInteractionWebApp extends BaseJSInterface implements IJsInteractionWebApp {

    public static final String TAG = "JsInteractionWebApp";
    private MyDownloadListener downloadListener;

    /**
     * Application instance captured once when the bridge is created.
     */
    private Applica mApp = (Applica) Applica.getInstance();

    public JsInteractionWebApp(BWebView webView) {
        super(webView);
    }

    /**
     * web 端用户id
     */
    @JavascriptInterface
    @Override
    public String getUserId() {
        return mApp.getCurrentUserId();

    }


    /**
     * web 端用户token
     */
    @JavascriptInterface
    public String getUserToken() {
        return mApp.getUserToken();
    }

    /**
     * 预览文件
     */
    @JavascriptInterface
    public void previewFile(String filesUrl) {
    }

    /**
     * 预览图片
     * images  图片链接集合
     */
    @JavascriptInterface
    public void previewImage(String[] images, int i) {
    }

    @JavascriptInterface
    public void onClientDownload(String url, Map<String, String> header, String mimeType,long contentLength) {
        LogUtil.e(TAG, "onClientDownload() 1111");
        // Nothing happens until setDownloadListener has been called; an empty URL only shows a
        // toast.
        if (downloadListener == null) return;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showLong("下载地址为空");
            return;
        }
        downloadListener.startDownload(url, header);
    }

    @JavascriptInterface
    public void onClientDownload(String url, String header, String mimeType,long contentLength) {
        LogUtil.e(TAG, "onClientDownload() 2222  url:" + url +" header: " +header +"  mimeType: " +mimeType);
        if (downloadListener == null) return;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showLong("下载地址为空");
            return;
        }
        Map<String, String> realHeader = new HashMap<>();
        // An empty header or the literal "undefined" sent from script leaves the header map empty.
        if (TextUtils.isEmpty(header) || "undefined".equals(header)) {
            //没有header ...
        } else {
            try {
                // Each JSON value is stored as its toString form and null values are dropped, e.g.
                // {"a":1,"b":null} gives a="1".
                Map<String, Object> headerMap =  JSONObject.parseObject(header).getInnerMap();
                for (String key : headerMap.keySet()) {
                    Object o = headerMap.get(key);
                    if (o != null) {
                        realHeader.put(key, o.toString());
                    }
                }
            } catch (Exception e) {
                // After malformed JSON is logged, the download still starts, with whatever headers
                // were copied before the failure.
                LogUtil.e(TAG, "header json 格式化为空");
            }
        }
        downloadListener.startDownload(url, realHeader);
    }

    @JavascriptInterface
    @Override
    public String getUserName() {
        return mApp.getUserName();
    }

    @JavascriptInterface
    @Override
    public boolean getLoginStatus() {
        // Logged in means the application holds a current user object.
        return mApp.getCurrentUser() != null;
    }

    @JavascriptInterface
    @Override
    public String getUserType() {
        return mApp.getUserType();
    }

    @JavascriptInterface
    @Override
    public String getUserHeaderImg() {
        // The avatar URL is built from the current user id through the API helper.
        String userId = ((Applica) BaseApplication.getInstance()).getCurrentUserId();
        return new API.getUserHeader(null).getUrl(userId);
    }

    @Override
    public void breakApp() {
        getIba().finish(true);
    }

    public void setDownloadListener(MyDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Implemented by the host to run a download with the given URL and request headers.
     */
    public interface MyDownloadListener {
        void startDownload(String url, Map<String, String> header);
    }
}
