package com.elteVia.common.util;

import android.util.Log;

import io.bravitra.starfish.common.log.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static final String TAG = JSONUtil.class.getSimpleName();

    /**
     * Returns null for null arguments, a missing key or a JSON null value.
     */
    public static Object get(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || key == null) {
            logError();
            return null;
        }
        if (!jsonObject.isNull(key))
            return jsonObject.get(key);
        return null;
    }

    /**
     * A null object or key gives null, but a missing or JSON-null key gives an empty string.
     */
    public static String getString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || key == null) {
            logError();
            return null;
        }

        if (!jsonObject.isNull(key)) {
            try {
                // A value of another type is coerced to its text form by org.json.
                return jsonObject.getString(key);
            } catch (Exception e) {
                // On failure the whole object is dumped with a 4-space indent before the exception
                // is logged.
                Logger.e(TAG, jsonObject instanceof JSONObject
                        ? NBSJSONObjectInstrumentation.toString(jsonObject, 4) : jsonObject.toString(4));
                Logger.logException(e);
            }
        }
        return "";
    }

    /**
     * Returns 0 for null arguments, a missing key or a value that cannot be read as a number.
     * Numeric strings such as "5" are coerced to 5.
     */
    public static int getInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || key == null) {
            logError();
            return 0;
        }
        if (!jsonObject.isNull(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (Exception e) {
                Logger.e(TAG,
                        jsonObject instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(jsonObject, 4)
                                : jsonObject.toString(4));
                Logger.logException(e);
            }
        }
        return 0;
    }

    /**
     * Unlike the other getters, null arguments here return 0 without logging.
     */
    public static long getLong(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject != null && key != null) {
            if (!jsonObject.isNull(key)) {
                try {
                    return jsonObject.getLong(key);
                } catch (Exception e) {
                    Logger.e(TAG, jsonObject instanceof JSONObject
                            ? NBSJSONObjectInstrumentation.toString(jsonObject, 4) : jsonObject.toString(4));
                    Logger.logException(e);
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * A value that is not a boolean falls back to a numeric read, where any nonzero number means
     * true. For example, 1 gives true and 0 gives false.
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject != null && key != null) {
            if (!jsonObject.isNull(key)) {
                try {
                    return jsonObject.getBoolean(key);
                } catch (Exception e) {
                    try{
                        return jsonObject.getInt(key) != 0;
                    }catch (Exception e3){
                        Logger.e(TAG, jsonObject instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(jsonObject, 4) : jsonObject.toString(4));
                        // The first exception is the one logged, not the numeric fallback's.
                        Logger.logException(e);
                    }
                }
            }
            return false;
        }
        return false;
    }

    public static double getDouble(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || key == null) {
            logError();
            return 0;
        }
        if (!jsonObject.isNull(key)) {
            try {
                return jsonObject.getDouble(key);
            } catch (Exception e) {
                Logger.e(TAG,
                        jsonObject instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(jsonObject, 4)
                                : jsonObject.toString(4));
                Logger.logException(e);
            }
        }
        return 0;
    }

    /**
     * Returns null when the value is missing or is not an object.
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || key == null) {
            logError();
            return null;
        }
        if (!jsonObject.isNull(key)) {
            try {
                return jsonObject.getJSONObject(key);
            } catch (Exception e) {
                Logger.e(TAG,
                        jsonObject instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(jsonObject, 4)
                                : jsonObject.toString(4));
                Logger.logException(e);
            }
        }
        return null;
    }

    /**
     * Returns null when the value is missing or is not an array.
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || key == null) {
            logError();
            return null;
        }
        if (!jsonObject.isNull(key)) {
            try {
                return jsonObject.getJSONArray(key);
            } catch (Exception e) {
                Logger.e(TAG,
                        jsonObject instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(jsonObject, 4)
                                : jsonObject.toString(4));
                Logger.logException(e);
            }
        }
        return null;
    }

    private static void logError() {
        Log.e(TAG, "jsonObject or key is null");
    }
}
