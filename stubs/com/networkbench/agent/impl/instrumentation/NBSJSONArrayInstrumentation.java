// Stand-in for the NetworkBench (Tingyun) app-performance monitoring agent, which no registry
// serves. Only the members the project calls; nothing is measured or sent, every call passes
// through to the Android or library call it wraps.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }

    public static String toString(JSONArray array, int indentSpaces) throws JSONException {
        return array.toString(indentSpaces);
    }
}
