package com.zalterix.log;

import org.json.JSONObject;

/**
 * The app's log: one tag, printed through android.util.Log while {@link LogUtils#isNeedLog} is on.
 * {@code e(msg, true)} prints even when logging is off (errors that must be seen).
 */
public class Log {

    public static final String TAG = "zalterix";

    private static boolean on() {
        return LogUtils.isNeedLog;
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return android.util.Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    public static void v(String msg) {
        if (on()) android.util.Log.v(TAG, text(msg));
    }

    public static void d(String msg) {
        if (on()) android.util.Log.d(TAG, text(msg));
    }

    public static void d(long msg) {
        d(String.valueOf(msg));
    }

    public static void d(String... msgs) {
        if (!on() || msgs == null) return;
        StringBuilder sb = new StringBuilder();
        for (String m : msgs) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(m);
        }
        android.util.Log.d(TAG, sb.toString());
    }

    public static void i(Object msg) {
        if (on()) android.util.Log.i(TAG, text(msg));
    }

    public static void w(Object msg) {
        if (on()) android.util.Log.w(TAG, text(msg));
    }

    public static void w(JSONObject json) {
        if (on()) android.util.Log.w(TAG, json == null ? "null" : json.toString());
    }

    public static void e(Object msg) {
        if (on()) android.util.Log.e(TAG, text(msg));
    }

    /** @param force print even while logging is off */
    public static void e(Object msg, boolean force) {
        if (force || on()) android.util.Log.e(TAG, text(msg));
    }

    /** Assert-level: always printed. */
    public static void a(String msg) {
        android.util.Log.println(android.util.Log.ASSERT, TAG, text(msg));
    }
}
