package io.bravitra.starfish.common.util;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JSONUtil {
    public static final String TAG = JSONUtil.class.getSimpleName();

    /**
     * A key that is absent or holds JSON null gives null, the same as null arguments.
     */
    public static Object get(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || name == null) {
            logError();
            return null;
        }
        Object value = null;
        if (!jsonObject.isNull(name)) {
            value = jsonObject.get(name);
        }
        return value;
    }

    public static String getString(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || name == null) {
            logError();
            return null;
        }
        // An absent or null key gives an empty string, but null arguments give null, so callers
        // must handle both.
        String value = "";
        if (!jsonObject.isNull(name)) {
            try {
                value = jsonObject.getString(name);
            } catch (Exception e) {
                // The instanceof test is always true here, so this always logs the whole object,
                // indented by 4 spaces, before the exception.
                Logger.e(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString(4) : NBSJSONObjectInstrumentation.toString(jsonObject, 4));
                Logger.logException(e);
            }
        }
        return value;
    }

    public static int getInt(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || name == null) {
            logError();
            return 0;
        }

        // A missing key, a null value or a type mismatch all collapse to 0, so a real 0 cannot be
        // told apart from them.
        int value = 0;
        if (!jsonObject.isNull(name)) {
            try {
                value = jsonObject.getInt(name);
            } catch (Exception e) {
                Logger.e(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString(4) : NBSJSONObjectInstrumentation.toString(jsonObject, 4));
                Logger.logException(e);
            }
        }
        return value;
    }

    public static long getLong(JSONObject jsonObject, String name) throws JSONException {
        // Unlike the other getters, null arguments return 0 here without logging.
        if (jsonObject == null) {
            return 0;
        }
        if (name == null)
            return 0;
        long value = 0;
        if (!jsonObject.isNull(name)) {
            try {
                value = jsonObject.getLong(name);
            } catch (Exception e) {
                Logger.e(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString(4) : NBSJSONObjectInstrumentation.toString(jsonObject, 4));
                Logger.logException(e);
            }
        }
        return value;
    }

    public static double getDouble(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || name == null) {
            logError();
            return 0;
        }
        double value = 0;
        if (!jsonObject.isNull(name)) {
            try {
                value = jsonObject.getDouble(name);
            } catch (Exception e) {
                Logger.e(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString(4) : NBSJSONObjectInstrumentation.toString(jsonObject, 4));
                Logger.logException(e);
            }
        }
        return value;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || name == null) {
            logError();
            return null;
        }

        JSONObject value = null;
        if (!jsonObject.isNull(name)) {
            try {
                value = jsonObject.getJSONObject(name);
            } catch (Exception e) {
                Logger.e(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString(4) : NBSJSONObjectInstrumentation.toString(jsonObject, 4));
                Logger.logException(e);
            }
        }
        return value;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || name == null) {
            logError();
            return null;
        }

        JSONArray value = null;
        if (!jsonObject.isNull(name)) {
            try {
                value = jsonObject.getJSONArray(name);
            } catch (Exception e) {
                Logger.e(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString(4) : NBSJSONObjectInstrumentation.toString(jsonObject, 4));
                Logger.logException(e);
            }
        }
        return value;
    }

    private static void logError() {
        Log.e(TAG, "jsonObject or key is null");
    }
}
