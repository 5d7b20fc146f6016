/*
 * Stores app state in the default SharedPreferences: a first-run flag, the last update time, a
 * night-mode flag, a list mode, the signed-in user as JSON with its expiry, and the last recorded
 * version code. init sets the prefs field that every other method reads, so it must run before any
 * of them. Writes use apply, so each setter returns before the data reaches disk.
 */
package com.zenlevio.sutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beans.UserBean;
import com.zenlevio.sbase.SBaseActivity;
import com.utils.OutherUtils;

public class SpUtil {
    private static SharedPreferences prefs;
    private static final String KEY_FIRST_RUN = "app_is_first_run";
    private static final String KEY_LAST_UPDATE_APK_TIME = "last_update_apk_time";
    public static final String isNightKey = "isNight";
    public static final String APP_START_COUNT = "appStartCount";
    public static final String APP_LIST_MODEL = "APP_LIST_MODEL";
    /**
     * Holds the user JSON, while userTokenOverdueTimeKey holds its expiry in epoch milliseconds;
     * setUser writes both in one edit.
     */
    public static final String userKey = "user";
    public static final String userTokenOverdueTimeKey = "userTokenOverdueTimeKey";
    public static final String currentVersion = "curVersion";

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static boolean appIsFirstRun() {
        return prefs.getBoolean(KEY_FIRST_RUN, true);
    }

    public static void setAppIsFirstRun(boolean isFirstRun) {
        prefs.edit().putBoolean(KEY_FIRST_RUN, isFirstRun).apply();
    }

    /**
     * 设置 app 上次更新时间
     *
     * @param current 时间 毫秒
     */
    public static void setAppUpdateTime(long current) {
        prefs.edit().putLong(KEY_LAST_UPDATE_APK_TIME, current).apply();
    }

    /**
     * 获取 app 上次更新时间
     *
     * @return 时间 毫秒值
     */
    public static long getAppLastUpdateTime() {
        return prefs.getLong(KEY_LAST_UPDATE_APK_TIME, 0);
    }


    public static boolean isNight() {
        // Defaults to true, so night mode is on until setNight stores otherwise.
        return prefs.getBoolean(isNightKey, true);
    }

    public static void setNight(Context context, boolean isNight) {
        prefs.edit().putBoolean(isNightKey, isNight).apply();
        // After saving, an SBaseActivity context is asked to reload; any other context only gets
        // the stored flag.
        if (context instanceof SBaseActivity) {
            ((SBaseActivity) context).reload();
        }
    }

    public static void setMainListModel(int model) {
        prefs.edit().putInt(APP_LIST_MODEL, model).apply();
    }

    public static int getMainListModel() {
        return prefs.getInt(APP_LIST_MODEL, 0);
    }

    /**
     * A null user stores an empty string and an expiry of 0, which later reads as expired.
     */
    public static void setUser(UserBean.UserInfo userinfo) {
        String m = "";
        long time = 0;
        if (userinfo != null) {
            m = ModelUtils.bean2json(userinfo);
            // Expiry is now plus expireIn seconds, converted to milliseconds: expireIn 7200 gives
            // now + 7,200,000 ms. The long literal keeps the multiplication in long arithmetic.
            time = System.currentTimeMillis() + (userinfo.expireIn * 1000L);
        }
        prefs.edit().putString(userKey, m).putLong(userTokenOverdueTimeKey, time).apply();
    }


    /**
     * Returns the stored JSON, or an empty string once isTokenOverdue reports expiry, which
     * includes the case where nothing was ever saved.
     */
    public static String getUser() {
        String token = prefs.getString(userKey, "");
        if (isTokenOverdue()) {
            return "";
        }
        return token;
    }

    public static boolean isTokenOverdue() {
        boolean overdue = false;
        long time = prefs.getLong(userTokenOverdueTimeKey, 0);
        // Treats the token as expired 30 seconds early: with expireIn 3600, it counts as overdue
        // from about 3570 seconds after setUser. A missing expiry reads as 0, so the token is then
        // always overdue.
        if (System.currentTimeMillis() + 30 * 1000 >= time) {
            overdue = true;
        }
        return overdue;
    }

    /**
     * True when the installed version code exceeds the stored one. The stored default is 0, so any
     * positive installed code gives true until setSaveVersion records it.
     */
    public static boolean getSaveVersion(Context context) {
        int version = prefs.getInt(currentVersion, 0);
        return OutherUtils.getVersionCode(context) > version;
    }

    public static void setSaveVersion(Context context) {
        int version = OutherUtils.getVersionCode(context);
        prefs.edit().putInt(currentVersion, version).apply();
    }

}
