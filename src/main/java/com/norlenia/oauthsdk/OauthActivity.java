/*
 * Shows the login page in a WebView and relays its outcome. onCreate reads the URL and the
 * callback service from the intent extras, hooks up a progress bar and calls login, which clears
 * cookies, loads the page and registers a JavaScript bridge named "oauth2". The page calls that
 * bridge either to report user info, which goes to the service before the activity closes, or to
 * cancel, which only closes it. Navigation is limited to the login host and the redirect host.
 */
package com.norlenia.oauthsdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.Arrays;
import java.util.List;

/*@Des 授权登录界面
 */

public class OauthActivity extends Activity {

    private WebView webView;

    RelativeLayout web404Layout;//刷新键

    private OnOauthCallService back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.oauthwebview);
        web404Layout = findViewById(R.id.web404Layout);
        // progressBar is final so the anonymous progress callback can use it.
        final NumberProgressBar progressBar = findViewById(R.id.number_progress_bar);
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        back = bundle.getParcelable("back");
        if (url != null) {
            //WebView Client
            this.login(url, this, new OnProgressChanged() {
                @Override
                public void changed(WebView view, int newProgress) {
                    // setMax(100) runs after setProgress; the bar is hidden once it reads 100, the
                    // WebView's value for a fully loaded page.
                    progressBar.setProgress(newProgress);
                    progressBar.setMax(100);
                    if (progressBar.getProgress() == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        web404Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry area reloads whatever page the WebView last loaded.
                webView.reload();
            }
        });

    }

    /**
     * 清除cookies后在WebView中加载登录页面
     */
    public void login(String url, Context context, final OnProgressChanged onProgressChanged) {
        // webView is looked up here rather than in onCreate, so the reload listener relies on
        // login having run.
        webView = findViewById(R.id.webview);
        if (TextUtils.isEmpty(url) && url == null) {
            Toast.makeText(context, "未初始化登录SDK", Toast.LENGTH_SHORT).show();
        } else {
            //清除cookies即可清除缓存，并让所有网站访问都需要重新登录
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
            // Session cookies and then all cookies are removed and synced before the page loads,
            // so the login page starts with no stored session.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.getCookie(url);
            cookieManager.removeAllCookie();
            cookieSyncManager.sync();
            cookieManager.getCookie(url);
            // Caching is disabled so the login page is always fetched from the network.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            // The object is exposed to page scripts under the name "oauth2", and only its
            // @JavascriptInterface methods can be called.
            webView.addJavascriptInterface(new JsToJavaAuthorize(), "oauth2");
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            webView.requestFocus();
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (null != onProgressChanged) {
                        onProgressChanged.changed(view, newProgress);
                    }

                }

            });
            // 只在本页打开登录页与回调页所在的主机，其它站点不能调用 oauth2 接口
            final List<String> hosts = Arrays.asList(Uri.parse(url).getHost(), Uri.parse(NorleNiaOauth.REDIRECTURL).getHost());
            webView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (hosts.contains(Uri.parse(url).getHost())) {
                        view.loadUrl(url);
                    }
                    // Returning true for every URL means the WebView never navigates by itself;
                    // allowed hosts are loaded explicitly above, and a link to any other host does
                    // nothing.
                    return true;

                }

            });
        }


    }


    /**
     * An inner class, so its methods can reach back and finish; the page calls them through the
     * "oauth2" name.
     */
    public class JsToJavaAuthorize {
        /**
         * 获取用户信息 回调给外部 ,申明此接口个js交互
         *
         * @param data
         */
        @JavascriptInterface
        public void responseOAuth2UserInfo(String data) {
            // back is null when the intent carried no service, and in that case the data is
            // dropped but the activity still finishes.
            if (back != null) {
                back.getUserInfo(data);
            }
            finish();

        }

        /**
         * 获取用户操作 该接口申明给js调用
         */
        @JavascriptInterface
        public void responseOAuth2Cancel() {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView's children are removed and the WebView is destroyed before super.onDestroy
        // runs.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Lets onCreate receive WebChromeClient progress without subclassing WebChromeClient itself.
     */
    interface OnProgressChanged {
        void changed(WebView view, int newProgress);
    }

}
