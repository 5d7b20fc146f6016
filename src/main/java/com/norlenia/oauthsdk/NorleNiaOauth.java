/*
 * Starts the authorization login. init sets the authorize URL, login opens OauthActivity with that
 * URL and the shared OnOauthCallService, and setOnOauthListener stores the listener that later
 * receives the user-info JSON from the page. init must run before login so that the activity
 * receives the authorize URL.
 */
package com.norlenia.oauthsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Properties;

/*@Des 静云SDK,登录调用文件
*/

public class NorleNiaOauth {

    public static final String REDIRECTURL = "http://oauth-portal.example/oauth2/oauth/callBackCode";
    private static String url;
    private OnOauthCallService onOauthService;

    public NorleNiaOauth() {
        this.onOauthService = OnOauthCallService.getInstance();
    }


    /**
     * @Des 初始化方法
     */
    public static void init( Context context) {
        // url is static, so the first call sets it, and later calls leave it unchanged and only
        // log.
        if(TextUtils.isEmpty(url)) {
            url = "http://oauth-ids.example/oauth2/oauth/authorize?client_id=YOUR_CLIENT_ID&response_type=code&moble=1";
        }else {
            Log.e("TAG","Not Initialization NorleNiaOuathSDK");
        }

    }

    /**
     * 读取配置文件
     *
     * @param context
     * @return
     */
    public static String getOauthUrlConfig(Context context,String key) {

        // Returns "" both when the key is missing or empty and when the assets file cannot be
        // opened, and logs in either case.
        Properties properties = new Properties();
        try {
            properties.load( context.getAssets().open("config/app_config.properties"));
            String value = properties.getProperty(key,"");
            if(TextUtils.isEmpty(value))
                Log.e("this", "请确保配置文件中存在属性" +"\'"+key+"\'");
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("this", "配置文件不存在，请增加配置文件");
            return "";
        }
    }

    /**
     * 统一登录SDK 回调Activity
     *
     * @param context
     */
    public void login(Context context, boolean shouldSkipChoices) {

        Intent intent = new Intent(context, OauthActivity.class);
        Bundle bundle = new Bundle();
        // The two branches differ only in the URL: skipping choices appends "&change=2" to the
        // authorize URL.
        if (!shouldSkipChoices) {
            bundle.putString("url", url);
            // The service travels as a Parcelable whose CREATOR returns the singleton, so the
            // activity gets the same object whose listener was set through setOnOauthListener.
            bundle.putParcelable("back", onOauthService);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        } else {
            bundle.putString("url", url + "&change=2");
            bundle.putParcelable("back", onOauthService);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        context.startActivity(intent);
    }

    /**
     * 授权登录回调
     *
     * @param onOauthListener
     */
    public void setOnOauthListener(OnOauthCallListener onOauthListener) {
        // The listener is stored on the singleton, so every NorleNiaOauth instance shares it.
        onOauthService.setOauthListener(onOauthListener);
    }
}
