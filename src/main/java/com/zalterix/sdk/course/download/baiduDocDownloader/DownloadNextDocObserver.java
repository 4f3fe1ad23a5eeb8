/*
 * Given the document id, as BaiduDocStatusObserver reads it from the SDK item.
 */
package com.zalterix.sdk.course.download.baiduDocDownloader;

/**
 * Called by the status observer when a document download ends (done or failed).
 */
public interface DownloadNextDocObserver {
    void onDownloadNextTask(String docId);
}
