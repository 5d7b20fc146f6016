package com.utils.networkstatus;

import android.net.NetworkInfo;

/**
 * 网络状态变化回调(NetworkStatusBroadcast 调用)
 */
public interface OnNetwordStatusListener {
    /**
     * 网络已连接或切换
     *
     * @param networkType 网络类型(NetworkUtils.NETWORK_TYPES 的 key)
     */
    void updateStatus(NetworkStatusBroadcast networkBroadcast, NetworkInfo networkInfo, int networkType);

    /**
     * 没有网络(出错时 networkBroadcast 为null)
     */
    void updateNotNetwork(NetworkStatusBroadcast networkBroadcast);
}
