/*
 * Result of adding a download task, keyed by course, knowledge item and title.
 */
package com.zalterix.sdk.course.download.nativeDowanloader;

/**
 * Answer of adding a download task.
 */
public interface DownloadAppendListener {
    void onTaskAppendSuccess(String courseId, String knowledgeId, String title);

    /**
     * Called when the task was not added; reason carries an int code for the failure.
     */
    void onTaskAppendFailed(String courseId, String knowledgeId, String title, int reason);
}
