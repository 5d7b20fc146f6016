package com.zenlevio.activitys.main;

import com.utils.networkstatus.NetworkStatusBroadcast;

/**
 * 网络改变
 */
public interface INetwrodStatus {
    /**
     * 更新网络状态 表示
     */
    void updateNetwordStatus(NetworkStatusBroadcast networkStatusBroadcast);
}
