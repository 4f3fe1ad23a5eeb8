/*
 * A Serializable holder for one folder entry: a count of downloading tasks, an image resource id
 * and a folder name, with getters and setters only.
 */
package com.zalterix.sdk.course.download.bean;

public class DownloadingFolderInfo implements java.io.Serializable {
    private int downloadingTaskCount;
    /**
     * An Android resource id, 0 until set; the holder only stores it.
     */
    private int folderImageResourceId;
    private String folderName;

    public int getDownloadingTaskCount() {
        return downloadingTaskCount;
    }

    public void setDownloadingTaskCount(int downloadingTaskCount) {
        this.downloadingTaskCount = downloadingTaskCount;
    }

    public int getFolderImageResourceId() {
        return folderImageResourceId;
    }

    public void setFolderImageResourceId(int folderImageResourceId) {
        this.folderImageResourceId = folderImageResourceId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
