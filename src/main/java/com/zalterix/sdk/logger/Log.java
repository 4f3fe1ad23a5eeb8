/*
 * Every level method funnels into println, which joins the message with an optional stack trace.
 * It then fans the line out to the registered adapters or, when none are registered, writes it
 * directly to android.util.Log. The adapter list is static and shared by the whole process, so
 * addLogAdapter and clearLogAdapters change the routing for every caller; a single adapter cannot
 * be removed. The overloads differ only in whether a tag, a given throwable or a freshly created
 * one is passed.
 */
package com.zalterix.sdk.logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's log. Lines go to every added adapter that takes them; with no adapter added they go
 * straight to the Android log under the given tag (or "Log" when none is given).
 */
public final class Log {

    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;

    private static final String DEFAULT_TAG = "Log";
    /**
     * println iterates over a snapshot of this copy-on-write list, so adding or clearing adapters
     * from another thread while a line is being logged does not disturb the loop.
     */
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Log() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        if (adapter != null) {
            adapters.add(adapter);
        }
    }

    public static void clearLogAdapters() {
        adapters.clear();
    }

    /**
     * A null message becomes the text "null", and a throwable's stack trace is appended after a
     * newline. Adapters receive the tag exactly as given, possibly null; only the direct fallback
     * substitutes DEFAULT_TAG.
     */
    static void println(int priority, String tag, String message, Throwable tr) {
        String msg = message == null ? "null" : message;
        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            msg = msg + "\n" + sw;
        }
        if (adapters.isEmpty()) {
            android.util.Log.println(priority, tag == null ? DEFAULT_TAG : tag, msg);
            return;
        }
        // Each adapter decides on its own, so one line may reach several adapters or none; it is
        // never printed twice through the fallback.
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, msg);
            }
        }
    }

    // verbose
    public static void v(String msg) { println(VERBOSE, null, msg, null); }
    public static void v(String tag, String msg) { println(VERBOSE, tag, msg, null); }
    public static void v(String tag, String msg, Throwable tr) { println(VERBOSE, tag, msg, tr); }
    /**
     * With withStack true a new Throwable is created right here, so the appended trace shows the
     * call path that led to this log call.
     */
    public static void v(String msg, boolean withStack) { println(VERBOSE, null, msg, withStack ? new Throwable() : null); }
    public static void v(Throwable tr, String msg) { println(VERBOSE, null, msg, tr); }

    // debug
    public static void d(String msg) { println(DEBUG, null, msg, null); }
    /**
     * String.valueOf turns a null object into the text "null" rather than failing.
     */
    public static void d(Object obj) { println(DEBUG, null, String.valueOf(obj), null); }
    public static void d(String tag, String msg) { println(DEBUG, tag, msg, null); }
    public static void d(String tag, String msg, Throwable tr) { println(DEBUG, tag, msg, tr); }
    public static void d(String msg, boolean withStack) { println(DEBUG, null, msg, withStack ? new Throwable() : null); }
    public static void d(Throwable tr, String msg) { println(DEBUG, null, msg, tr); }

    // info
    public static void i(String msg) { println(INFO, null, msg, null); }
    public static void i(String tag, String msg) { println(INFO, tag, msg, null); }
    public static void i(String tag, String msg, Throwable tr) { println(INFO, tag, msg, tr); }
    public static void i(String msg, boolean withStack) { println(INFO, null, msg, withStack ? new Throwable() : null); }
    public static void i(Throwable tr, String msg) { println(INFO, null, msg, tr); }

    // warn
    public static void w(String msg) { println(WARN, null, msg, null); }
    public static void w(String tag, String msg) { println(WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable tr) { println(WARN, tag, msg, tr); }
    public static void w(String msg, boolean withStack) { println(WARN, null, msg, withStack ? new Throwable() : null); }
    public static void w(Throwable tr, String msg) { println(WARN, null, msg, tr); }

    // error
    public static void e(String msg) { println(ERROR, null, msg, null); }
    public static void e(String tag, String msg) { println(ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable tr) { println(ERROR, tag, msg, tr); }
    public static void e(String msg, boolean withStack) { println(ERROR, null, msg, withStack ? new Throwable() : null); }
    public static void e(Throwable tr, String msg) { println(ERROR, null, msg, tr); }
    /**
     * The throwable's toString becomes the message and its stack trace follows it; a null
     * throwable logs "null" with no trace.
     */
    public static void e(Throwable tr) { println(ERROR, null, tr == null ? null : tr.toString(), tr); }

    /**
     * Prints a JSON text indented; text that is not JSON is printed as it is.
     */
    public static void json(String json) {
        // Text made only of whitespace counts as empty and logs a fixed DEBUG note instead.
        if (json == null || json.trim().length() == 0) {
            d("Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            // Only the first character chooses the parser. For example, '  {"a":1}' is trimmed,
            // parsed as an object and re-printed with two-space indentation. Text such as "hello"
            // matches neither branch, and a malformed "{abc" throws JSONException; both are logged
            // as the trimmed text, untagged at DEBUG.
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException ignored) {
            // not JSON: printed as it is
        }
        d(text);
    }
}
