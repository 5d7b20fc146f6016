/*
 * Exposes native phone, contact, QR scan and screen info calls to page script under the name
 * "webview". Asynchronous calls post to the main thread and register the page's named callback
 * with the web view. The returned name is stored in regFunc under a request code; later it is run
 * with the result and the entry is dropped. QR scanning and the system add-contact flow finish in
 * onActivityResult, which needs the matching call to have stored its callback first. The
 * add-contact flow also keeps the number in saveTel between the two steps.
 */
package com.zenlevio.activitys.webview.jsinterfaces;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.allavex.BaseApplication;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.zenlevio.activitys.QRCodeActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.activitys.webview.jsinterfaces.beans.PhonSaveJson;
import com.zenlevio.activitys.webview.jsinterfaces.beans.ScreenBean;
import com.zenlevio.activitys.webview.jsinterfaces.intfs.IJSFunction;
import com.zenlevio.activitys.webview.jsinterfaces.jsutils.JSUtils;
import com.zenlevio.sutils.ModelUtils;
import com.permission.AcpListener;
import com.ui.webview.BJavaScriptInterfaces;
import com.ui.webview.BWebView;
import com.ui.webview.BaseJSInterface;
import com.utils.systeminfo.SystemInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BJavaScriptInterfaces(jsClass = JSFunction.class, name = "webview")
public class JSFunction extends BaseJSInterface implements IJSFunction {

    // 请求码 -> 网页注册的回调函数名
    Map<Object, String> regFunc = new HashMap<>();
    /**
     * Number returned by JSUtils.addTelSystemActivity and looked up again when the add-contact
     * screen returns; reset to empty afterwards.
     */
    private String saveTel = "";

    public JSFunction(BWebView webView) {
        super(webView);
    }

    @Override
    @JavascriptInterface
    public String getOs() {
        // Fixed value for every caller; no platform detection happens here.
        return "0";
    }

    @Override
    @JavascriptInterface
    public void getPhone(String callfunName) {
        // Bridge methods are called off the main thread, so the work is posted to the application
        // handler.
        BaseApplication.getInstance().handler.post(() -> {
            // The identity function passes the page's value through unchanged; the returned name
            // is what runFunction later needs.
            String funName = webView.registerFunction(callfunName, (data) -> {
                return data;
            });
            regFunc.put(JS_QR_REQUEST_Phone, funName);
            // The callback may fire later, so the name is read back from regFunc. Each request
            // code holds one pending callback, so a newer call replaces an older one.
            JSUtils.getPhoneNumber(getIba(), (num) -> {
                webView.runFunction(regFunc.get(JS_QR_REQUEST_Phone), num);
                regFunc.remove(JS_QR_REQUEST_Phone);
            });
        });
    }

    @Override
    @JavascriptInterface
    public void getPhoneNumber(String function,String number) {
        BaseApplication.getInstance().handler.post(() -> {
            String funName = webView.registerFunction(function, (data) -> {
                return data;
            });
            regFunc.put(JS_QR_NUMBER_Phone, funName);
            // Synchronous: the id is looked up and sent back in the same posted task, as a decimal
            // string.
            long id = JSUtils.getID(webView.getContext(),number);
            webView.runFunction(regFunc.get(JS_QR_NUMBER_Phone), id+"");
            regFunc.remove(JS_QR_NUMBER_Phone);
        });
    }


    /**
     * Returns true only for the two request codes handled here, so the caller can pass other codes
     * on.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case JS_QR_REQUEST_CODE: {
                // The scanned text goes to the callback stored by scanQrCode.
                String result = QRCodeActivity.getQRContent(data);
                webView.runFunction(regFunc.get(JS_QR_REQUEST_CODE), result);
                regFunc.remove(JS_QR_REQUEST_CODE);
                return true;
            }
            case JS_QR_SYSADD_Phone:{
                // Uses the number saved by addTelSystemActivity. An id of -1 is sent as "-1" and
                // any other id in decimal form, e.g. 42 becomes "42".
                long id = JSUtils.getID(webView.getContext(),saveTel);
                String resultId = "-1";
                if (id != -1){
                    resultId = "" + id;
                }
                webView.runFunction(regFunc.get(JS_QR_SYSADD_Phone),resultId);
                regFunc.remove(JS_QR_SYSADD_Phone);
                saveTel = "";
                return true;
            }
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void scanQrCode(String function) {
        // Posted to the activity's view rather than the app handler. The callback is registered
        // before the permission prompt so both branches can answer it.
        View view = getIba().getActivityView();
        view.post(() -> {
            String funName = webView.registerFunction(function, (data) -> {
                return data;
            });
            regFunc.put(JS_QR_REQUEST_CODE, funName);

            getIba().requestPermiss(new String[]{Manifest.permission.CAMERA}, new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(view.getContext(), QRCodeActivity.class);
                    // The result arrives in onActivityResult under JS_QR_REQUEST_CODE.
                    getIba().toActivityResult(JS_QR_REQUEST_CODE,0,intent);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    iba.toast("必要权限被拒绝！");
                    // On denial the page still gets its callback, with an empty string.
                    webView.runFunction(regFunc.get(JS_QR_REQUEST_CODE), "");
                    regFunc.remove(JS_QR_REQUEST_CODE);
                }
            });
        });
    }


    @Override
    @JavascriptInterface
    public void addTel(String function, String name, String tel) {
        BaseApplication.getInstance().handler.post(() -> {
            String funName = webView.registerFunction(function, (data) -> {
                return data;
            });
            regFunc.put(JS_QR_ADD_Phone, funName);
            // Whatever value addContact reports is passed to the page's callback unchanged.
            JSUtils.addContact(getIba(),name,tel,(act) -> {
                webView.runFunction(regFunc.get(JS_QR_ADD_Phone), act);
                regFunc.remove(JS_QR_ADD_Phone);
            });
        });
    }

    @Override
    @JavascriptInterface
    public void delTel(String function, String name, String tel) {
        BaseApplication.getInstance().handler.post(() -> {
            String funName = webView.registerFunction(function, (data) -> {
                return data;
            });
            regFunc.put(JS_QR_DEL_Phone, funName);
            JSUtils.delTel(getIba(),tel,(act) -> {
                webView.runFunction(regFunc.get(JS_QR_DEL_Phone), act);
                regFunc.remove(JS_QR_DEL_Phone);
            });
        });
    }


    @Override
    @JavascriptInterface
    public void addTelSystemActivity(String function, String json) {
        BaseApplication.getInstance().handler.post(() -> {
            String funName = webView.registerFunction(function, (data) -> {
                return data;
            });
            regFunc.put(JS_QR_SYSADD_Phone, funName);
            // Empty or malformed JSON yields null and an immediate "-1" answer; otherwise the
            // callback waits for onActivityResult.
            PhonSaveJson saveBean = ModelUtils.json2Bean(json,PhonSaveJson.class);
            if (saveBean == null){
                webView.runFunction(regFunc.get(JS_QR_SYSADD_Phone),  "-1");
                regFunc.remove(JS_QR_SYSADD_Phone);
            }else{
                saveTel = JSUtils.addTelSystemActivity(getIba(),saveBean);

            }
        });
    }


    @JavascriptInterface
    @Override
    public String getBottomStatusHeight(){
        // Navigation bar height, returned to the page as a decimal string.
        int navBarHeight = BarUtils.getNavBarHeight();
        try {
            return String.valueOf(navBarHeight);
        }catch (Exception e){
            return "0";
        }
    }


    @JavascriptInterface
    @Override
    public String getScreenInfo(){
        try {
            // Collects the full and app screen sizes, density, dpi and status bar height into one
            // JSON object; any exception gives an empty string instead.
            ScreenBean bean = new ScreenBean();
            bean.screenAllHei = ScreenUtils.getScreenHeight();
            bean.screenHei = ScreenUtils.getAppScreenHeight();
            bean.screenWid = ScreenUtils.getAppScreenWidth();
            bean.Density = ScreenUtils.getScreenDensity();
            bean.DensityDip  = ScreenUtils.getScreenDensityDpi();
            bean.statusBarHei = BarUtils.getStatusBarHeight();
            return new Gson().toJson(bean);
        }catch (Exception e){
            return "";
        }
    }

    @JavascriptInterface
    @Override
    public String getAppID( ){
        // A null app id is returned as an empty string, so the page always gets a string.
        return (BWebViewActivity.CURRENT_APPID == null)?"":BWebViewActivity.CURRENT_APPID;
    }

    @JavascriptInterface
    @Override
    public String getSystemInfo( ){
        // System details serialised to JSON for the page.
        return SystemInfo.getSystemInfo(iba).toJson();
    }




}
