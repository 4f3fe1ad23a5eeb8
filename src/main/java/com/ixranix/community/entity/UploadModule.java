package com.ixranix.community.entity;

/**
 * Upload record holding a target publishUrl, a local filePath and an int pid. pid stays 0 until
 * set.
 */
public class UploadModule {
    private String publishUrl;
    private String filePath;//路径
    private int pid;


    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
