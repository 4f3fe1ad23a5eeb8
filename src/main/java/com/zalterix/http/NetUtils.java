/*
 * Reports whether the device is online, on Wi-Fi, or which network type is active, using the
 * active network reported by ConnectivityManager. A null context or a missing service always reads
 * as offline.
 */
package com.zalterix.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online.
 */
public class NetUtils {

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        // Null context counts as offline instead of throwing.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // With no active network, info is null and the result is false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only for a connected Wi-Fi network. Mobile data and other types give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The type of the connected network (ConnectivityManager.TYPE_*), -1 when offline. */
    @SuppressWarnings("deprecation")
    public static int getConnectedType(Context context) {
        if (context == null) return -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // -1 covers a null context, a missing service and no connected network alike.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
