/*
 * Reports whether the device has an active network that is connected.
 */
package com.ixranix.http.asynchttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check of HttpUtil: requests are refused at once (NO_NETWORK) when it says false.
 */
public class NetUtils {
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing connectivity service and no active network all count as
        // offline, so none of these cases throws.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
