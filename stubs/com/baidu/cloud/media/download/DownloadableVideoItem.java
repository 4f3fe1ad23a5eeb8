// Stand-in for the Baidu cloud player SDK's downloadable video (no registry serves it): an
// Observable item with the url, status, progress and local path that the course downloads read.
package com.baidu.cloud.media.download;

import java.util.Observable;

public class DownloadableVideoItem extends Observable {
    public enum DownloadStatus {
        NONE, PENDING, DOWNLOADING, PAUSED, ERROR, COMPLETED, DELETED
    }

    private final String url;
    private DownloadStatus status = DownloadStatus.NONE;
    private float progress;
    private String localAbsolutePath;
    private String failReason;

    public DownloadableVideoItem(String url, String localAbsolutePath) {
        this.url = url;
        this.localAbsolutePath = localAbsolutePath;
    }

    public String getUrl() {
        return url;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public float getProgress() {
        return progress;
    }

    public String getLocalAbsolutePath() {
        return localAbsolutePath;
    }

    public String getFailReason() {
        return failReason;
    }

    /** Sets the state and tells the observers. */
    public void update(DownloadStatus status, float progress, String failReason) {
        this.status = status;
        this.progress = progress;
        this.failReason = failReason;
        setChanged();
        notifyObservers();
    }
}
