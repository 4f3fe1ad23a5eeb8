/*
 * Builds the settings map for a wake-up start, with WAKE_WORD under "words" and volume reporting
 * turned off.
 */
package com.zalterix.record.wakeup;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of voice wake-up: the wake word the main screen listens for.
 */
public class WakeupParams {

    public static final String WAKE_WORD = "小星小星";

    private final Context context;

    public WakeupParams(Context context) {
        this.context = context;
    }

    /**
     * A new map is built on each call, so a caller's changes never reach another caller.
     */
    public Map<String, Object> fetch() {
        Map<String, Object> params = new HashMap<>();
        params.put("words", WAKE_WORD);
        params.put("accept-audio-volume", false);
        return params;
    }
}
