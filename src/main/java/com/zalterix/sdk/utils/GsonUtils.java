/*
 * Serializes objects to JSON text with one of two shared Gson instances, chosen by whether null
 * fields are written.
 */
package com.zalterix.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Objects to JSON text through Gson.
 */
public final class GsonUtils {

    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Both instances are built once and reused. Gson instances are thread-safe, so calls from any
     * thread share them.
     */
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    private GsonUtils() {
    }

    /** includeNulls: whether fields that are null are written (as "name":null) or left out. */
    public static String toJson(Object object, boolean includeNulls) {
        return (includeNulls ? GSON_WITH_NULLS : GSON).toJson(object);
    }
}
