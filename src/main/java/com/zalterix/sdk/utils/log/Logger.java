/*
 * Forwards messages and caught exceptions to com.zalterix.sdk.logger.Log. An exception goes out at
 * error level, with its own text as the message.
 */
package com.zalterix.sdk.utils.log;

/**
 * Logs caught exceptions with their stack.
 */
public final class Logger {

    private Logger() {
    }

    public static void logException(Throwable e) {
        // String.valueOf gives "null" for a null throwable instead of throwing here.
        com.zalterix.sdk.logger.Log.e(e, String.valueOf(e));
    }

    public static void v(String msg) {
        com.zalterix.sdk.logger.Log.v(msg);
    }

    public static void d(String msg) {
        com.zalterix.sdk.logger.Log.d(msg);
    }

    public static void e(String msg) {
        com.zalterix.sdk.logger.Log.e(msg);
    }
}
