/*
 * Each method forwards to the Log method with the same arguments, so adapters registered through
 * Log.addLogAdapter receive these lines too. Only untagged variants are offered.
 */
package com.zalterix.sdk.logger;

/**
 * The same log under the name Logger.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String msg) { Log.d(msg); }
    public static void d(Object obj) { Log.d(obj); }
    public static void i(String msg) { Log.i(msg); }
    public static void w(String msg) { Log.w(msg); }
    public static void e(String msg) { Log.e(msg); }
    public static void e(Throwable tr, String msg) { Log.e(tr, msg); }
    public static void json(String json) { Log.json(json); }
}
