/*
 * Defers to the default URL-load handling, but when that handling claims a URL whose scheme passes
 * JSUtils.checkScheme, it returns false so that the WebView loads the URL itself.
 */
package com.zenlevio.activitys.webview;

import android.net.Uri;
import android.webkit.WebView;

import com.ui.webview.BDefaultOnUrlLoadListener;
import com.ui.webview.JSUtils;

public class OnUrlLoadListener extends BDefaultOnUrlLoadListener {

    @Override
    public boolean loadUrl(WebView webView, String url) {
        boolean res = super.loadUrl(webView, url);
        if (res) {
            //1、不处理标准 scheme
            Uri uri = Uri.parse(url);
            boolean isCheck = JSUtils.checkScheme(uri);
            if (isCheck) {
                //直接加载
                return false;
            }
        }
        return res;
    }

}
