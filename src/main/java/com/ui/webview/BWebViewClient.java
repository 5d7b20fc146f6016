/*
 * Adds nothing to WebViewClient; every callback keeps its platform default.
 */
package com.ui.webview;

import android.webkit.WebViewClient;

public class BWebViewClient extends WebViewClient {
}
