/*
 * A plain holder of settings whose defaults are one download at a time, clearing all and showing
 * sizes. Nothing is checked or copied on the way in or out.
 */
package com.zalterix.sdk.course.download;

/**
 * Settings of the current download user: who, how many parallel downloads, which platform, and
 * the course names of the packages on the download screen.
 */
public class DownloadSession {
    /**
     * Null until setUserId is called.
     */
    private String userId;
    /**
     * Defaults to 1, so only one task runs at once until a caller raises it.
     */
    private int maxDownloadThread = 1;
    private int downloadPlatform;
    /**
     * Starts as an empty map; setPackageMap stores the map it is given, so later changes to that
     * map show here, and a null is kept as null.
     */
    private java.util.Map<String, String> packageMap = new java.util.HashMap<>();
    /**
     * False unless set.
     */
    private boolean testEnvironment;
    private boolean needClearAll = true;
    private boolean showDownloadSize = true;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMaxDownloadThread() {
        return maxDownloadThread;
    }

    public void setMaxDownloadThread(int maxDownloadThread) {
        this.maxDownloadThread = maxDownloadThread;
    }

    public int getDownloadPlatform() {
        return downloadPlatform;
    }

    public void setDownloadPlatform(int downloadPlatform) {
        this.downloadPlatform = downloadPlatform;
    }

    public java.util.Map<String, String> getPackageMap() {
        return packageMap;
    }

    public void setPackageMap(java.util.Map<String, String> packageMap) {
        this.packageMap = packageMap;
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    public boolean isNeedClearAll() {
        return needClearAll;
    }

    public void setNeedClearAll(boolean needClearAll) {
        this.needClearAll = needClearAll;
    }

    public boolean isShowDownloadSize() {
        return showDownloadSize;
    }

    public void setShowDownloadSize(boolean showDownloadSize) {
        this.showDownloadSize = showDownloadSize;
    }
}
