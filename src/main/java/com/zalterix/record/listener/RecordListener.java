package com.zalterix.record.listener;

/**
 * Told the steps of a voice recording: started, the start settled, stopped, the file made
 * (path, name, length in ms), cancelled, or a short recording ended inside the button. Each does
 * nothing unless the caller overrides it.
 */
public interface RecordListener {

    default void recordStart() {
    }

    default void recordStartFinish() {
    }

    default void recordEndFinish() {
    }

    /** @param isDDE whether the recording was dropped (too short or moved away) */
    default void recordEndFinish(boolean isDDE) {
    }

    default void recordFinish(String filePath, String fileName, long recordTime) {
    }

    default void recordCancel() {
    }

    default void insideFinish(String filePath) {
    }
}
