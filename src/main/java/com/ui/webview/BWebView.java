/*
 * Extends WebView to remember its clients and JavaScript interfaces, so it can pass activity
 * results on to them. Clients are recorded as they are set. Each added JS interface is recorded
 * three ways: by name in jsInterfaces, and by object and by class in the parallel lists jsList and
 * jsClassList. handleActivityResult reads an object at the index of its class in those lists.
 * Named callbacks in jsCallFunction are registered by the caller and removed once runFunction has
 * invoked the page function.
 */
package com.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.utils.factory.COFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BWebView extends WebView {


    private WebViewClient viewClient;
    private WebChromeClient chromeClient;

    /* JS */
    private final Map<String, Object> jsInterfaces = new HashMap<String, Object>();
    /**
     * Keyed by JavaScript function name; an entry lives until runFunction or destroy.
     */
    private final Map<String, BaseJSInterface.CallFunction> jsCallFunction = new HashMap<String,
            BaseJSInterface.CallFunction>();

    public BWebView(Context context) {
        super(context);
    }

    public BWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BWebView(Context context, AttributeSet attributeSet, int styleRes, boolean privateBrowsing) {
        super(context, attributeSet, styleRes, privateBrowsing);
    }

    /**
     * A null callback is not stored, but the name is still returned for use in the page.
     */
    public String registerFunction(String fun, BaseJSInterface.CallFunction callFunction) {
        if (callFunction != null) {
            jsCallFunction.put(fun, callFunction);
        }
        return fun;
    }

    public void runFunction(String fun, String data) {
        // Builds a javascript: URL; fun "cb" with data "it's" gives javascript:cb('it\'s'), with
        // the data escaped to fit the single-quoted literal.
        String format = String.format(JSUtils.JS_LOADJS_REGIST_FUNC, fun, JSUtils.escape(data));
        this.loadUrl(format);
        // Removing the entry right after loading makes each registration a one-shot callback.
        jsCallFunction.remove(fun);
    }


    /******下面为包装原有的方法，因为需要额外处理******/


    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        viewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        // Kept so handleActivityResult can reach the chrome client's upload handler.
        chromeClient = client;
    }

    final List<Class<?>> jsClassList = new ArrayList<>();
    final List jsList = new ArrayList<>();

    @Override
    public void addJavascriptInterface(Object obj, String interfaceName) {
        super.addJavascriptInterface(obj, interfaceName);
        // The three records are added together, so index i in jsClassList and in jsList refers to
        // the same object.
        jsClassList.add(obj.getClass());
        jsInterfaces.put(interfaceName, obj);
        jsList.add(obj);

    }

    @Override
    public void removeJavascriptInterface(String interfaceName) {
        super.removeJavascriptInterface(interfaceName);
        Object jsInterface = jsInterfaces.get(interfaceName);
        // For an unknown name, only the superclass call and the map removal take effect.
        if (jsInterface != null) {
            jsClassList.remove(jsInterface.getClass());
            jsList.remove(jsInterface);
        }
        jsInterfaces.remove(interfaceName);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Callbacks and client references are dropped after the superclass has torn down the view.
        jsCallFunction.clear();
        chromeClient = null;
        viewClient = null;
    }

    /**
     * 文件选择 回调
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean res = false;
        // This is the request code that UploadHandler uses for its pickers. Such results are
        // always reported as consumed, even when no upload handler is waiting.
        if (requestCode == UploadHandler.Controller.FILE_SELECTED) {
            // Chose a file from the file picker.
            if (chromeClient instanceof BWebChromeClient && ((BWebChromeClient) chromeClient).getUploadHandler() != null) {
                ((BWebChromeClient) chromeClient).getUploadHandler().onResult(resultCode, intent);
            }
            res = true;
        }

        if (!res) {
            // Otherwise, each BaseJSInterface subclass is tried in the order it was added. The
            // object, the name onActivityResult and the three values go to COFactory.runMethod,
            // and the outcome is cast to boolean. The first true stops the loop, and an exception
            // is logged before the next interface is tried.
            for (int i = 0; i < jsClassList.size(); i++) {
                if (BaseJSInterface.class.isAssignableFrom(jsClassList.get(i))) {
                    try {
                        Object[] datas = new Object[]{requestCode, resultCode, intent};
                        res = (boolean) COFactory.runMethod(jsList.get(i), "onActivityResult", datas);
                        if (res) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return res;
    }
}
