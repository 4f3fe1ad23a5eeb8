/*
 * Answers whether the device has a connected network by asking the system connectivity service for
 * its active network. A null context, a missing service or no active network all give false.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks shared by the xuanke screens.
 */
public class CommonUtil {

    /** Whether the device has a connected network. */
    public static boolean isNetWork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
