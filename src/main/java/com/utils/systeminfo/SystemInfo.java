package com.utils.systeminfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.allavex.BaseApplication;
import com.allavex.baseinterface.IBaseActivity;
import com.google.gson.Gson;

/**
 * 设备与应用信息(供网页 webview.getSystemInfo() 读取)
 */
public class SystemInfo {
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;
    public int sdkInt = Build.VERSION.SDK_INT;
    public String packageName = "";
    public String appVersionName = "";
    public long appVersionCode = 0;

    /**
     * iba 为null(宿主不是IBaseActivity)时用Application取应用信息
     */
    public static SystemInfo getSystemInfo(IBaseActivity iba) {
        Context context = (iba instanceof Context) ? (Context) iba : BaseApplication.getInstance();
        SystemInfo info = new SystemInfo();
        if (context == null) {
            return info;
        }
        info.packageName = context.getPackageName();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.appVersionName = pi.versionName;
            info.appVersionCode = pi.getLongVersionCode();
        } catch (Exception e) {
            // 取不到时保留默认值
        }
        return info;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
