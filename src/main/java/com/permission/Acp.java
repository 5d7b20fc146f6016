/*
 * Runtime permission helper. request finds the missing permissions. It answers at once when none
 * are missing or when the platform is below API 23. Otherwise it stores the listener in a static
 * map under a fresh id and starts AcpActivity with that id. AcpActivity later calls onResult,
 * which takes the listener out of the map and calls onGranted or onDenied. The static map and
 * counter, guarded by locking the map, are the only shared state.
 */
package com.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限申请：都已授予时立即回调 onGranted，否则由透明的 AcpActivity 调用 requestPermissions，
 * 结果回来后 onGranted 或 onDenied(被拒绝的权限)。
 */
public class Acp {
    // 等待结果的回调(按申请编号)
    private static final Map<Integer, AcpListener> sListeners = new HashMap<>();
    /**
     * Only read and incremented while holding the sListeners lock.
     */
    private static int sNextId = 0;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        // Builds a new wrapper on every call; nothing is cached.
        return new Acp(context);
    }

    /**
     * 返回未授予的权限
     */
    public List<String> checkPermission(String[] permissions) {
        List<String> denied = new ArrayList<>();
        // A null array gives an empty list, which request treats as all granted.
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            // Checks against this process's own pid and uid.
            if (mContext.checkPermission(permissions[i], Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = checkPermission(options.getPermissions());
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Below API 23 there is no runtime request, so the missing permissions are reported as
        // denied straight away.
        if (Build.VERSION.SDK_INT < 23) {
            // 23以下不能运行时申请
            listener.onDenied(denied);
            return;
        }
        int id;
        synchronized (sListeners) {
            // Id taken and listener stored under one lock, so two requests never share an id.
            id = sNextId++;
            sListeners.put(id, listener);
        }
        // Only the missing permissions are passed on, so the system asks only for those.
        Intent intent = new Intent(mContext, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_ID, id)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, denied.toArray(new String[0]))
                .putExtra(AcpActivity.EXTRA_RATIONAL, options.getRationalMessage());
        // 从当前Activity打开时盖在它上面；非Activity的Context需要新任务标记
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * AcpActivity 拿到结果后调用
     */
    static void onResult(int id, List<String> denied) {
        AcpListener listener;
        synchronized (sListeners) {
            // Removing instead of reading means each listener is called at most once. An id with
            // no entry, such as the -1 default, is ignored.
            listener = sListeners.remove(id);
        }
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
