/*
 * Wraps one private SharedPreferences file with typed getters and putters. getInstance builds a
 * shared wrapper on the application context the first time it is asked, and the public constructor
 * builds another wrapper over the same file.
 */
package com.zalterix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalterix.log.AppManager;

/**
 * The older base module's settings store (its own SharedPreferences file).
 */
public class Utils_SharedPreferences {

    private static final String FILE = "zenletix_sp";
    private static Utils_SharedPreferences instance;
    private final SharedPreferences sp;

    /** The same store as getInstance(), for the screens that open it with their own context. */
    public Utils_SharedPreferences(Context context) {
        // Every wrapper opens the same named file, so values written through one are seen through
        // the others.
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized Utils_SharedPreferences getInstance() {
        if (instance == null) {
            instance = new Utils_SharedPreferences(AppManager.getAppManager().getAppContext());
        }
        return instance;
    }

    /** The store itself, for the modules that read it through their own Utils (the community). */
    public SharedPreferences getSharedPreferences() {
        return sp;
    }

    /** The signed-in user's id, as the sign-in stores it under "USERID". */
    public String getUserId() {
        return getString("USERID");
    }

    public String getString(String key) {
        // Missing keys read as "" here, and as 0 for getInt and getLong. A key stored under
        // another type throws ClassCastException.
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
