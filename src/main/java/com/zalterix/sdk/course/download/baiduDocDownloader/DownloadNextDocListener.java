/*
 * Given the knowledge id of the document task that ended.
 */
package com.zalterix.sdk.course.download.baiduDocDownloader;

/**
 * Called when a document task ends, so that a waiting one may start.
 */
public interface DownloadNextDocListener {
    void onDownloadNextTask(String knowledgeId);
}
