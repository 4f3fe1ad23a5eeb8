/*
 * Keeps an unread count for each key in a private SharedPreferences file and tells one registered
 * listener each time a message is added. init must run before counts are kept. Until then prefs is
 * null, so addMsg still calls the listener but stores nothing, and getCount returns 0. cleanMsg
 * removes the key, so its count reads as 0 again.
 */
package com.zalterix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts unread messages by key (kept across restarts) and tells the listener of each new one.
 */
public class MessageCenterUtils {

    public interface OnMessageCallBack {
        void OnMsgCallBack(int msgType, String key);
    }

    private static final String PREFS = "message_center";
    private static MessageCenterUtils instance;

    private SharedPreferences prefs;
    private OnMessageCallBack callBack;

    private MessageCenterUtils() {
    }

    /**
     * Synchronized so threads racing on the first call still get a single instance.
     */
    public static synchronized MessageCenterUtils getInstance() {
        if (instance == null) {
            instance = new MessageCenterUtils();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops notifications.
     */
    public void setOnMessageCallBack(OnMessageCallBack callBack) {
        this.callBack = callBack;
    }

    /** One more message of the key; the listener is told. */
    public void addMsg(int msgType, String key) {
        if (prefs != null) {
            // Reads the count and then writes it: a key at 2 becomes 3. apply changes the
            // in-memory value at once and writes to disk in the background, so the next getCount
            // already sees 3.
            prefs.edit().putInt(key, getCount(key) + 1).apply();
        }
        if (callBack != null) {
            callBack.OnMsgCallBack(msgType, key);
        }
    }

    public int getCount(String key) {
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    /** The messages of the key are read. */
    public void cleanMsg(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
