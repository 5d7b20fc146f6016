package com.zenlevio.activitys.webview.jsinterfaces.intfs;

/**
 * 功能性js
 */
public interface IJSFunction
{
    /**
     * Request codes for activity results; each one should be unique to tell results apart.
     */
    int JS_QR_REQUEST_CODE = 10000;
    int JS_QR_REQUEST_Phone = 10001;
    int JS_QR_ADD_Phone = 10002;
    int JS_QR_SYSADD_Phone = 10003;
    int JS_QR_DEL_Phone = 10004;
    int JS_QR_UPDATE_Phone = 10005;
    /**
     * This has the same value as JS_QR_UPDATE_Phone, so a result handler cannot tell the two
     * requests apart.
     */
    int JS_QR_NUMBER_Phone = 10005;

    //扫二维码
    void scanQrCode(String callBackFun);

    //系统界面添加电话号码
    void addTelSystemActivity(String callBackFun,String json);

    //添加电话号码
    void addTel(String callBackFun,String name,String telNo);

    //删除电话号码
    void delTel(String callBackFun,String name,String telNo);

    //取得电话的数据
    void getPhone(String callBackFun);

    /**
     * Looks up the contact id of a phone number and passes it to the callback.
     */
    void getPhoneNumber(String callBackFun,String number);

    String getScreenInfo();

    String getSystemInfo();

    String getAppID();

    String getOs();

    String getBottomStatusHeight();

}
