package com.zalterix.record.listener;

/**
 * Told when a recording was uploaded, with what the server made of it.
 */
public interface RecordUploadListener {

    default void uploadSuccess() {
    }

    default void uploadSuccess(Object result) {
        uploadSuccess();
    }
}
