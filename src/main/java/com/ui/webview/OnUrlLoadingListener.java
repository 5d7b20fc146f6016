/*
 * Hook that decides a WebView URL's handling; BDefaultOnUrlLoadListener returns false for links it
 * handles itself.
 */
package com.ui.webview;

import android.webkit.WebView;

public interface OnUrlLoadingListener {

    public boolean loadUrl(WebView view, String url);

}
