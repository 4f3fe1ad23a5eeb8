/*
 * Serializable holder for one group of download tasks together with a user id, an image url and a
 * package name. It is set and read only through its getters and setters.
 */
package com.zalterix.sdk.course.download.ui;

public class WangXMoveDbList implements java.io.Serializable {
    private String userId;
    private String imageUrl;
    private String packageName;
    /**
     * The list is stored and returned as given, not copied, so later changes to it show through
     * this object.
     */
    private java.util.List<com.zalterix.sdk.course.download.bean.DownloadTaskInfo> downloadTaskInfoList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public java.util.List<com.zalterix.sdk.course.download.bean.DownloadTaskInfo> getDownloadTaskInfoList() {
        return downloadTaskInfoList;
    }

    public void setDownloadTaskInfoList(java.util.List<com.zalterix.sdk.course.download.bean.DownloadTaskInfo> downloadTaskInfoList) {
        this.downloadTaskInfoList = downloadTaskInfoList;
    }
}
