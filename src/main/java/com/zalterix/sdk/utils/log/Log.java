/*
 * Forwards tagless log calls, plus one tagged error call, to the same levels of
 * com.zalterix.sdk.logger.Log, so callers here pass no tag.
 */
package com.zalterix.sdk.utils.log;

/**
 * Short log calls without a tag; they go to the SDK log.
 */
public final class Log {

    private Log() {
    }

    public static void v(String msg) { com.zalterix.sdk.logger.Log.v(msg); }
    public static void d(String msg) { com.zalterix.sdk.logger.Log.d(msg); }
    public static void i(String msg) { com.zalterix.sdk.logger.Log.i(msg); }
    public static void w(String msg) { com.zalterix.sdk.logger.Log.w(msg); }
    public static void e(String msg) { com.zalterix.sdk.logger.Log.e(msg); }
    /**
     * The only overload that passes a tag on.
     */
    public static void e(String tag, String msg) { com.zalterix.sdk.logger.Log.e(tag, msg); }
}
