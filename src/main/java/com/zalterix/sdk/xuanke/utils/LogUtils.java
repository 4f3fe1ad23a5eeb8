/*
 * Writes error-level log lines only while the public isDebug flag is true, which any caller may
 * switch off.
 */
package com.zalterix.sdk.xuanke.utils;

import android.util.Log;

/**
 * Debug log of the xuanke lists.
 */
public class LogUtils {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg == null ? "null" : msg);
        }
    }
}
