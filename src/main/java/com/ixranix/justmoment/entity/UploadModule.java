package com.ixranix.justmoment.entity;

/**
 * Holds a pid, a publish URL and a local file path. The fields are 0 and null until they are set.
 */
public class UploadModule {

    private int pid;

    private String publishUrl;

    private String filePath;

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
