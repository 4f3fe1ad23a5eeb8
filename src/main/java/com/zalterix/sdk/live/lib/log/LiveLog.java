/*
 * Wraps android.util.Log behind one static switch that is checked on every call, so
 * setEnable(false) stops all later output. A tag "http" logs as "live-http".
 */
package com.zalterix.sdk.live.lib.log;

import android.util.Log;

/**
 * Logcat of the live module; tags are prefixed "live-". Off when disabled.
 */
public class LiveLog {
    private static boolean enable = true;

    public static void setEnable(boolean enable) {
        LiveLog.enable = enable;
    }

    public static void v(String tag, String msg) {
        if (enable) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.v("live-" + tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d("live-" + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.e("live-" + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (enable) {
            Log.e("live-" + tag, String.valueOf(msg), t);
        }
    }
}
