/*
 * The same six states keyed by document id, which BaiduDocStatusObserver calls as the SDK's items
 * change.
 */
package com.zalterix.sdk.course.download.baiduDocDownloader;

/**
 * States of a Baidu document download, by its document id, as the SDK's observer reports them.
 */
public interface BaiduDocDownloadObserver {
    void onPending(String docId);

    void onStart(String docId);

    void onProgress(String docId, float progress);

    void onStop(String docId);

    void onError(String docId, String msg);

    void onSuccess(String docId);
}
