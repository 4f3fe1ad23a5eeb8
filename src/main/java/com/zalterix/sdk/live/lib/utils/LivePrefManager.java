/*
 * A singleton made on first use wraps one private SharedPreferences file, read and written by key.
 * The setters apply each change in memory at once and write it to disk in the background, so the
 * caller doesn't wait.
 */
package com.zalterix.sdk.live.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalterix.sdk.live.lib.LiveLibManager;

/**
 * Settings of the live module (last room code, nick name, shown tips), kept in the app's
 * preferences; needs LiveLibManager.init first.
 */
public class LivePrefManager {
    private static final String PREFS = "live_pull_prefs";
    private static LivePrefManager instance;
    private final SharedPreferences sp;

    private LivePrefManager(Context context) {
        sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized LivePrefManager getInstance() {
        if (instance == null) {
            // Built from LiveLibManager's context on first use, so the first getInstance has to
            // come after that context is set.
            instance = new LivePrefManager(LiveLibManager.getContext());
        }
        return instance;
    }

    public String getPreference(String key) {
        // A missing key gives an empty string here, unlike the two-argument form, which gives the
        // default passed in.
        return sp.getString(key, "");
    }

    public String getPreference(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolPreference(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setPreference(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setPreference(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
