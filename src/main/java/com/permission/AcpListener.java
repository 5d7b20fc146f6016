package com.permission;

import java.util.List;

/**
 * 权限申请结果回调(主线程)
 */
public interface AcpListener {
    /**
     * 全部权限已授予
     */
    void onGranted();

    /**
     * 有权限被拒绝
     *
     * @param permissions 被拒绝的权限
     */
    void onDenied(List<String> permissions);
}
