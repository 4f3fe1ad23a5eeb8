/*
 * Static get, set and remove helpers for typed values in one private SharedPreferences file named
 * PREF_NAME. Every call looks up the preferences again through pref(), which needs IMLibManager or
 * StarfishSDKApplication to hold a context already. Writes go through apply(), so the in-memory
 * value changes at once while the disk write happens in the background.
 */
package io.bravitra.starfish.logic.config;

import android.content.Context;
import android.content.SharedPreferences;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.StarfishSDKApplication;

/**
 * The IM library's settings, kept in one SharedPreferences file of the application's context
 * (the one given to IMLibManager.setContext or StarfishSDKApplication.setContext).
 * Sub-classes (PermissionPrefConfig, ImPushPrefConfig) only add key names.
 */
public class PrefConfig {

    public static final String PREF_NAME = "starfish_pref";

    /**
     * The context is ignored; every accessor is static and finds its own context.
     */
    public PrefConfig(Context context) {
    }

    /** The context IMLibManager was given, else the one of StarfishSDKApplication. */
    private static SharedPreferences pref() {
        Context context = IMLibManager.getContext() != null ? IMLibManager.getContext() : StarfishSDKApplication.getContext();
        // Android returns the same SharedPreferences instance for the same name, so repeated
        // lookups share one cache. If neither holder has a context yet, the null context makes
        // this throw.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that is missing returns the empty string, not null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return pref().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        pref().edit().putString(key, value).apply();
    }

    /**
     * The typed getters throw ClassCastException when the key was stored under another type.
     */
    public static long getLong(String key, long defValue) {
        return pref().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        pref().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return pref().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        pref().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return pref().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        pref().edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a missing key is harmless; later reads return the caller's default.
     */
    public static void remove(String key) {
        pref().edit().remove(key).apply();
    }
}
