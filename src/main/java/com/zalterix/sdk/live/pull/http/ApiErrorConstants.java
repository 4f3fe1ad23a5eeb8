/*
 * A static helper with no state, kept uninstantiable by its private constructor.
 */
package com.zalterix.sdk.live.pull.http;

import org.json.JSONObject;

/**
 * The live server's errors: an error answer is {"error":{"key":"...","message":"..."}}, and the
 * key names the error (for example "global.invalid.pwd").
 */
public class ApiErrorConstants {
    private ApiErrorConstants() {
    }

    /** The error key of an answer; "" when it has none or is not an error answer. */
    public static String getErrorKey(String responseString) {
        if (responseString == null) {
            return "";
        }
        try {
            // optJSONObject gives null for a missing or non-object "error", and optString turns a
            // non-string key such as 5 into "5".
            JSONObject error = new JSONObject(responseString).optJSONObject("error");
            return error == null ? "" : error.optString("key", "");
        } catch (Exception e) {
            return "";
        }
    }
}
