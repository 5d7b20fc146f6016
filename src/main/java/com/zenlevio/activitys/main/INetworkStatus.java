package com.zenlevio.activitys.main;

import com.utils.networkstatus.NetworkStatusBroadcast;

/**
 * 描述: 网络监听
 * ===========================================
 */
public interface INetworkStatus {

    /**
     * 描述: 监听网络变化方法
     */
    void updateNetworkStatus(NetworkStatusBroadcast netStatusCallback);
}
