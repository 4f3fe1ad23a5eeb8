/*
 * Every level goes through log, which turns a Throwable into its stack trace text. It then sends
 * the text to Logcat and to LogHelper according to two static switches, both off until set.
 */
package com.zalterix.sparring.utils.common.log;

import android.util.Log;

/**
 * Log of the sparring module: to Logcat while the DDMS switch is on, and to the log file
 * (LogHelper) while the SD switch is on.
 */
public class SparringLog {
    private static final String TAG = "Sparring";
    private static boolean showDDMSLog = false;
    private static boolean showSDLog = false;

    private SparringLog() {
    }

    public static void setShowDDMSLog(boolean show) {
        showDDMSLog = show;
    }

    public static void setShowSDLog(boolean show) {
        showSDLog = show;
    }

    public static void d(String tag, Object msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String tag, Object msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, Object msg) {
        String content = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        if (showDDMSLog) {
            // A null tag falls back to the module tag for Logcat only; the file write gets the tag
            // as passed, with TAG separately.
            Log.println(priority, tag == null ? TAG : tag, content);
        }
        if (showSDLog && LogConfig.getLogPath() != null) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            // Index 2 skips log itself and the d, i or e wrapper, so the line is the caller's; a
            // shorter stack gives 0.
            int line = stack.length > 2 ? stack[2].getLineNumber() : 0;
            LogHelper.write2File(priority, tag, content, line, TAG);
        }
    }
}
