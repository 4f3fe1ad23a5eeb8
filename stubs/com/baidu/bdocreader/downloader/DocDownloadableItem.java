// Stand-in for the Baidu document reader SDK's downloadable document (no registry serves it): an
// Observable item with the document id, status, progress and local path that the course downloads read.
package com.baidu.bdocreader.downloader;

import java.util.Observable;

public class DocDownloadableItem extends Observable {
    public enum DownloadStatus {
        NONE, PENDING, DOWNLOADING, PAUSED, ERROR, COMPLETED, DELETED
    }

    private final String docId;
    private DownloadStatus status = DownloadStatus.NONE;
    private float progress;
    private String localAbsolutePath;
    private String failReason;

    public DocDownloadableItem(String docId, String localAbsolutePath) {
        this.docId = docId;
        this.localAbsolutePath = localAbsolutePath;
    }

    public String getDocId() {
        return docId;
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
