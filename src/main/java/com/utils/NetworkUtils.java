/*
 * Wraps Android's ConnectivityManager to report on the active network. getNetwork fetches the
 * active NetworkInfo and returns null when the service is missing, nothing is active, the network
 * is not available, or an exception occurs. The other methods build on that result:
 * checkNetworkConnect turns it into a boolean, and getNetworkTypeName and getNetworkTypeCode turn
 * it into a label or type code, with a fallback when there is no network. NETWORK_TYPES maps the
 * four platform type constants to display labels.
 */
package com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import com.allavex.BaseActivity;

/**
 * 网络工具类
 */
public class NetworkUtils {

    public final static int MOBILE = ConnectivityManager.TYPE_MOBILE;

    public final static int WIFI = ConnectivityManager.TYPE_WIFI;

    public final static int ETHERNET = ConnectivityManager.TYPE_ETHERNET;

    public final static int BLUETOOTH = ConnectivityManager.TYPE_BLUETOOTH;

    /**
     * Double-brace initialization: an anonymous SparseArray subclass fills itself in its instance
     * initializer. Keys are the platform type codes that getNetworkTypeCode returns, so any other
     * code, including -1, looks up as null.
     */
    public final static SparseArray<String> NETWORK_TYPES = new SparseArray<String>() {
        {
            put(MOBILE, "数据流量");
            put(WIFI, "wifi网络");
            put(ETHERNET, "以太网络");
            put(BLUETOOTH, "蓝牙数据流量");
        }
    };

    /**
     * get the network type
     *
     * @param network
     * @return
     */
    public static int getNetworkType(android.net.NetworkInfo network) {
        // Does no null check, so network must be non-null.
        return network.getType();
    }

    public static boolean checkNetworkConnect(Context context) {
        boolean isConnected = false;
        // Any exception in the lookup leaves isConnected false.
        try {
            NetworkInfo info = getNetwork(context);
            // No network or not connected leaves false without a toast; the toast is reached only
            // when isConnected is true but getState is not CONNECTED.
            if (info == null || !info.isConnected()) {
            } else if (info.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            } else {
                BaseActivity.Toast("网络不可用，请检查网络！");
            }
        } catch (Exception e) {
        }
        return isConnected;
    }

    /**
     * 获取网络类型name
     *
     * @param context
     * @return
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo network = getNetwork(context);
        // Returns a fixed label instead of null, so callers can show the result directly.
        if (network == null)
            return "无网络";

        return network.getTypeName();
    }

    /**
     * 获取网络类型code
     *
     * @param context
     * @return
     */
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo network = getNetwork(context);
        // -1 stands for no usable network, so check for it before using the code as a type.
        if (network == null)
            return -1;

        return network.getType();
    }

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static NetworkInfo getNetwork(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null, which is treated like having no network.
            if (connectivityManager == null)
                return null;
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // An active network that reports itself unavailable is dropped. An available one is
            // returned even if it is not yet connected, so callers still check isConnected.
            if (info != null && info.isAvailable())
                return info;
        } catch (Exception e) {
        }

        return null;
    }
}
