/*
 * Wraps voice wake-up for the record screens, but has no engine behind it. start never listens: it
 * builds a WakeUpResult with ERROR_NO_ENGINE and passes it to the listener's onError at once. stop
 * and release only tidy up the flag and the listener.
 */
package com.zalterix.record.utils;

import android.content.Context;

import com.zalterix.record.wakeup.SimpleWakeupListener;
import com.zalterix.record.wakeup.WakeUpResult;

import java.util.Map;

/**
 * Wraps the voice wake-up engine. No speech engine is part of this build: start reports
 * ERROR_NO_ENGINE to the listener and nothing ever wakes. No served package does wake-up words,
 * and the platform's (AlwaysOnHotwordDetector) is open only to the system's voice assistant.
 */
public class MyWakeup {

    public static final int ERROR_NO_ENGINE = -1;

    private final Context context;
    private SimpleWakeupListener listener;
    /**
     * Never set true in the shown code, so isListening always answers false and stop never calls
     * onStop.
     */
    private boolean listening;

    public MyWakeup(Context context, SimpleWakeupListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The params are not read; each call ends straight away, with ERROR_NO_ENGINE given both as
     * the code argument and inside the result.
     */
    public void start(Map<String, Object> params) {
        listening = false;
        if (listener != null) {
            WakeUpResult result = new WakeUpResult();
            result.setErrorCode(ERROR_NO_ENGINE);
            result.setErrorDesc("speech engine not available");
            listener.onError(ERROR_NO_ENGINE, result.getErrorDesc(), result);
        }
    }

    public void stop() {
        if (listening && listener != null) {
            listener.onStop();
        }
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    public void release() {
        stop();
        // Dropping the listener makes any later start report nothing.
        listener = null;
    }
}
