/*
 * Registers the app's notification channels and opens the system screen where the user manages
 * this app's notifications. On Android 8.0 and later, notifications can only be posted to a
 * channel ID after it exists, so init must run before CHANNEL_PUSH, CHANNEL_DOWNLOAD or
 * CHANNEL_KEEP_LIVE are used. All three channels share the same quiet settings.
 */
package com.zenlevio.sutils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public class NotificationUtils {
    /**
     * Channel IDs that callers pass when building notifications; they must match the IDs
     * registered in init.
     */
    public static final String CHANNEL_PUSH = "com.cjvc.zenlevio";
    public static final String CHANNEL_DOWNLOAD = "com.cjvc.zenlevio.download";
    public static final String CHANNEL_KEEP_LIVE = "com.cjvc.zenlevio.keeplive";

    /**
     * Does nothing below API 26, where channels do not exist, or when the manager is unavailable.
     * Creating a channel whose ID already exists adds no duplicate, so calling this again does not
     * create extra channels.
     */
    public static void init() {
        String name;
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel;
            name = "消息推送";
            // Low importance means notifications on this channel make no sound.
            channel = new NotificationChannel(CHANNEL_PUSH, name, NotificationManager.IMPORTANCE_LOW);
            setNotificationChannelCommon(channel);
            manager.createNotificationChannel(channel);

            name = "下载";
            channel = new NotificationChannel(CHANNEL_DOWNLOAD, name, NotificationManager.IMPORTANCE_LOW);
            setNotificationChannelCommon(channel);
            manager.createNotificationChannel(channel);

            name = "常驻通知栏";
            channel = new NotificationChannel(CHANNEL_KEEP_LIVE, name, NotificationManager.IMPORTANCE_LOW);
            setNotificationChannelCommon(channel);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Turns off lights, the launcher badge and vibration; these settings only take effect if they
     * are applied before createNotificationChannel.
     */
    private static void setNotificationChannelCommon(NotificationChannel channel) {
        channel.enableLights(false);
        channel.setShowBadge(false);
        channel.enableVibration(false);
    }


    /**
     * 打开系统设置通知
     */
    public static void openNotificationSetting() {
        Intent intent;
        // Chooses the settings intent by API level. From 8.0 the app is named by the standard
        // package extra. On 5.0 to 7.1 it is named by the "app_package" and "app_uid" extras. On
        // older releases, the general app details screen is opened through a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getAppPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", AppUtils.getAppPackageName());
            intent.putExtra("app_uid", Utils.getApp().getApplicationInfo().uid);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
        }
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * 开启系统通知权限后为ture
     *
     * @return 是否开启系统通知
     */
    public static boolean notificationEnabled() {
        return com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled();
    }
}
