/*
 * Sets the app icon's badge number by choosing, from the launcher or ROM, one delivery route: a
 * reflective count on a re-posted notification, a content-provider call or insert, or a broadcast
 * intent. Both setBadgeNumber overloads first compare getLauncherClassName's result with
 * LAUNCHER_NOVA, then test ROMUtil checks in a fixed order, falling back to setBadgeForDefault.
 * Every helper takes its Context from Utils.getApp(), and several send the app's launch activity
 * class name as the badge target. canResolveBroadcast lets the OPPO and default routes skip
 * broadcasts nobody receives. Each helper except setBadgeForHTC catches delivery exceptions and
 * only prints them, so a failed delivery is not reported to the caller.
 */
package com.zenlevio.sutils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**使用前可检查判断ROM的品牌等
 * <p>
 * 设置角标的原理：
 * 为通知栏通知设置数字，在收到通知时，会显示设置到好通知栏通知里的数字，就类似 QQ的角标
 */

public class BadgeNumberUtil {
    /**
     * Compared in both setBadgeNumber overloads against the app's own launch activity class name;
     * a match sends the count through setBadgeForNOVA and skips every ROM check.
     */
    private static final String LAUNCHER_NOVA = "com.teslacoilsw.launcher";


    /**
     * 发送通知时,同时设置角标
     *
     * @param notification 添加角标 的Notification
     * @param num          角标的数字
     */
    public static void setBadgeNumber(Notification notification, int num) {
        String launcherClassName = BadgeNumberUtil.getLauncherClassName(com.blankj.utilcode.util.Utils.getApp());
        if (launcherClassName.equals(LAUNCHER_NOVA)) {
            //nova启动器
            setBadgeForNOVA(num);
        } else {
            // The MIUI route needs the notification because the count is attached to it; with a
            // null notification a MIUI device falls through to the later ROM checks and, if none
            // match, to the default broadcast.
            if (ROMUtil.isMiui() && (notification != null)) {
                // 小米
                setBadgeNumberForXiaoMi(notification, num);
            } else if (ROMUtil.isEmui()) {
                // 华为
                setBadgeNumberForHuawei(num);
            } else if (ROMUtil.isOppo()) {
                //oppo
                setBadgeNumberForOPPO(num);
            } else if (ROMUtil.isVivo()) {
                // vivo
                setBadgeNumberForVIVO(num);
            } else if (ROMUtil.isLg() || ROMUtil.isSamsung()) {
                // LG、三星
                setBadgeNumberForLgAndSamsung(num);
            } else if (ROMUtil.isSony()) {
                // 索尼
                setBadgeForSony(num);
            } else if (ROMUtil.isZTE()) {
                // ZTE
                setBadgeForZUK(num);
            } else if (ROMUtil.isHTC()) {
                // HTC
                setBadgeForHTC(num);
            }
            // 默认设置
            else {
                setBadgeForDefault(num);
            }
        }


    }

    /**
     * 发送通知时,同时设置角标
     *
     * @param num 角标的数字
     */
    public static void setBadgeNumber(int num) {
        String launcherClassName = BadgeNumberUtil.getLauncherClassName(com.blankj.utilcode.util.Utils.getApp());
        if (launcherClassName.equals(LAUNCHER_NOVA)) {
            //nova启动器
            setBadgeForNOVA(num);
        } else {
            // This overload has no MIUI route, so on a MIUI device the remaining checks decide the
            // route, ending in setBadgeForDefault if none match.
            if (ROMUtil.isEmui()) {
                // 华为
                setBadgeNumberForHuawei(num);
            } else if (ROMUtil.isOppo()) {
                //oppo
                setBadgeNumberForOPPO(num);
            } else if (ROMUtil.isVivo()) {
                // vivo
                setBadgeNumberForVIVO(num);
            } else if (ROMUtil.isLg() || ROMUtil.isSamsung()) {
                // LG、三星
                setBadgeNumberForLgAndSamsung(num);
            } else if (ROMUtil.isSony()) {
                // 索尼
                setBadgeForSony(num);
            } else if (ROMUtil.isZTE()) {
                // ZTE
                setBadgeForZUK(num);
            } else if (ROMUtil.isHTC()) {
                // HTC
                setBadgeForHTC(num);
            }
            // 默认设置
            else {
                setBadgeForDefault(num);
            }
        }
    }

    /**
     * 小米角标，通过反射设置通知的消息数后重新发送通知
     */
    public static void setBadgeNumberForXiaoMi(Notification notification, int count) {
        // Reads the field named extraNotification declared on the notification's runtime class,
        // calls its setMessageCount(int) with the count, then posts the notification itself. A
        // missing field or method, or a null notification, ends in the catch: the explicit
        // NullPointerException is thrown inside the try, so it is only printed.
        try {
            if (notification == null) {
                throw new NullPointerException("Notifacation Is Null");
            }
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
            NotificationManager manager = (NotificationManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting uses the fixed tag "push" and id 14027 after cancelling any notification
            // under that pair, so repeated calls replace one notification instead of adding more.
            manager.cancel("push", 14027);
            manager.notify("push", 14027, notification);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 华为角标 ---- 在桌面上，而不是通知中，这里是不需要发送消息的
     */
    private static void setBadgeNumberForHuawei(int num) {
        Context mContext = com.blankj.utilcode.util.Utils.getApp();
        // Negative counts are clamped, e.g. -3 is sent as 0; other values pass unchanged.
        if (num < 0) {
            num = 0;
        }
        try {
            Bundle extra = new Bundle();
            extra.putString("package", mContext.getPackageName());
            // If the package has no launch intent, getLaunchIntentForPackage returns null and the
            // resulting NullPointerException lands in the catch, so nothing is sent; the VIVO
            // route does the same lookup.
            extra.putString("class", mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName()).getComponent().getClassName());
            extra.putInt("badgenumber", num);
            // The count goes through a content-provider call named "change_badge" with package,
            // launch activity class and count in the extras; no notification is involved.
            mContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Oppo角标
     *
     * @param num
     */
    private static void setBadgeNumberForOPPO(final int num) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        try {
            // 数量为0时传-1
            int no = num;
            // A zero count is sent as -1 in both number and upgradeNumber, e.g. 0 becomes -1 while
            // 5 and -2 go out unchanged.
            if (no == 0) {
                no = -1;
            }
            Intent localIntent = new Intent("com.oppo.unsettledevent");
            localIntent.putExtra("pakeageName", context.getPackageName());
            localIntent.putExtra("number", no);
            localIntent.putExtra("upgradeNumber", no);
            // The broadcast is sent only when some receiver resolves; otherwise the same value
            // goes to the badge content provider that setBadgeForZUK also calls.
            boolean hasReceiver = canResolveBroadcast(context, localIntent);
            if (hasReceiver) {
                context.sendBroadcast(localIntent);
            } else {

                try {
                    Bundle extras = new Bundle();
                    extras.putInt("app_badge_count", no);
                    context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Vivo角标
     *
     * @param num
     */
    private static void setBadgeNumberForVIVO(final int num) {
        Context mContext = com.blankj.utilcode.util.Utils.getApp();
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", mContext.getPackageName());
            intent.putExtra("className", mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName()).getComponent().getClassName());
            intent.putExtra("notificationNum", num);
            // On API 26 and above an extra intent flag, given as a raw hex value, is added before
            // sending.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(0x01000000);
            }
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LG   Samsung
     *
     * @param count
     */
    private static void setBadgeNumberForLgAndSamsung(int count) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        // The lookup runs outside the try, so an exception it throws reaches the caller; its
        // result is sent as badge_count_class_name with the count unchanged.
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            {
                intent.putExtra("badge_count", count);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcherClassName);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 索尼
     */
    private static void setBadgeForSony(int num) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        boolean isShow = true;
        String content = "";
        // Counts below 1 send the show flag as false, e.g. 0 or -4; counts above 99 send the text
        // "99", e.g. 150.
        if (num < 1) {
            isShow = false;
        } else if (num > 99) {
            content = "99";
        }
        try {
            Intent badgeIntent = new Intent();
            badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShow);// 是否显示小红点
            badgeIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
            badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName);//启动页
            badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", content);//显示的内容
            badgeIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());//包名
            context.sendBroadcast(badgeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 中兴
     */
    private static void setBadgeForZUK(int num) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        // Shares the provider URI and method with the OPPO fallback but passes num unchanged, so 0
        // stays 0 here while the OPPO route sends -1.
        Uri uri = Uri.parse("content://com.android.badge/badge");
        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", num);
            context.getContentResolver().call(uri, "setAppBadgeCount", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ZUK Badge error", "set Badge failed");
        }
    }

    /**
     * HTC
     */
    private static void setBadgeForHTC(int num) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        // Two broadcasts go out on every call, one keyed by the flattened package/activity
        // component and one by package name, both with the unchanged count. Nothing here catches,
        // so an exception from getLauncherClassName or sendBroadcast propagates to the
        // setBadgeNumber caller.
        Intent intent1 = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        intent1.putExtra("com.htc.launcher.extra.COMPONENT", new ComponentName(context.getPackageName(), getLauncherClassName(context)).flattenToShortString());
        intent1.putExtra("com.htc.launcher.extra.COUNT", num);
        context.sendBroadcast(intent1);
        Intent intent2 = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        intent2.putExtra("packagename", context.getPackageName());
        intent2.putExtra("count", num);
        context.sendBroadcast(intent2);
    }


    /**
     * NOVA
     */
    private static void setBadgeForNOVA(int num) {
        Context mContext = com.blankj.utilcode.util.Utils.getApp();
        try {
            ContentValues contentValues = new ContentValues();
            // The tag joins package name and launch activity class with a slash, e.g. package p
            // with activity p.Main gives "p/p.Main"; each call issues an insert with that tag and
            // count.
            contentValues.put("tag", mContext.getPackageName() + "/" + getLauncherClassName(mContext));
            contentValues.put("count", num);
            mContext.getContentResolver().insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  未适配手机调用本方法不能确保全部成功
     * @param number
     */
    private static void setBadgeForDefault(int number) {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        try {
            // Same broadcast as setBadgeNumberForLgAndSamsung, but sent only when
            // canResolveBroadcast finds a receiver, with the class-name lookup inside the try.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", number);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", getLauncherClassName(context));
            boolean hasReceiver = canResolveBroadcast(context, intent);
            if (hasReceiver) {
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取启动页 Activity 的类名
     *
     * @param context
     * @return launchClassName
     */
    private static String getLauncherClassName(Context context) {

        // Resolves the MAIN/LAUNCHER activity within this app's own package and returns its fully
        // qualified class name, which the badge routes send as their target.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // MATCH_DEFAULT_ONLY matches only activities that also declare CATEGORY_DEFAULT, so one
        // without it resolves on the retry with flags 0; if both return null, reading activityInfo
        // throws NullPointerException.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(intent, 0);
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;

        return activityInfo.name;
    }


    /**
     * 判断广播是否存在
     *
     * @param context
     * @param intent
     * @return
     */
    private static boolean canResolveBroadcast(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // A null or empty receiver list both count as no receiver, so the caller skips sending.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        return receivers != null && receivers.size() > 0;
    }


}
