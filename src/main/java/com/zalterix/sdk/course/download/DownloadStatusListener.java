/*
 * Six callbacks keyed by knowledge id, with progress as a float and failures carrying an error
 * message.
 */
package com.zalterix.sdk.course.download;

/**
 * States of a download as the screens show them, by knowledge id.
 */
public interface DownloadStatusListener {
    void onPending(String knowledgeId);

    void onStart(String knowledgeId);

    void onProgress(String knowledgeId, float progress);

    void onStop(String knowledgeId);

    void onError(String knowledgeId, String errorMessage);

    void onSuccess(String knowledgeId);
}
