/*
 * The same six states as DownloadStatusListener, keyed by knowledge id, with progress as a float
 * and a message on failure.
 */
package com.zalterix.sdk.course.download.baiduDocDownloader;

/**
 * States of a Baidu document download, by the knowledge id it belongs to.
 */
public interface BaiduDocDownloadListener {
    void onPending(String knowledgeId);

    void onStart(String knowledgeId);

    void onProgress(String knowledgeId, float progress);

    void onStop(String knowledgeId);

    void onError(String knowledgeId, String errorMsg);

    void onSuccess(String knowledgeId);
}
