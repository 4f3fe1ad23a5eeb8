/*
 * Reads and writes string, boolean and int settings in one private preferences file, with a
 * default returned for any key not yet stored. Every instance opens the same file, so a value
 * written through one instance is read by all of them.
 */
package com.ixranix.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the "community_config" preferences file: tokens, addresses and flags.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "community_config";
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        // The application context is used, so an instance kept for a long time does not hold on to
        // the activity that made it.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a get made right after already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
