/*
 * Shows JavaScript alert and confirm calls as the host activity's dialogs, and routes file-input
 * requests to an UploadHandler. The activity is captured once in the constructor. Each
 * file-chooser request, whether it comes through the legacy openFileChooser overloads or through
 * onShowFileChooser, creates a fresh UploadHandler and stores it in mUploadHandler.
 * BWebView.handleActivityResult later finds that handler through getUploadHandler and gives it the
 * picker result. Dialog titles come from getTitleFromUrl, which shortens the page URL to its
 * origin.
 */
package com.ui.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.allavex.baseinterface.IBaseActivity;
import com.ui.dialog.SuperDialog;

import java.net.URL;

public class BWebChromeClient extends WebChromeClient
{
    /**
     * Replaced on every file-chooser request; holds the handler that is waiting for the activity
     * result.
     */
    UploadHandler mUploadHandler;
    WebView mWebView;
    IBaseActivity iba = null;

    public BWebChromeClient(WebView mWebView)
    {
        this.mWebView = mWebView;
        if (this.mWebView.getContext() instanceof IBaseActivity) {
            iba = (IBaseActivity) this.mWebView.getContext();
        }
    }

    public UploadHandler getUploadHandler()
    {
        return this.mUploadHandler;
    }


    public BWebChromeClient setUploadHandler(UploadHandler mUploadHandler) {
        this.mUploadHandler = mUploadHandler;
        return this;
    }

    private String getTitleFromUrl(String url) {
        try {
            URL pageUrl = new URL(url);
            String host = pageUrl.getHost();
            if (host != null && !host.isEmpty())
                return pageUrl.getProtocol() + "://" + host;
            else if (url.startsWith("file:")) {
                String path = pageUrl.getFile();
                if (path != null && !path.isEmpty()) {
                    if ("/".equals(path))
                        return "\u63d0\u793a:";
                    else
                        return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        String title = getTitleFromUrl(url);
        // Returning true tells WebView that the alert is handled here; the page waits until
        // result.confirm() runs from the single button.
        SuperDialog.Builder selectDialog = iba.getSelectDialog();
        selectDialog.setTitle(title).setMessage(message)
                .setNegativeButton("知道了", new SuperDialog.OnClickNegativeListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                    }
                });
        selectDialog.build();
        // Outside touches are turned off so the dialog closes through its buttons, which are the
        // only places where result is answered.
        selectDialog.setCanceledOnTouchOutside(false);
        return true;
    }


    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        String title = getTitleFromUrl(url);
        SuperDialog.Builder selectDialog = iba.getSelectDialog();
        // The negative button makes the page's confirm() return false through result.cancel(), and
        // the positive button makes it return true through result.confirm().
        selectDialog.setTitle(title).setMessage(message)
                .setNegativeButton("取消", new SuperDialog.OnClickNegativeListener() {
                    @Override
                    public void onClick(View v) {
                        result.cancel();
                    }
                })
                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                    }
                });
        selectDialog.build();
        selectDialog.setCanceledOnTouchOutside(false);
        return true;
    }

    /**
     * Legacy entry points fill in defaults, an empty accept type and then "filesystem" capture,
     * and delegate to the three-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg)
    {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
    {
        openFileChooser(uploadMsg, acceptType, "filesystem");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
    {
        // A new handler is made for each request, because an UploadHandler ignores a second
        // openFileChooser call once it holds a callback.
        this.mUploadHandler = new UploadHandler(this.mWebView.getContext());
        this.mUploadHandler.openFileChooser(uploadMsg, acceptType, capture);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String acceptTypes[] = fileChooserParams.getAcceptTypes();
        String acceptType = "";
        for (int i = 0; i < acceptTypes.length; i++) {
            if (acceptTypes[i] == null || acceptTypes[i].length() == 0) {
                continue;
            }
            acceptType += acceptTypes[i] + ";";
        }
        if (acceptType.length() == 0) {
            acceptType = "*/*";
        }
        // Adapts the single-Uri callback to the array form: a picked Uri becomes a one-element
        // array, and null, from a cancel or a failure, is passed on as null.
        ValueCallback<Uri> callbackClient = new ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                Uri[] results = null;
                if (value != null) {
                    results = new Uri[]{value};
                }
                filePathCallback.onReceiveValue(results);
            }

        };

        // An empty capture makes UploadHandler use "filesystem" without scanning the accept types
        // for a capture= entry.
        openFileChooser(callbackClient, acceptType, "");
        // Returning true promises WebView that filePathCallback will be answered.
        return true;
    }


}
