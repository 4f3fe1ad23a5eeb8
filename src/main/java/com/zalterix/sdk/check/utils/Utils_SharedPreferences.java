/*
 * Keeps one process-wide wrapper around a private preferences file and reads and writes string
 * values in it.
 */
package com.zalterix.sdk.check.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The check module's saved texts (the place a check was left at, by shop), in its own
 * preferences file.
 */
public class Utils_SharedPreferences {

    private static final String NAME = "yxt_check_sdk";
    private static Utils_SharedPreferences instance;
    private final SharedPreferences preferences;

    private Utils_SharedPreferences(Context context) {
        // The application context is held, so the singleton keeps no activity alive; the first
        // caller's context decides the file.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both build an instance; once one exists, later contexts
     * are ignored.
     */
    public static synchronized Utils_SharedPreferences getPreferences(Context context) {
        if (instance == null) {
            instance = new Utils_SharedPreferences(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background; the new value can be read back right away.
        preferences.edit().putString(key, value).apply();
    }
}
