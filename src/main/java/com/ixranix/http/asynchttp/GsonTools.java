/*
 * Converts objects to JSON and back through one shared Gson instance, which Gson allows to be
 * reused across threads.
 */
package com.ixranix.http.asynchttp;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers: objects to JSON strings (request bodies, headers, JS bridge parameters) and back.
 */
public class GsonTools {
    private static final Gson GSON = new Gson();

    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T changeGsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a Type for generic targets such as a list of beans, which a Class alone cannot
     * express.
     */
    public static <T> T changeGsonToBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
