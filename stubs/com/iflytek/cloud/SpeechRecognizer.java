/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves. There is no speech engine behind it: recognition and synthesis end at once with an "engine not available" error, so the sparring screens run and take their error paths. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) listener.onInit(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
        else params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** Reports at once, on the main thread, that no engine is there. */
    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED, "Speech engine not available"));
                }
            });
        }
        // The SDK returns an error code when a session cannot start, but this stub always returns
        // SUCCESS, even though the session has already failed; the failure shows only through
        // onError.
        return ErrorCode.SUCCESS;
    }

    /**
     * Always false, even between startListening and the posted onError, unlike the SDK, which
     * reports true while a recognition session is running.
     */
    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
