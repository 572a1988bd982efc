/*
 * Answers connectivity questions from the active NetworkInfo of the ConnectivityManager obtained
 * through NetworkUtils2; each check first requires a non-null, connected network.
 */
package com.telvaza.morefaster.filemanager.ledrive.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 获取当前可用的网络类型信息
     */
    public static NetworkInfo getNetworkInfo(Context context) {

        ConnectivityManager connectivityManager = NetworkUtils2.getConnectivityManager();
        // getActiveNetworkInfo returns null when no network is active, which the checks below
        // treat as disconnected.
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 网络是否可以
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo currentNetwork = getNetworkInfo(context);
        return currentNetwork != null && currentNetwork.isConnected() ? true : false;
    }

    /**
     * 是WIFI
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo currentNetwork = getNetworkInfo(context);
        // Both connection and type are required, so a connected mobile network or a disconnected
        // Wi-Fi network gives false.
        return currentNetwork != null && currentNetwork.isConnected()
                && currentNetwork.getType() == ConnectivityManager.TYPE_WIFI ? true : false;
    }

    /**
     * 是手机网络
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo currentNetwork = getNetworkInfo(context);
        // Same test as isWifiConnected but with TYPE_MOBILE, so the two methods are never both
        // true for one network.
        return currentNetwork != null && currentNetwork.isConnected()
                && currentNetwork.getType() == ConnectivityManager.TYPE_MOBILE ? true : false;
    }
}
