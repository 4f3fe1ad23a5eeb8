package com.zenletix.common.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.zalterix.base.frame.utils.Utils;

import java.lang.reflect.Type;

public class GSONUtil {
    private final static String TAG = "GSONUtil";

    private static final Gson gson = new Gson();

    private GSONUtil() {
    }

    public static Gson getGSON() {
        return gson;
    }

    /**
     * Returns null for empty input or malformed JSON. A syntax error is logged, not thrown.
     */
    public static <T> T getObject(String json, Class<T> className) {
        if (Utils.isEmpty(json)) {
            return null;
        }

        try {
            return NBSGsonInstrumentation.fromJson(gson, json, className);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the Class overload, there is no empty check here, so empty input goes straight to
     * Gson. A syntax error is likewise logged and returned as null.
     */
    public static <T> T getObject(String json, Type typeOfT) {
        try {
            return NBSGsonInstrumentation.fromJson(gson, json, typeOfT);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public static String toString(Object object){
        return NBSGsonInstrumentation.toJson(gson, object);
    }
}
