/*
 * Answers connectivity questions from the active network reported by ConnectivityManager, and
 * finds a local IPv4 address by walking the network interfaces. The connection checks share
 * getActiveNetworkInfo, which yields null when the service or an active network is missing, and
 * each caller treats that null as no connection.
 */
package com.soldalio.commlib.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectingToInternet(Context context) {
        // Gives the same answer as isNetworkAvailable and makes no further reachability check.
        return isNetworkAvailable(context);
    }

    /**
     * @return "wifi"、"3g"（移动网络）或 "none"
     */
    public static String getNetIsWifiOr3G(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, mobile or otherwise, reports "3g".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "3g";
    }

    /**
     * 第一个非回环的 IPv4 地址，没有时返回 ""
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4; IPv6 addresses have 16 bytes and are passed over.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Errors while listing interfaces fall through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
