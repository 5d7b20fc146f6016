/*
 * Listens for connectivity-change broadcasts, looks up the active network and reports changes to
 * an OnNetwordStatusListener. Call registerReceiver first; onReceive then walks the
 * NetworkUtils.NETWORK_TYPES table to find the active connected type. When the type name changes,
 * onReceive stores the type and name, which also rebuilds the status message, and calls
 * updateStatus. When no network is available it clears the name and calls updateNotNetwork.
 * currNetworkType, currNetworkName and netWorkMsg hold the last reported state between broadcasts.
 */
package com.utils.networkstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.utils.NetworkUtils;

/**
 * Description: 网络状态广播记录,并通过OnNetwordStatusListener更新状态.
 */
public class NetworkStatusBroadcast extends BroadcastReceiver {

    private Context context;
    //当前网络名称,及判断要使用
    private String currNetworkName = "";
    /**
     * Key from NETWORK_TYPES of the last reported network; it must be set before
     * setCurrNetworkName, because the message looks it up.
     */
    private int currNetworkType;
    private ConnectivityManager connectivityManager;
    private NetworkInfo info;
    private OnNetwordStatusListener onNetwordStatusListener;
    /**
     * 当前的网络状态
     */
    private String netWorkMsg = "";

    public NetworkStatusBroadcast(Context context) {
        this.context = context;
    }

    public NetworkStatusBroadcast(Context context, OnNetwordStatusListener onNetwordStatusListener) {
        this.context = context;
        this.onNetwordStatusListener = onNetwordStatusListener;
    }

    public int getCurrNetworkType() {
        return currNetworkType;
    }

    public OnNetwordStatusListener getOnNetwordStatusListener() {
        return onNetwordStatusListener;
    }

    public void setOnNetwordStatusListener(OnNetwordStatusListener onNetwordStatusListener) {
        this.onNetwordStatusListener = onNetwordStatusListener;
    }

    public synchronized String getCurrNetworkName() {
        return currNetworkName;
    }

    /**
     * Builds the message by comparing the old name with the new one, so the name is stored last.
     * For example, "" to "WIFI" gives "connected", "WIFI" to "" gives "no network", and "WIFI" to
     * "MOBILE" gives "switched". The message label comes from currNetworkType, not from the name.
     */
    private synchronized void setCurrNetworkName(String currNetworkName) {
        //之前没有网络,现在连接上网络时的提示信息
        if ("".equals(this.currNetworkName) && !"".equals(currNetworkName))
            this.netWorkMsg = "已连接到:" + NetworkUtils.NETWORK_TYPES.get(currNetworkType);
            //判断没有网络
        else if ("".equals(currNetworkName))
            this.netWorkMsg = "没有可用的网络";
            //切换的其它网络
        else
            this.netWorkMsg = "已切换到:" + NetworkUtils.NETWORK_TYPES.get(currNetworkType);

        this.currNetworkName = currNetworkName;
    }

    /**
     * 返回当前网络状态.
     *
     * @return 当前网络状态的提示信息
     */
    public String getNetWorkMsg() {
        return netWorkMsg;
    }

    /**
     * Receives only CONNECTIVITY_ACTION on the constructor's context; nothing is delivered until
     * this is called.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(NetworkStatusBroadcast.this, filter);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // With no listener, broadcasts are dropped and the stored state is not updated.
        if (onNetwordStatusListener == null)
            return;

        final String action = intent.getAction();
        try {
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                info = connectivityManager.getActiveNetworkInfo();
                // A null or unavailable active network goes to the no-network branch without
                // walking the table.
                if (info != null && info.isAvailable()) {
                    //有网络就遍历网络类型,如果无网络就不进行判断直接跳转到else
                    for (int i = 0; i < NetworkUtils.NETWORK_TYPES.size(); i++) {
                        int netType = NetworkUtils.NETWORK_TYPES.keyAt(i);
                        NetworkInfo typeInfo = connectivityManager.getNetworkInfo(netType);
                        if (typeInfo != null) {
                            NetworkInfo.State state = typeInfo.getState();
                            // Only the active network's own type is credited, so with two connected
                            // types the reported netType is the active one.
                            if (info.isConnected() && NetworkInfo.State.CONNECTED == state && netType == info.getType()) {
                                //网络名称有变化时才更新,否则继续遍历
                                if (!currNetworkName.equals(info.getTypeName())) {
                                    // The return ensures at most one updateStatus call per
                                    // broadcast. If the name is unchanged, the loop runs to its
                                    // end and nothing is reported.
                                    currNetworkType = netType;
                                    setCurrNetworkName(info.getTypeName());
                                    //网络状态更改
                                    if (onNetwordStatusListener != null) {
                                        onNetwordStatusListener.updateStatus(NetworkStatusBroadcast.this, info, netType);
                                    }
                                    return;
                                }
                            }

                        }
                    }
                } else {
                    // Clearing the name makes the next connection report "connected" rather than
                    // "switched".
                    setCurrNetworkName("");
                    onNetwordStatusListener.updateNotNetwork(NetworkStatusBroadcast.this);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null action, reports no network with a null receiver and
            // leaves the stored state as it was.
            onNetwordStatusListener.updateNotNetwork(null);
        }
    }
}
