/*
 * Hosts a web page in a WebView that is rebuilt on each login and torn down on logout, and answers
 * that page's file-upload and download requests. attachWebView builds the view and wires in the
 * download listener, a URL filter that keeps navigation on the start page's host, the file-chooser
 * client and three script bridges. Uploads run from a chooser callback, to the picker activity, to
 * onActivityResult, to handleFileUpload, which answers and clears the pending callback. Downloads
 * take a token from the cookies of remembered URLs, check storage permission, issue a HEAD request
 * on an IO thread to build a DownloadInfo, and then start DownloadService on the main thread.
 * Login and logout notices arrive through onNotifyMessage, which is ignored unless viewIsInit is
 * set.
 */
package com.zenlevio.activitys.main.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.webview.jsinterfaces.JSFunction;
import com.zenlevio.activitys.webview.jsinterfaces.JSUI;
import com.zenlevio.activitys.webview.jsinterfaces.JsInteractionWebApp;
import com.zenlevio.beans.DownloadInfo;
import com.zenlevio.services.DownloadService;
import com.zenlevio.sutils.BaseUtil;
import com.zenlevio.sutils.LogUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ui.webview.BWebView;
import com.ui.webview.BWebViewClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * ZNX 网页界面
 */
public class ZNXFragment extends Fragment implements JsInteractionWebApp.MyDownloadListener, OnNotifyMessageListener {

    private static final String TAG = "ZNXFragment";

    /**
     * Start page. Its host alone decides which links may load and which downloads receive the
     * token.
     */
    private static final String ZNX_URL = "http://app.example/static/znx/index.html#/";

    /**
     * Shared by openFileChooseActivity and onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE = 100;
    // 下载凭证请求头
    private static final String DOWNLOAD_HEADER = "X-TOKEN-ZNX";

    // 备用凭证请求头
    private static final String DOWNLOAD_HEADER_ERROR = "X-TOKEN-PH";

    /**
     * Set in onAttach and used for dialogs, the WebView and the download service.
     */
    private Context mContext;
    /**
     * Replaced by each attachWebView call and set to null in onDestroyView.
     */
    private BWebView mWebView;

    /**
     * Kept across view recreations, so the layout is inflated only once per fragment instance.
     */
    private View mContentView;
    private FrameLayout mWebContentView;
    private ConstraintLayout mErrorView;

    /**
     * Insertion-ordered, duplicate-free set of visited URLs. getDownloadToken reads the cookies of
     * each one.
     */
    private final Set<String> urlSet = new LinkedHashSet<>();

    /**
     * 文件上传回调
     */
    private ValueCallback<Uri> mUploadFileCallback;
    /**
     * At most one pending callback of each kind. Each is answered exactly once, then set to null
     * by handleFileUpload.
     */
    private ValueCallback<Uri[]> mUploadFileCallbacks;

    /**
     * View是否已经初始化
     */
    private boolean viewIsInit = false;

    /**
     * Returns a new instance on each call. Nothing is shared between calls.
     */
    public static ZNXFragment getInstance() {
        return new ZNXFragment();
    }

    /**
     * Registration here is paired with unregistration in onDetach, so notices can arrive before
     * the view exists. viewIsInit guards against that.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        NotifyMsgManager.getInstance().registerObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            // 加载布局
            mContentView = inflater.inflate(R.layout.fragment_znx, container, false);
        }
        // The spacer's height is reset to the status bar height on every view creation, including
        // when the inflated layout is reused.
        View mStatusBar = mContentView.findViewById(R.id.m_status_bar);
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        mStatusBar.setLayoutParams(layoutParams);

        mErrorView = mContentView.findViewById(R.id.m_error_View);
        Button mErrorBtn = mContentView.findViewById(R.id.m_error_Btn);
        mWebContentView = mContentView.findViewById(R.id.m_content_View);

        mErrorBtn.setOnClickListener(v -> ((Applica) Applica.getInstance()).login());
        return mContentView;
    }

    /**
     * The WebView is attached before viewIsInit is set, so onNotifyMessage never sees a half-built
     * view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachWebView();
        viewIsInit = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so notices arriving during teardown do not touch mWebView after it is set
        // to null.
        viewIsInit = false;
        if (mWebView != null && mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes all cookies. By this point onDestroyView has usually set mWebView to null, so
        // the cache clear inside clearCookie is skipped.
        clearCookie();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        NotifyMsgManager.getInstance().unRegisterObserver(this);
        super.onDetach();
    }

    /**
     * Every branch ends in onFileSelectCallback, so a pending web upload callback is always
     * answered, with null on any failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e(TAG, "回调失败: " + resultCode);
            onFileSelectCallback(null);
            return;
        }
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                LogUtil.e(TAG, "data 为空");
                onFileSelectCallback(null);
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                LogUtil.e(TAG, "uri 为空");
                onFileSelectCallback(null);
                return;
            }
            // A URI that cannot be mapped to an existing regular file, such as a directory, is
            // treated as a cancelled pick.
            File file = UriUtils.uri2File(uri);
            if (file == null || !file.exists() || file.isDirectory()) {
                LogUtil.e(TAG, "文件 为空");
                onFileSelectCallback(null);
                return;
            }
            // Only a single file path is passed on, even to the multi-file callback.
            onFileSelectCallback(Arrays.asList(file.getAbsolutePath()));
            return;
        }
        // Unknown request codes also cancel any pending upload.
        LogUtil.e(TAG, "其它请求码");
        onFileSelectCallback(null);
    }

    /**
     * 宿主 Activity 收到的结果(网页桥接口启动的页面)交给 WebView
     */
    public boolean onWebActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false once the WebView has been destroyed, so the host can treat the result as
        // unhandled.
        return mWebView != null && mWebView.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when the back press was used for web history. At the first page the host
     * handles it.
     */
    public boolean onBackCall() {
        if (mWebView == null) {
            return false;
        }
        if (!mWebView.canGoBack()) {
            return false;
        }
        mWebView.goBack();
        return true;
    }

    /**
     * 开始下载
     */
    @Override
    public void startDownload(String fileUrl, Map<String, String> header) {
        // Only header names are logged, not their values.
        if (header != null && !header.isEmpty()) {
            Set<String> headerKeys = header.keySet();
            for (String mKey : headerKeys) {
                LogUtil.e(TAG, "startDownload() header Key:" + mKey);
            }
        }

        // 部分网页的凭证参数名不同，转换为统一的请求头
        if (header != null && !header.isEmpty() && header.containsKey(DOWNLOAD_HEADER_ERROR) && !header.containsKey(DOWNLOAD_HEADER)) {
            String downloadToken = header.get(DOWNLOAD_HEADER_ERROR);
            if (!TextUtils.isEmpty(downloadToken)) {
                header.put(DOWNLOAD_HEADER, downloadToken);
            }
        }

        // 6.0 以上需要外部存储写入权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isGranted) {
                submitDownloadInfo(fileUrl, header);
            } else {
                showRequestPermissionDialog(fileUrl, header);
            }
        } else {
            // 低于6.0的系统 直接申请下载
            submitDownloadInfo(fileUrl, header);
        }
    }

    /**
     * Applied once to each new WebView before any page loads. JavaScript, DOM storage, multiple
     * windows and zoom without on-screen controls are on, while file-URL pages get no file or
     * cross-origin access.
     */
    private void initWebSetting(WebSettings setting) {
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setSupportMultipleWindows(true);
        setting.setAppCacheEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDisplayZoomControls(false);
        setting.setAllowFileAccess(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /**
     * Empty URLs are skipped. Duplicates keep their first position in the set.
     */
    private void rememberUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urlSet.add(url);
    }

    /**
     * 获取下载 Token
     */
    private String getDownloadToken() {
        // Returns an empty string when no URL is remembered or no cookie matches. When several
        // cookies match, the last one found across all URLs wins.
        if (urlSet.isEmpty()) {
            return "";
        }

        // 凭证
        String downloadToken = "";
        CookieManager cookieManager = CookieManager.getInstance();
        for (String webUrl : urlSet) {
            String cookies = cookieManager.getCookie(webUrl);
            if (TextUtils.isEmpty(cookies)) {
                continue;
            }
            // Cookie 以分号分隔
            String[] cookieStr = cookies.split(";");
            for (String cookie : cookieStr) {
                if (cookie == null) {
                    continue;
                }
                cookie = cookie.trim();
                if (cookie.isEmpty()) {
                    continue;
                }
                if (cookie.startsWith(DOWNLOAD_HEADER + "=")) {
                    downloadToken = cookie.substring(DOWNLOAD_HEADER.length() + 1);
                }
            }
        }
        return downloadToken;
    }

    /**
     * 是否为 ZNX 页面所在的主机
     */
    private static boolean isZnxHost(String url) {
        // Compares hosts only, so scheme, port and path may differ. A URL with no host parses to
        // null and never matches.
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ZNX_URL).getHost());
    }

    /**
     * 清除 Cookie
     */
    private void clearCookie() {
        // Clears cookies for every site in the process-wide CookieManager, not just this page.
        CookieManager.getInstance().removeAllCookie();
        if (mWebView != null) {
            mWebView.clearCache(true);
        }
    }

    /**
     * 获取下载文件信息 (此方法存在网络请求，需要在工作线程中使用)
     *
     * @param fileUrl 下载地址
     * @return DownloadInfo
     */
    private DownloadInfo getDownloadInfo(String fileUrl, Map<String, String> header) throws IOException {

        // Sends a HEAD request carrying every header pair whose name and value are both non-null.
        // execute() blocks, so callers must stay off the main thread.
        Request.Builder builder = new Request.Builder().url(fileUrl).head();
        if (header != null && !header.isEmpty()) {
            Set<String> headerKeys = header.keySet();
            for (String mKey : headerKeys) {
                String mValue = header.get(mKey);
                if (mKey != null && mValue != null) {
                    builder.addHeader(mKey, mValue);
                }
            }
        }

        Response response = Applica.getHttpClient().newCall(builder.build()).execute();
        // The response is closed right after the header is read. A missing header becomes "" and
        // raises an exception, which submitDownloadInfo reports as a failed download.
        String responseHeader = response.header("Content-Disposition", "");
        response.close();
        LogUtil.e(TAG, "responseHeader: " + responseHeader);
        if (TextUtils.isEmpty(responseHeader)) {
            LogUtil.e(TAG, "无法获取文件信息");
            throw new IllegalArgumentException("无法获取文件信息");
        }

        // For example, `attachment; filename="a.pdf"` yields the segment `filename="a.pdf"`,
        // matched case-insensitively, which becomes "a.pdf" after quote stripping. A `filename*=`
        // segment does not match.
        String[] responseHeaderSplitList = responseHeader.split(";");
        String fileName = "";
        for (String str : responseHeaderSplitList) {
            LogUtil.e(TAG, "str: " + str);
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (str.regionMatches(true, 0, "fileName=", 0, "fileName=".length())) {
                fileName = str.substring("fileName=".length());
                break;
            }
        }
        fileName = fileName.trim();
        // With no name in the header, the last URL path segment is used. For a quoted name, only
        // matching outer quotes of one kind are removed.
        if (TextUtils.isEmpty(fileName)) {
            try {
                fileName = Uri.parse(fileUrl).getLastPathSegment();
            } catch (Exception e) {
                fileName = "" + SystemClock.currentThreadTimeMillis();
            }
        } else if (fileName.startsWith("'") && fileName.endsWith("'")) {
            fileName = fileName.substring(1, fileName.length() - 1);
        } else if (fileName.startsWith("\"") && fileName.endsWith("\"")) {
            fileName = fileName.substring(1, fileName.length() - 1);
        }

        // Saves into the app-specific external downloads directory. requireNonNull throws when
        // external storage is unavailable.
        File externalFilesDir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Objects.requireNonNull(externalFilesDir, "不存在外部存储");
        String savePath = externalFilesDir.getAbsolutePath() + "/" + fileName;

        if (TextUtils.isEmpty(savePath)) {
            throw new IllegalArgumentException("文件存储路径为空");
        }

        // Canonical paths resolve "..". For example, the file name "../x" resolves outside the
        // base directory and is rejected. An empty name resolves to the base directory itself,
        // which also fails the separator check.
        String baseDirPath = externalFilesDir.getCanonicalPath();
        String canonicalSavePath = new File(savePath).getCanonicalPath();
        if (!canonicalSavePath.startsWith(baseDirPath + File.separator)) {
            LogUtil.e(TAG, "文件存储路径无效: " + savePath);
            throw new IllegalArgumentException("文件存储路径无效");
        }

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setFileName(fileName);
        downloadInfo.setUrl(fileUrl);
        // The same header map is stored, including any token added by startDownload.
        downloadInfo.setHeader(header);
        downloadInfo.setSavePath(savePath);
        return downloadInfo;
    }

    /**
     * 展示请求权限弹窗，引导用户授权APP存储权限
     *
     * @param fileUrl 下载地址
     * @param header  请求头
     */
    private void showRequestPermissionDialog(String fileUrl, Map<String, String> header) {
        // Permissions are requested only after the user confirms. The RxPermissions result is true
        // only when both storage permissions are granted.
        BaseUtil.showDialog(mContext, "权限申请", "APP存储文件需要文件读写权限，请授予APP相关权限", isConfirm -> {
            if (isConfirm) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        submitDownloadInfo(fileUrl, header);
                    } else {
                        ToastUtils.showShort("你已拒绝授予APP权限,文件下载已取消");
                    }
                }, throwable -> ToastUtils.showShort("权限申请异常，文件下载失败"));
            } else {
                ToastUtils.showLong("你已取消授权,文件下载失败");
            }
        });
    }

    /**
     * 提交下载信息
     */
    private void submitDownloadInfo(String downloadUrl, Map<String, String> header) {
        LogUtil.e(TAG, "文件地址：" + downloadUrl);
        // getDownloadInfo runs on the IO scheduler and the result is handled on the main thread.
        // Any exception it throws, including an IO error, a missing header, a bad path or missing
        // storage, ends in the failure toast.
        Observable.create((ObservableOnSubscribe<DownloadInfo>) emitter -> emitter.onNext(getDownloadInfo(downloadUrl, header)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadInfo -> {
                    // 提交下载任务
                    ToastUtils.showShort("文件开始下载");
                    DownloadService.startDownloadService(mContext, downloadInfo);
                }, throwable -> {
                    LogUtil.e(TAG, "错误信息：" + throwable.getMessage());
                    ToastUtils.showShort("文件下载失败");
                });
    }

    @Override
    public void onNotifyMessage(int notifyCode, Bundle bundle) {
        // Notices are dropped before onViewCreated and after onDestroyView, because mWebView and
        // the container views may be null then.
        if (!viewIsInit) {
            return;
        }
        // Logout clears history, cache and cookies and shows the error view, whose button starts
        // the login again.
        if (notifyCode == TYPE_USER_EXIT) {
            // 清空WebView，显示错误页
            mWebView.clearHistory();
            mWebView.clearCache(true);
            clearCookie();
            mWebContentView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else if (notifyCode == TYPE_USER_LOGIN) {
            mWebContentView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            // Login rebuilds the WebView from scratch, and attachWebView loads the start page when
            // a user id is present.
            attachWebView();
        } else if (notifyCode == TYPE_UPDATE_APP_NUMBER) {
            // The unread count refreshes only while the page is at the root of its history. It
            // runs the page's refreshUnread function through a javascript: URL.
            if (!mWebView.canGoBack()) {
                LogUtil.e(TAG, "不能再后退了");
                mWebView.loadUrl("javascript:window.refreshUnread()");
            }
        }
    }

    /**
     * 打开文件选择器
     */
    private void openFileChooseActivity() {
        // Accepts any MIME type but only openable content. If no activity can start, the pending
        // upload is cancelled at once.
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//无类型限制
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            onFileSelectCallback(null);
        }
    }

    /**
     * With no pending callback there is nothing to answer, and handleFileUpload(null) does
     * nothing. Otherwise only the first path is used, and an empty path counts as a cancel.
     */
    private void onFileSelectCallback(List<String> pathList) {
        if (mUploadFileCallback == null && mUploadFileCallbacks == null) {
            // 不需要继续了
            handleFileUpload(null);
            return;
        }
        if (pathList != null && !pathList.isEmpty()) {
            String path = pathList.get(0);
            if (!TextUtils.isEmpty(path)) {
                handleFileUpload(path);
            } else {
                handleFileUpload(null);
            }
            return;
        }
        handleFileUpload(null);
    }

    /**
     * A null path cancels both callback kinds. Each callback is set to null after answering, so
     * the WebView can open the chooser again.
     */
    private void handleFileUpload(String path) {
        if (path == null) {
            // 取消了选择
            if (mUploadFileCallback != null) {
                mUploadFileCallback.onReceiveValue(null);
                mUploadFileCallback = null;
            }
            if (mUploadFileCallbacks != null) {
                mUploadFileCallbacks.onReceiveValue(null);
                mUploadFileCallbacks = null;
            }
            return;
        }

        Uri uri = null;
        try {
            // Below API 24 a plain file Uri is used. From API 24, UriUtils.file2Uri converts the
            // file. If conversion fails, uri stays null and both callbacks receive null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(new File(path));
            } else {
                uri = UriUtils.file2Uri(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mUploadFileCallback != null) {
            mUploadFileCallback.onReceiveValue(uri);
            mUploadFileCallback = null;
        }
        if (mUploadFileCallbacks != null) {
            if (uri != null) {
                mUploadFileCallbacks.onReceiveValue(new Uri[]{uri});
            } else {
                mUploadFileCallbacks.onReceiveValue(null);
            }
            mUploadFileCallbacks = null;
        }
    }

    /**
     * 添加 WebView
     */
    private void attachWebView() {
        // Teardown removes the three bridges by the names used when adding them below, clears the
        // page's state, destroys the view and detaches it from its parent.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("webview");
            mWebView.removeJavascriptInterface("webUI");
            mWebView.removeJavascriptInterface("webApp");
            mWebView.clearHistory();
            clearCookie();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView = null;
        }
        if (mWebContentView != null) {
            mWebContentView.removeAllViews();
        }

        // Logged-in state is read from the app's static user id. Without one, the error view shows
        // and no page is loaded.
        if (!TextUtils.isEmpty(Applica.getStaticUserId())) {
            mErrorView.setVisibility(View.GONE);
            mWebContentView.setVisibility(View.VISIBLE);
        } else {
            mWebContentView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }

        mWebView = new BWebView(mContext);
        mWebContentView.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initWebSetting(mWebView.getSettings());
        // Tokens from the cookie jar are attached only to downloads on the start page's host. For
        // example, a download from another host is sent with an empty header map.
        mWebView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtils.showLong("onDownloadStart() 下载地址为空");
                return;
            }

            Map<String, String> headers = new HashMap<>();
            String downloadToken = getDownloadToken();
            LogUtil.e(TAG, "下载URL：" + downloadUrl);
            // 凭证只发给本应用的主机
            if (!TextUtils.isEmpty(downloadToken) && isZnxHost(downloadUrl)) {
                headers.put(DOWNLOAD_HEADER, downloadToken);
            }
            startDownload(downloadUrl, headers);
        });
        mWebView.setWebViewClient(new BWebViewClient() {
            // Always returns true, so the WebView never navigates on its own. On-host URLs are
            // reloaded with loadUrl, while other hosts and null URIs are dropped.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri mUri = request.getUrl();
                if (mUri == null) {
                    return true;
                }
                String url = mUri.toString();
                LogUtil.i(TAG, "WebUri: " + url);
                // Each non-empty URL is recorded for the token lookup before the host check.
                rememberUrl(url);
                // 其它主机的网页不在带桥接口的 WebView 中打开
                if (TextUtils.isEmpty(url) || !isZnxHost(url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            // Path used on API levels below 24, where the request-based overload is not called. It
            // applies the same host filtering.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(TAG, "WebUrl: " + url);
                rememberUrl(url);
                // 其它主机的网页不在带桥接口的 WebView 中打开
                if (TextUtils.isEmpty(url) || !isZnxHost(url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        // The bridge names "webview", "webApp" and "webUI" must match the names removed during
        // teardown in this method.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // js 调用android 对象
        mWebView.addJavascriptInterface(new JSFunction(mWebView), "webview");
        JsInteractionWebApp jsInteractionWebApp = new JsInteractionWebApp(mWebView);
        // Page-initiated downloads from the webApp bridge flow into startDownload, the same path
        // the WebView download listener uses.
        jsInteractionWebApp.setDownloadListener(this);
        mWebView.addJavascriptInterface(jsInteractionWebApp, "webApp");
        JSUI jsui = new JSUI(mWebView);
        // Returning true tells the bridge the close was handled, so the page cannot close this
        // screen. A toast is shown instead.
        jsui.setCallback(() -> {
            ToastUtils.showShort("此界面不能关闭");
            return true;
        });
        mWebView.addJavascriptInterface(jsui, "webUI");

        // The start page is remembered so its cookies are searched for the download token.
        if (!TextUtils.isEmpty(Applica.getStaticUserId())) {
            rememberUrl(ZNX_URL);
            mWebView.loadUrl(ZNX_URL);
        }
    }

    /**
     * Routes both old and new WebView file-chooser requests into the shared upload callbacks. A
     * new request first answers any pending one with null so the old page request does not wait
     * forever.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Both short overloads end in the three-argument version. The accept type and capture
         * values are never used.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        // 旧版 WebView 调用的方法，不在公开 SDK 中，故不标 @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (mUploadFileCallback != null) {
                mUploadFileCallback.onReceiveValue(null);
            }
            mUploadFileCallback = uploadFile;
            openFileChooseActivity();
        }

        /**
         * Returning true promises the WebView that uploadCallback will be answered. The chooser
         * parameters are ignored, and the picker always allows any file type.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadCallback,
                                         FileChooserParams fileChooserParams) {
            if (mUploadFileCallbacks != null) {
                mUploadFileCallbacks.onReceiveValue(null);
            }
            mUploadFileCallbacks = uploadCallback;
            openFileChooseActivity();
            return true;
        }
    }
}
