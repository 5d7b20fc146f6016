/*
 * Keeps one process-wide list of live activities so callers can take them all down together. Every
 * method locks the single instance. Adding ignores null and repeats, and removing an activity only
 * drops the reference without finishing it.
 */
package com.allavex;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理：记录已创建的Activity，用于取栈顶和整体退出。
 * addActivity/finishActivity 会被 BaseActivity 与 Application 的生命周期回调各调一次，所以重复添加只记一次，
 * 移除时未记录的或已移除的都忽略。
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Creates the instance lazily on the first call; the lock stops two threads from each building
     * their own list.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        // The contains check is what lets both lifecycle paths register the same activity with
        // only one entry kept.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除(由onDestroy调用，只移除不再finish)
     */
    public synchronized void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public synchronized void AppExit() {
        // Walks a copy so removals during the walk cannot change the list being iterated, and
        // skips activities that are already finishing.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here as well as through onDestroy, so the list is empty straight after exit.
        activityStack.clear();
    }
}
