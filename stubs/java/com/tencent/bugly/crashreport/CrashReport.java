// Stand-in for Tencent Bugly's CrashReport (a crash-reporting service): the served SDK uploads to its own servers
// as soon as it starts, which no run here may reach. This plain stand-in only remembers that it was started; the app's
// own CrashHelper, installed right after it, writes the crash log.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    /**
     * Stores the id; sends nothing.
     */
    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
    }
}
