/*
 * Base for JavaScript interface objects bound to a BWebView. Each one gets the view and, when the
 * context is an IBaseActivity, that activity. BWebView offers activity results to
 * onActivityResult.
 */
package com.ui.webview;

import android.content.Intent;

import com.allavex.baseinterface.IBaseActivity;

/**
 * 用来扩展WebView的类
 */
public abstract class BaseJSInterface {

    public IBaseActivity iba = null;
    public BWebView webView;

    public BaseJSInterface(BWebView web) {
        this.webView = web;
        if (web.getContext() instanceof IBaseActivity) {
            iba = (IBaseActivity) webView.getContext();
        }
    }

    public IBaseActivity getIba(){
        return iba;
    }


    /**
     * Declines by default; a subclass returns true to stop BWebView offering the result to later
     * interfaces.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface CallUpdate {
        void update(String data);
    }

    public interface CallFunction {
        String callFunction(String data);
    }
}
