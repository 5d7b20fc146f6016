/*
 * Shows a web page or an inline HTML string in a WebView, with the content passed in through the
 * intent that toBWebViewActivity builds. initAfter sets up the WebView, attaches three JavaScript
 * bridges, appends the current user id to the URL and loads it. The view and chrome clients then
 * drive link routing, the title, the progress bar and a record of finished page URLs. Downloads
 * from the WebView or from the webApp bridge go through startDownload: it checks storage
 * permission, probes the file with a HEAD request on an IO thread and hands the result to
 * DownloadService. On destroy, cookies and cache are wiped and the time spent on the page is
 * reported.
 */
package com.zenlevio.activitys.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.allavex.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.Applica;
import com.zenlevio.activitys.webview.jsinterfaces.JSFunction;
import com.zenlevio.activitys.webview.jsinterfaces.JSUI;
import com.zenlevio.activitys.webview.jsinterfaces.JsInteractionWebApp;
import com.zenlevio.beans.DownloadInfo;
import com.zenlevio.configs.API;
import com.zenlevio.databinding.ActivityBwebViewBinding;
import com.zenlevio.services.DownloadService;
import com.zenlevio.sutils.BaseUtil;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.ModelUtils;
import com.listener.AbsCallback;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ui.webview.BWebChromeClient;
import com.ui.webview.BWebViewClient;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class BWebViewActivity extends BaseActivity implements JsInteractionWebApp.MyDownloadListener {
    /**
     * Intent extra keys: toBWebViewActivity writes each of them and initAfter reads them back.
     */
    public static final String TITLE = "title";
    public static final String WEB_URL = "url";
    public static final String APPID = "appid";
    public static final String DATA = "data";
    public static final String TITLE_SHOW = "isTitle";

    private ActivityBwebViewBinding binding;

    /**
     * Static, so every instance shares it. initAfter sets it from the intent, uploadAppCount reads
     * it, and onDestroy resets it to empty.
     */
    public static String CURRENT_APPID = "";

    String url = null;
    String data = null;
    boolean titleShow = false;
    String titleText = "";
    boolean initLoad = true;
    /**
     * Start time in milliseconds, taken in initBefore; uploadAppCount subtracts it from the exit
     * time.
     */
    long inTime = 0L;
    boolean isError = false;

    /**
     * 下载请求头
     */
    private final static String DOWNLOAD_HEADER = "X-TOKEN-ZNX";
    /**
     * Alternate request header key. When a header map holds only this key, startDownload copies
     * its value under DOWNLOAD_HEADER.
     */
    private final static String DOWNLOAD_HEADER_ERROR = "X-TOKEN-PH";
    /**
     * 存储加载完成的URL（用于获取COOKIE）
     */
    private final Set<String> urlSet = new LinkedHashSet<>();

    /**
     * Null arguments become empty strings, so every extra is present and non-null.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity, such as the
     * application.
     */
    public static void toBWebViewActivity(Context context, String appId, String url, String data, String title, boolean showTitle) {
        if (appId == null) {
            appId = "";
        }
        if (url == null) {
            url = "";
        }
        if (data == null) {
            data = "";
        }
        if (title == null) {
            title = "";
        }

        Intent intent = new Intent(context, BWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(APPID, appId);
        intent.putExtra(DATA, data);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(TITLE_SHOW, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        inTime = System.currentTimeMillis();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.initBefore();
    }

    @Override
    protected void initAfter() {
        binding = ActivityBwebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webviewProgress.setMax(100);
        initWebSetting(binding.appWebView.getSettings());
        // The cookie token goes into the header only when the download URL's host is an app host,
        // so other sites never receive it. An empty token or a foreign host leads to a download
        // with an empty header map.
        binding.appWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showLong("onDownloadStart() 下载地址为空");
                return;
            }
            Map<String, String> header = new HashMap<>();
            String token = getDownloadToken();
            LogUtil.e(TAG, "下载URL：" + url + " mime: " + mimeType);
            if (!TextUtils.isEmpty(token) && isAppHost(url)) {
                header.put(DOWNLOAD_HEADER, token);
            }
            startDownload(url, header);
        });

        // Both shouldOverrideUrlLoading overloads delegate to handleOverrideUrlLoading, so routing
        // is the same on old and new API levels. Every finished page URL is recorded so that
        // getDownloadToken can look up its cookies later.
        binding.appWebView.setWebViewClient(new BWebViewClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return handleOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                rememberUrl(url);
                super.onPageFinished(webView, url);
            }
        });

        binding.appWebView.setWebChromeClient(new BWebChromeClient(binding.appWebView) {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                loading(newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                setThisTitle(title);
            }
        });

        // Page script can reach these objects as window.webview, window.webApp and window.webUI.
        // webApp reports downloads back to this activity through startDownload.
        binding.appWebView.addJavascriptInterface(new JSFunction(binding.appWebView), "webview");

        JsInteractionWebApp jsInteractionWebApp = new JsInteractionWebApp(binding.appWebView);
        jsInteractionWebApp.setDownloadListener(this);
        binding.appWebView.addJavascriptInterface(jsInteractionWebApp, "webApp");
        binding.appWebView.addJavascriptInterface(new JSUI(binding.appWebView), "webUI");

        url = getIntent().getStringExtra(WEB_URL);
        LogUtil.e(TAG, "访问地址：" + url);
        if (!TextUtils.isEmpty(url)) {
            if (uriHasQuery(url)) {
                url += "&userId=" + ((Applica) Applica.getInstance()).getCurrentUserId();
            } else {
                url += "?userId=" + ((Applica) Applica.getInstance()).getCurrentUserId();
            }
        }
        data = getIntent().getStringExtra(DATA);
        // This can be null when the intent was not built by toBWebViewActivity; uploadAppCount
        // tests it with TextUtils.isEmpty.
        CURRENT_APPID = getIntent().getStringExtra(APPID);
        titleShow = getIntent().getBooleanExtra(TITLE_SHOW, false);
        if (!titleShow) {
            binding.webviewTitle.titleContentLayout.setVisibility(View.GONE);
        }
        // With neither a URL nor HTML the activity stays open but blank, and the retry, title and
        // back-button listeners below are never set.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            toast("数据丢失");
            return;
        }
        // The error page is retried by reloading the current page after clearing the error flag.
        binding.web404Layout.setOnClickListener(v -> {
            isError=false;
            binding.appWebView.reload();
        });
        titleText = getIntent().getStringExtra(TITLE);
        setThisTitle(titleText);

        // A URL takes precedence over HTML data when both are present. The map is passed as extra
        // HTTP request headers, so the user token is sent as a TOKEN header on this first request
        // only.
        if (ModelUtils.isNotNull(url)) {
            Map<String, String> cookie = new HashMap<>();
            cookie.put("TOKEN", ((Applica) mBaseApplication).getUserToken());
            binding.appWebView.loadUrl(url, cookie);
        } else if (ModelUtils.isNotNull(data)) {
            // The base URL is null here, so root-relative links are first rewritten to absolute
            // ones on NEWS_HOST.
            data = DataUtils.addHrefHost(data, DataUtils.HREF_KEY);
            binding.appWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }

        // The title-bar back button walks the WebView history first and closes the activity only
        // when no history is left.
        binding.webviewTitle.titleBack.setOnClickListener(v -> {
            if (binding.appWebView.canGoBack()) {
                binding.appWebView.goBack();
            } else finish(true);
        });

        binding.webviewTitle.titleOuther.setOnClickListener(v -> {
            toast("标题栏菜单操作");
        });
    }

    /**
     * Reports the stay length in whole seconds, truncated; for example, 95400 ms after inTime
     * gives "95". Nothing is sent when no app id is set, and the callback ignores the outcome.
     */
    private void uploadAppCount() {
        Applica applica = (Applica) mBaseApplication;
        long outTime = System.currentTimeMillis();
        long activeCount = (outTime - inTime) / 1000;
        // 停留时长（秒）
        String time = "";
        try {
            time = String.valueOf(activeCount);
        } catch (Exception e) {
            e.printStackTrace();
            time = "0";
        }

        if (!TextUtils.isEmpty(CURRENT_APPID)) {
            //微应用调用接口
            API.monitorApp monitorApp = new API.monitorApp(applica.getCurrentUserId(), applica.getUserType(), CURRENT_APPID, "0", time);
            monitorApp.sendRequestPost(new AbsCallback<String>() {
                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * A title from the intent always wins. Page titles from onReceivedTitle show only when that
     * title is empty, and an empty page title falls back to the default text.
     */
    private void setThisTitle(String str) {
        if (titleText != null && !"".equals(titleText)) {
            binding.webviewTitle.titleText.setText(titleText);
        } else {
            if (str == null || "".equals(str)) {
                str = "详情";
            }
            binding.webviewTitle.titleText.setText(str);
        }
    }

    /**
     * Progress 100 hides both the bar and the loading overlay. Any lower value shows both and
     * updates the bar, whose maximum is set to 100 in initAfter.
     */
    private void loading(int progress) {
        if (progress == 100) {
            binding.webviewProgress.setVisibility(View.GONE);
            binding.appWebLoading.setVisibility(View.GONE);
        } else {
            if (initLoad) {
                initLoad = false;
            }
            if (binding.webviewProgress.getVisibility() == View.GONE) {
                binding.webviewProgress.setVisibility(View.VISIBLE);
            }
            if (binding.appWebLoading.getVisibility() == View.GONE) {
                binding.appWebLoading.setVisibility(View.VISIBLE);
            }
            binding.webviewProgress.setProgress(progress);
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void requestPermissionSuccess() {
    }

    @Override
    protected void onDestroy() {
        // Cleanup errors are caught so that super.onDestroy and the report below still run.
        // uploadAppCount reads CURRENT_APPID, so it has to run before that field is reset.
        try {
            clearCookie();
            binding.appWebView.clearCache(true);
            binding.appWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        uploadAppCount();
        CURRENT_APPID = "";
        urlSet.clear();
    }

    // 回退键监听
    @Override
    public void onBackPressed() {
        // The hardware back key navigates WebView history before leaving the activity.
        if (binding.appWebView.canGoBack()) {
            binding.appWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the WebView subclass so it can handle results of activities
        // it started.
        binding.appWebView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startDownload(String downloadUrl, Map<String, String> header) {
        // Header keys are logged, but their values are not.
        if (header != null && !header.isEmpty()) {
            for (String key : header.keySet()) {
                LogUtil.e(TAG, "startDownload() header Key:" + key);
            }
        }
        // Example: a map holding only DOWNLOAD_HEADER_ERROR=t gains DOWNLOAD_HEADER=t. A map that
        // already has DOWNLOAD_HEADER is left unchanged.
        if (header != null && !header.isEmpty() && header.containsKey(DOWNLOAD_HEADER_ERROR) && !header.containsKey(DOWNLOAD_HEADER)) {
            String token = header.get(DOWNLOAD_HEADER_ERROR);
            if (!TextUtils.isEmpty(token)) {
                header.put(DOWNLOAD_HEADER, token);
            }
        }
        // 检查权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6, storage permission is granted at install time, so there is no
            // runtime check.
            submitDownloadInfo(downloadUrl, header);
        } else {
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                submitDownloadInfo(downloadUrl, header);
            } else {
                // Without the permission, the download continues only if the user agrees in the
                // dialog and then grants access.
                showRequestPermissionDialog(downloadUrl, header);
            }
        }
    }

    private void initWebSetting(WebSettings webSetting) {
        webSetting.setJavaScriptEnabled(true);
        // 设置是否允许WebView使用Javascript
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许js弹出窗口
        webSetting.setAllowFileAccess(true);
        // 允许WebView使用File协议
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置布局算法使之适应屏幕
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // 支持缩放,缩放按钮
        webSetting.setUseWideViewPort(true);
        // 使用广角
        webSetting.setSupportMultipleWindows(true);
        // 多窗口
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setDisplayZoomControls(false);// 不显示缩放按钮
        webSetting.setAllowFileAccess(true);// 可以读取文件
        webSetting.setLoadsImagesAutomatically(true); // 加载图片
        webSetting.setDefaultTextEncodingName("utf-8");// 设置编码格式

        // 开启 database storage API 功能
        webSetting.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Stops pages loaded from file URLs from reading other files or other origins.
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /**
     * The LinkedHashSet ignores duplicates and keeps the order in which URLs were first seen;
     * getDownloadToken depends on that order.
     */
    private void rememberUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urlSet.add(url);
    }

    // 从访问过的URL的Cookie中获取下载TOKEN
    // 存储Cookie值的格式：key1=value;key2=value;key3=value
    private String getDownloadToken() {
        // Scans every remembered URL in insertion order, and a later match overwrites an earlier
        // one, so the last page holding the cookie wins. Example: "a=1; X=abc" with X as
        // DOWNLOAD_HEADER splits into "a=1" and "X=abc"; the key prefix and "=" are removed,
        // giving "abc". Returns empty when no URL is recorded or none carries the cookie.
        if (urlSet.isEmpty()) {
            return "";
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String token = "";

        for (String url : urlSet) {
            String cookies = cookieManager.getCookie(url);
            if (!TextUtils.isEmpty(cookies)) {
                String[] split = cookies.split(";");
                for (String str : split) {
                    if (str != null) {
                        String s = str.trim();
                        if (!s.isEmpty() && s.startsWith(DOWNLOAD_HEADER)) {
                            token = s.substring(DOWNLOAD_HEADER.length());
                            if (token.startsWith("=")) {
                                token = token.substring(1);
                            }
                        }
                    }
                }
            }
        }
        return token;
    }

    private void clearCookie() {
        // Removes every cookie in the app's WebView cookie store, not only those of this page.
        CookieManager.getInstance().removeAllCookie();
        binding.appWebView.clearCache(true);
    }

    private DownloadInfo getDownloadInfo(String downloadUrl, Map<String, String> header) throws IOException {
        // A HEAD request fetches the headers without the file body. The call below blocks, so this
        // method must run off the main thread, as submitDownloadInfo arranges.
        Request.Builder builder = new Request.Builder().url(downloadUrl).head();
        if (header != null && !header.isEmpty()) {
            for (String key : header.keySet()) {
                String value = header.get(key);
                if (key != null && value != null) {
                    builder.addHeader(key, value);
                }
            }
        }

        Response response = Applica.getHttpClient().newCall(builder.build()).execute();

        // 获取文件名，如 attachment;filename=output.bin
        String fileName = "";
        String responseHeader = response.header("Content-Disposition", "");
        if (TextUtils.isEmpty(responseHeader)) {
            responseHeader = response.header("content-disposition", "");
        }
        // The response is closed as soon as the header has been read, because a HEAD response has
        // no body to consume.
        response.close();
        LogUtil.e(TAG, "responseHeader: " + responseHeader);
        if (TextUtils.isEmpty(responseHeader)) {
            LogUtil.e(TAG, "无法获取文件信息");
            throw new IllegalArgumentException("无法获取文件信息");
        }
        // Splits on semicolons and trims the spaces around them. For example, attachment;
        // filename="a.pdf" yields "attachment" and "filename=\"a.pdf\"", and the loop below
        // reduces the second to a.pdf.
        String[] params = responseHeader.split("\\s*;\\s*");
        for (String str : params) {
            LogUtil.e(TAG, "str: " + str);
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (str.startsWith("fileName=") || str.startsWith("filename=")) {
                // "fileName=" and "filename=" are the same length, so a single substring works for
                // both spellings.
                fileName = str.substring("fileName=".length()).replace("\"", "");
                break;
            }
        }
        // Keeps only the last path segment, so "../x/a.pdf" becomes "a.pdf". An empty, "." or ".."
        // name is replaced by the current time in milliseconds.
        fileName = new File(fileName.trim()).getName().trim();
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = System.currentTimeMillis() + "";
        }
        // 检查存储目录
        File externalFilesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String savePath = "";
        File downloadDirectory = new File(externalFilesDir, "download");
        if (downloadDirectory.exists() && downloadDirectory.isDirectory()) {
            savePath = downloadDirectory.getAbsolutePath() + "/" + fileName;
        } else {
            File fileDirectory = new File(externalFilesDir, "Download");
            if (fileDirectory.exists() && fileDirectory.isDirectory()) {
                savePath = fileDirectory.getAbsolutePath() + "/" + fileName;
            } else {
                boolean isCreated = fileDirectory.mkdirs();
                if (isCreated) {
                    savePath = fileDirectory.getAbsolutePath() + "/" + fileName;
                }
            }
        }
        if (TextUtils.isEmpty(savePath)) {
            // Thrown inside the Observable in submitDownloadInfo, so it reaches the error handler
            // there and shows a failure toast.
            throw new IllegalArgumentException("文件存储路径为空");
        }
        DownloadInfo info = new DownloadInfo();
        info.setFileName(fileName);
        info.setUrl(downloadUrl);
        info.setHeader(header);
        info.setSavePath(savePath);
        return info;
    }

    private void showRequestPermissionDialog(String downloadUrl, Map<String, String> header) {
        // Explains why the permission is needed before the system prompt appears. Declining the
        // dialog cancels the download without asking the system.
        BaseUtil.showDialog(mContext, "权限申请", "APP存储文件需要文件读写权限，请授予APP相关权限", isConfirm -> {
            if (isConfirm) {
                // RxPermissions emits true only when both permissions are granted.
                new RxPermissions(BWebViewActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(result -> {
                    if (result) {
                        submitDownloadInfo(downloadUrl, header);
                    } else {
                        ToastUtils.showShort("你已拒绝授予APP权限,文件下载已取消");
                    }
                }, throwable -> {
                    ToastUtils.showShort("权限申请异常，文件下载失败");
                });
            } else {
                ToastUtils.showLong("你已取消授权,文件下载失败");
            }
        });
    }

    private void submitDownloadInfo(String downloadUrl, Map<String, String> header) {
        // getDownloadInfo runs on the IO scheduler, and its result comes back on the main thread.
        // Any exception from the HEAD request or from path checks goes to the error callback.
        Observable.create((ObservableOnSubscribe<DownloadInfo>) emitter -> {
            DownloadInfo info = getDownloadInfo(downloadUrl, header);
            emitter.onNext(info);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(downloadInfo -> {
            ToastUtils.showShort("文件开始下载");
            DownloadService.startDownloadService(mContext, downloadInfo);
        }, throwable -> {
            LogUtil.e(TAG, "错误信息：" + throwable.getMessage());
            ToastUtils.showShort("文件下载失败");
        });
    }

    /**
     * 判断URL里面是否有参数
     */
    private boolean uriHasQuery(String url) {
        // Returns false for empty or unparseable input.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (!TextUtils.isEmpty(uri.getQuery())) {
            return true;
        }

        String path = url.substring((uri.getScheme() + "://" + uri.getAuthority()).length());
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.indexOf("?") >= 0) {
            return true;
        }
        return false;
    }

    private boolean handleOverrideUrlLoading(WebView webView, String url) {
        // 都是空的时候,页面空白标识
        if (TextUtils.isEmpty(url) || url.equals("about:blank")) {
            // Returning true stops the WebView from loading anything.
            return true;
        }

        // The prefix check covers both http and https. App hosts stay in this WebView, and any
        // other web link opens in an external app.
        if (url.startsWith("http")) {
            if (isAppHost(url)) {
                webView.loadUrl(url);// 加载新的URL地址
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));// 外部网页交给系统浏览器
            }
            return true;
        }
        // Other schemes return false, which lets the WebView handle them itself.
        return false;
    }

    /**
     * 是否为应用自己的主机：本页打开的微应用地址、接口与新闻的主机
     */
    private boolean isAppHost(String link) {
        // Compares hosts case-insensitively against the page URL this activity opened,
        // API.BASE_URL and API.NEWS_HOST. A link with no host is never an app host.
        String host = Uri.parse(link).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(String.valueOf(url)).getHost())
                || host.equalsIgnoreCase(Uri.parse(API.BASE_URL).getHost()) || host.equalsIgnoreCase(Uri.parse(API.NEWS_HOST).getHost()));
    }
}
