/*
 * Default wake-up listener: each callback only writes a log line, success and stop at info level
 * and errors at warning level with code and message.
 */
package com.zalterix.record.wakeup;

import com.zalterix.log.Log;

/**
 * Listener of voice wake-up that logs each event; callers override what they act on.
 */
public class SimpleWakeupListener {

    public void onSuccess(String word, WakeUpResult result) {
        Log.i("wake-up word: " + word);
    }

    public void onStop() {
        Log.i("wake-up stopped");
    }

    public void onError(int errorCode, String errorMessage, WakeUpResult result) {
        Log.w("wake-up error " + errorCode + ": " + errorMessage);
    }
}
