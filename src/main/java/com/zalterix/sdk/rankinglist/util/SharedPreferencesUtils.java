/*
 * Every getPreferences call wraps a new object around the same named file. It is bound to the
 * application context, so no Activity is held. Writes through apply go to disk in the background
 * and are visible to reads at once.
 */
package com.zalterix.sdk.rankinglist.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ranking list's own preferences (its base API address).
 */
public class SharedPreferencesUtils {

    private static final String NAME = "rankinglist_prefs";

    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getPreferences(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
