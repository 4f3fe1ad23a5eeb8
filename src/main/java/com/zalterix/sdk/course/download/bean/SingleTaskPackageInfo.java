/*
 * Serializable record of one finished download that belongs to no course package.
 * DownloadItemPresenter.addSingleTasks fills it from a DownloadTaskInfo, and it is read back when
 * the row is drawn or tapped.
 */
package com.zalterix.sdk.course.download.bean;

public class SingleTaskPackageInfo implements java.io.Serializable {
    /**
     * The presenter stores 7 for every task it copies in. onItemDownLoadClick plays a single row
     * only while this still holds 7.
     */
    private int status;
    /**
     * completeSize and totalSize are both set to 1 for a single task, so it counts as one of one
     * done.
     */
    private int completeSize;
    private int totalSize;
    private String fileId;
    private String sourceId;
    private String knowledgeId;
    private String picUrl;
    /**
     * Empty for documents: play() opens a row with no url as a document and any other row as a
     * video.
     */
    private String downloadUrl;
    /**
     * Passed with knowledgeId and downloadUrl to getFilePath to find the local file; the presenter
     * always sets the default package id here.
     */
    private String packageId;
    private String taskName;
    private String userId;
    private String json;
    /**
     * A drawable resource id that DownloadAdapter draws directly, not a url.
     */
    private int logoResourceId;
    private String model;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getLogoResourceId() {
        return logoResourceId;
    }

    public void setLogoResourceId(int logoResourceId) {
        this.logoResourceId = logoResourceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
