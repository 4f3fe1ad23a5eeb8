/*
 * Reads and writes booleans and strings in one private preferences file that is shared by every
 * instance of the app.
 */
package com.zalterix.sdk.meeting.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the meeting screens.
 */
public class SharedPreferencesZoomUtil {
    private static final String PREFS = "zoom_meeting_settings";
    private final SharedPreferences sp;

    public SharedPreferencesZoomUtil(Context context) {
        // The application context is used, so an instance never keeps a screen alive, and all
        // instances open the same file.
        sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() returns before the disk write ends, but a later get on the same file already
        // sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
