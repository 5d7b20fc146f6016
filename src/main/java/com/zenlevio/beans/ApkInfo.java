/*
 * Turns the update-check JSON into a download URL and version data.
 */
package com.zenlevio.beans;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

//apk 更新信息
public class ApkInfo
{
    public String apkUrl;
    public String introduction;

    public int versionCode;
    public String versionName;

    /**
     * Returns an empty ApkInfo, with null URL and versionCode 0, when json is empty, result is
     * false or data is missing.
     */
    public static ApkInfo getApkInfo(String baseUrl,String json)
    {
        if(TextUtils.isEmpty(json))
            return new ApkInfo();

        JSONObject jso = JSONObject.parseObject(json);
        boolean result = jso.getBooleanValue("result");
        if(!result)
            return new ApkInfo();

        JSONObject dto = jso.getJSONObject("data");
        if(dto == null)
            return new ApkInfo();

        ApkInfo apk = new ApkInfo();
        // baseUrl and url are joined with no separator added, so "base/" plus "app.apk" gives
        // "base/app.apk".
        apk.apkUrl = baseUrl + dto.getString("url");
        apk.introduction = "";

        apk.versionCode = dto.getIntValue("versionCode");
        apk.versionName = dto.getString("versionName");

        return apk;
    }
}
