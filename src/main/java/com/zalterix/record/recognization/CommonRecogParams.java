package com.zalterix.record.recognization;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recognition parameters that the user's settings hold: fetch reads each known key from the
 * preferences (strings, whole numbers and switches) and leaves out the keys not set.
 */
public abstract class CommonRecogParams {

    protected final Context context;
    protected final List<String> stringParams = new ArrayList<>();
    protected final List<String> intParams = new ArrayList<>();
    protected final List<String> boolParams = new ArrayList<>();

    public CommonRecogParams(Context context) {
        this.context = context;
        stringParams.add("vad");
        intParams.add("vad.endpoint-timeout");
        boolParams.add("accept-audio-volume");
    }

    public Map<String, Object> fetch(SharedPreferences sp) {
        Map<String, Object> map = new HashMap<>();
        for (String key : stringParams) {
            if (sp.contains(key)) {
                map.put(key, sp.getString(key, ""));
            }
        }
        for (String key : intParams) {
            if (sp.contains(key)) {
                String value = sp.getString(key, "").replaceAll(" ", "");
                try {
                    map.put(key, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    // a setting that is not a number is left out
                }
            }
        }
        for (String key : boolParams) {
            if (sp.contains(key)) {
                map.put(key, sp.getBoolean(key, false));
            }
        }
        return map;
    }
}
