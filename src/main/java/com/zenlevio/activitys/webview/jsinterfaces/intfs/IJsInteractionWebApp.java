package com.zenlevio.activitys.webview.jsinterfaces.intfs;

/**
 * Session and user details exposed to page script.
 */
public interface IJsInteractionWebApp
{
    //退出页面
    void breakApp();

    //是否登录
    boolean getLoginStatus();

    //取得 userId
    String getUserId();

    //取得 userName
    String getUserName();

    // 获取用户类型
    String getUserType();

    // 获取用户 头像地址
    String getUserHeaderImg();
}
