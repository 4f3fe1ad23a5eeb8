package com.zalterix.sdk.http.utils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class HttpJsonCommonParser {
    /**
     * One shared Gson instance; Gson holds no per-call state, so concurrent calls can share it.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> Object getResponse(String json, Class<T> classOfT) {
        // gson is a non-null Gson, so parsing always goes through NBSGsonInstrumentation; callers
        // must cast the returned Object.
        return !(gson instanceof Gson) ? gson.fromJson(json, classOfT) : NBSGsonInstrumentation.fromJson(gson, json, classOfT);
    }

    public static Object getResponse(String json, Type typeOfT) {
        return !(gson instanceof Gson) ? gson.fromJson(json, typeOfT) : NBSGsonInstrumentation.fromJson(gson, json, typeOfT);
    }

    public static String getString(Object o) {
        return !(gson instanceof Gson) ? gson.toJson(o) : NBSGsonInstrumentation.toJson(gson, o);
    }
}
