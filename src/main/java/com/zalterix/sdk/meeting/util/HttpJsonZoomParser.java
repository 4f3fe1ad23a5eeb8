/*
 * One shared Gson instance backs getResponse and is also exposed through getGson for callers that
 * need it directly; Gson instances are thread-safe.
 */
package com.zalterix.sdk.meeting.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads the meeting server's JSON answers into the model classes; null when the text is not
 * such JSON.
 */
public class HttpJsonZoomParser {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T getResponse(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            // Malformed text yields null, as null input does, so callers cannot tell the two
            // apart.
            return null;
        }
    }
}
