/*
 * Shows a privacy policy page in a WebView inside a window shrunk to a dialog-sized box, and makes
 * the user agree before leaving. A caller builds the Intent with newIntent and may pass a page
 * address under the "url" extra. onCreate sizes the window, initView wires the buttons and the
 * WebView, and initData then loads the page, so initView must run first. Pressing agree is the
 * only path here that sets RESULT_OK before finishing. Disagree only shows a toast, and key
 * presses are consumed, so the back key cannot close the page.
 */
package cn.sh.cjvision.privacy_policy;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.sh.cjvision.privacy_policy.utils.ScreenUtil;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private WebView mWebView;

    /**
     * Without a "url" extra, initData falls back to its built-in default page.
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, PrivacyPolicyActivity.class);
    }

    /**
     * The url is stored under the "url" key that initData reads; a null or empty value also falls
     * back to the default page.
     */
    public static Intent newIntent(Context packageContext, String url) {
        Intent intent = new Intent(packageContext, PrivacyPolicyActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // 获取 Window 对象
        Window window = this.getWindow();
//获取 Window 的 LayoutParams 对象来设置 Window 的高、宽等属性
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window size is a fraction of the full screen size from ScreenUtil: a 1080 x 1920
        // screen gives 918 x 1248 pixels (0.85 and 0.65 of each side, truncated).
        wlp.width = (int) (ScreenUtil.getScreenWidth(this) * 0.85);
        wlp.height = (int) (ScreenUtil.getScreenHeight(this) * 0.65);
//对 Window 设置属性
        window.setAttributes(wlp);
        // Makes the window background transparent, so only what the layout draws is visible in the
        // sized area.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //调用Activity自带函数，设置点击Dialog以外区域Dialog不消失
            this.setFinishOnTouchOutside(false);
        }

        //配置View、数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            initView();
        }
        // Runs after initView because it calls loadUrl on the WebView found there.
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页可后退时后退，所有按键都被拦截
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
        // Returning true consumes every key, including back, so this screen can only be left
        // through the agree button; back only steps through web history when there is any.
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Agree reports RESULT_OK to a caller that started this activity for a result, then
        // closes.
        find(R.id.button_agree).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        find(R.id.button_disagree).setOnClickListener(v -> Toast.makeText(getApplicationContext(), "点击\"同意\"后方可使用本软件", Toast.LENGTH_SHORT).show());

        mWebView = find(R.id.webView);
        // Clearing the cache here, together with LOAD_NO_CACHE below, makes the page come from the
        // network each time instead of from an earlier copy.
        mWebView.clearCache(true);
        ProgressBar progressBar = find(R.id.progress);
        // 100 matches the 0 to 100 range that onProgressChanged reports, so a value of 40 fills 40
        // of the 100 steps.
        progressBar.setMax(100);
        WebSettings webSetting = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {//设置加载进来的页面自适应手机屏幕
            webSetting.setLoadWithOverviewMode(true);
        }

        //设置webView属性
        webSetting.setUseWideViewPort(true);// 适应分辨率
        webSetting.setSupportZoom(true);// 设置支持缩放
        webSetting.setJavaScriptEnabled(true);// 设置支持javaScript
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 设置使用窗口

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            webSetting.setDomStorageEnabled(true);
        }

        webSetting.setBuiltInZoomControls(false);// 显示没有zoom controls的缩放设置

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setAllowContentAccess(true);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadsImagesAutomatically(true); // Load images automatically.
        //关闭新窗口弹出
        webSetting.setSupportMultipleWindows(false);

        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //调整webview字体大小
            mWebView.getSettings().setTextZoom(100);
        }
        //100%缩放，适应屏幕阅读
        mWebView.setInitialScale(100);

        mWebView.requestFocus();
        //加载进度回调
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);
            }

        });

        //设置webView加载回调
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at each page start and hidden when the page finishes, so it
                // only appears while a page is loading.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            // Both overloads follow the same rule: http and https links load in this same WebView
            // and return true, so no outside browser opens; any other scheme, such as tel: or
            // mailto:, goes to openBySystem.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false for a null url lets the WebView handle the load itself.
                if (url == null) return false;
                //非http链接（如tel:）交给系统处理
                //应对页面内跳转
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                    return true;
                }
                openBySystem(url);
                return true;
            }

            // Newer WebView versions call this request-based overload instead of the string one
            // above, so the scheme rule has to be kept in both.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                //非http链接（如tel:）交给系统处理
                //应对页面内跳转
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                openBySystem(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理：证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });


    }

    /**
     * 非http链接（如tel:、mailto:）交给系统处理
     */
    private void openBySystem(String url) {
        try {
            // If no installed app can handle the scheme, startActivity throws
            // ActivityNotFoundException, and this shows a short toast instead of crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开此链接", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {

        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats both null (no extra) and "" as missing, so in either case the
        // fixed default page is loaded.
        if (TextUtils.isEmpty(url))
            mWebView.loadUrl("http://www.appvendor.example/privacy.html");
        else
            mWebView.loadUrl(url);
    }

    private <T extends View> T find(@IdRes int id) {
        // This is an unchecked cast to whatever type the caller assigns the result to; a
        // mismatched view type fails with ClassCastException at the call site.
        return (T) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a WebView that initView never assigned.
        if (mWebView != null) {
            //停止加载
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.clearFormData();
            mWebView.clearAnimation();
            mWebView.removeAllViews();
            // destroy comes last because the WebView must not be used after it; the clear calls
            // before it drop cached pages, history, SSL choices and form data.
            mWebView.destroy();
        }
    }
}
