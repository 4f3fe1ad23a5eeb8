/*
 * Given the kngUrl of the task that ended.
 */
package com.zalterix.sdk.course.download;

/**
 * Called when a download task ends, so that a waiting one may start.
 */
public interface DownloadNextTaskListener {
    void onDownloadNextTask(String kngUrl);
}
