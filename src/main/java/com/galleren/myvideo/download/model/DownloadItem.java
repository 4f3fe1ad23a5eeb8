/*
 * Plain holder of one download's id, url, status and sizes; the download manager changes it in
 * place and stores it in the database.
 */
package com.galleren.myvideo.download.model;

/**
 * One file of the download list, known by its url: its state in the download manager
 * (11 waiting, 12 downloading, 13 paused, 14 failed, 15 finished) and its sizes in bytes.
 */
public class DownloadItem {
    /**
     * The download manager writes these numbers to the courseware rows and reads them back, so the
     * values must stay as they are for saved rows to keep their meaning.
     */
    public static final int STATUS_WAITING = 11;
    public static final int STATUS_DOWNLOADING = 12;
    public static final int STATUS_PAUSED = 13;
    public static final int STATUS_FAILED = 14;
    public static final int STATUS_FINISHED = 15;

    private String mId;
    private String mUrl;
    /**
     * A new item counts as waiting until the manager starts it.
     */
    private int mDownloadStatus = STATUS_WAITING;
    private long mDownloadedSize;
    /**
     * 0 until a size is reported.
     */
    private long mTotalSize;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getDownloadUrl() {
        return mUrl;
    }

    public void setDownloadUrl(String url) {
        mUrl = url;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        mDownloadStatus = downloadStatus;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        mDownloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }
}
