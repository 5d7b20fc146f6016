// Stand-in for JPush's JPushInterface (the JPush push service is a host, not served here). It keeps the
// registration id, alias, tags and the stopped state in memory for this process (init() starts afresh), and
// deliverCustomMessage(...) plays the push server: it hands a pass-through message to the app the way the SDK
// does, as a RECEIVE_MESSAGE broadcast with the app's package as category, for its JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String registrationId = "";
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static boolean stopped;

    public static void setDebugMode(boolean debugMode) {
        // the stand-in host has no log of its own to switch
    }

    public static synchronized void init(Context context) {
        // The id is set at once and onRegister never runs, unlike the SDK, which gets the id from
        // the server later.
        registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        alias = null;
        tags.clear();
        stopped = false;
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        // No onAliasOperatorResult follows, unlike the SDK.
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    /** Stand-in host: the alias the server would target now (null when none). */
    public static synchronized String currentAlias() {
        return alias;
    }

    /** Stand-in host: the tags the server would target now. */
    public static synchronized Set<String> currentTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    /**
     * Stand-in host: the push server sends a pass-through (custom) message to this app. Nothing arrives before
     * init() or while push is stopped; returns whether it was sent. The receiver runs on the main looper.
     */
    public static boolean deliverCustomMessage(Context context, String title, String message, String extra) {
        synchronized (JPushInterface.class) {
            if (registrationId.isEmpty() || stopped) return false;
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(pkg);
        intent.setPackage(pkg);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extra);
        context.sendBroadcast(intent);
        return true;
    }
}
