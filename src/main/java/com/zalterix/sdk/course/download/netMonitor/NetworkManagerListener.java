/*
 * Interface through which the network monitor pauses, resumes and queries downloads when the
 * connection changes.
 */
package com.zalterix.sdk.course.download.netMonitor;

/**
 * What the download network monitor asks of the downloads when the network changes.
 */
public interface NetworkManagerListener {
    void onStopDownload();

    void onResumeDownload();

    void onShowUserAction();

    /**
     * Lets the monitor ask whether any task is currently downloading.
     */
    boolean isContainsDownloadingTsk();
}
