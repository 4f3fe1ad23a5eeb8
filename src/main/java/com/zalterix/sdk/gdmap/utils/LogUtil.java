/*
 * getIns keeps one instance per tag, so setShow on a tag's logger switches logging on or off for
 * every caller that uses the same tag. Every logger starts hidden.
 */
package com.zalterix.sdk.gdmap.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The map module's debug log by tag: written to logcat only while shown (setShow(true)).
 */
public class LogUtil {

    private static final Map<String, LogUtil> LOGS = new HashMap<>();
    private final String tag;
    private boolean show;

    private LogUtil(String tag) {
        this.tag = tag;
    }

    /**
     * Synchronized because lookup and insert on the shared HashMap must not interleave. Instances
     * are never removed.
     */
    public static synchronized LogUtil getIns(String tag) {
        LogUtil log = LOGS.get(tag);
        if (log == null) {
            log = new LogUtil(tag);
            LOGS.put(tag, log);
        }
        return log;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void e(String msg) {
        if (show) {
            // String.valueOf turns a null message into the text null.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public void i(String msg) {
        if (show) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
