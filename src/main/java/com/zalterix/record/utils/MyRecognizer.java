package com.zalterix.record.utils;

import android.content.Context;

import com.zalterix.record.recognization.IRecogListener;

import java.util.Map;

/**
 * Wraps the speech recognition engine for the record screens and the voice input pop-up. No
 * speech engine is part of this build: every start ends at once with ERROR_NO_ENGINE through the
 * listener (STATUS_FINISHED, not a result), so the callers leave their recognizing state.
 */
public class MyRecognizer {

    /** The error code of a start with no engine. */
    public static final int ERROR_NO_ENGINE = -1;

    private Context context;
    private IRecogListener listener;
    private boolean started;
    private boolean released;

    public MyRecognizer(Context context, IRecogListener listener) {
        init(context, listener);
    }

    /** Sets the context and the listener of the next session. */
    public void init(Context context, IRecogListener listener) {
        this.context = context;
        this.listener = listener;
        this.released = false;
    }

    public void start(Map<String, Object> params) {
        if (released) {
            throw new IllegalStateException("recognizer released");
        }
        started = false;
        if (listener != null) {
            listener.onAsrFinishError(ERROR_NO_ENGINE, "speech engine not available");
        }
    }

    /** Ends the session; what was heard so far would still be recognized. */
    public void stop() {
        started = false;
    }

    /** Ends the session and drops what was heard. */
    public void cancel() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void release() {
        cancel();
        released = true;
        listener = null;
    }
}
