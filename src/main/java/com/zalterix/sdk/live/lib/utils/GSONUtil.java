/*
 * One shared Gson instance turns JSON into objects, either by class or by a full generic Type, and
 * turns objects back into JSON. Syntax errors are logged and returned as null, so callers need
 * only a null check.
 */
package com.zalterix.sdk.live.lib.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * JSON of the live module (one Gson): objects from the server's answers, and objects as JSON.
 */
public class GSONUtil {
    private final static String TAG = "GSONUtil";

    /**
     * Gson instances are thread safe, so one instance serves every caller.
     */
    private static final Gson gson = new Gson();

    private GSONUtil() {
    }

    public static Gson getGSON() {
        return gson;
    }

    /** Null for empty text or malformed JSON. */
    public static <T> T getObject(String json, Class<T> className) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, className);
        } catch (JsonSyntaxException e) {
            // String.valueOf keeps Log.e from being handed a null message.
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * The Type form keeps generic arguments, such as the element type of a list, which a Class
     * alone loses.
     */
    public static <T> T getObject(String json, Type typeOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /** A server answer as an object; null for empty text or malformed JSON. */
    public static <T> T getResponse(String response, Class<T> className) {
        // Takes the same path as getObject, with the same null results.
        return getObject(response, className);
    }

    public static <T> T getResponse(String response, Type typeOfT) {
        return getObject(response, typeOfT);
    }

    public static String toString(Object object) {
        // A null object gives the text "null".
        return gson.toJson(object);
    }
}
