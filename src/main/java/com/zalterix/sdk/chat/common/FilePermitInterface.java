package com.zalterix.sdk.chat.common;

/**
 * Result callback with no payload; onFinish is a separate hook from the success and failure
 * outcomes.
 */
public interface FilePermitInterface {
    void onSuccess();

    void onFailure();

    void onFinish();
}
