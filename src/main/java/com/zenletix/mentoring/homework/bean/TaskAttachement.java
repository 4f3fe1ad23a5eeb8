/*
 * Holds one attachment as a plain serializable bean with getters and setters; nothing is derived
 * or checked here.
 */
package com.zenletix.mentoring.homework.bean;

import java.io.Serializable;

/**
 * A file attached to a task, a summary or a submission: its file id, name, type, address, preview
 * address and status.
 */
public class TaskAttachement implements Serializable {

    private String fileId;
    private String name;
    private String fileType;
    /**
     * url is the file itself and viewUrl is its preview. Both are kept as given, with no fallback
     * from one to the other.
     */
    private String url;
    private String viewUrl;
    /**
     * A plain int that reads 0 when unset.
     */
    private int status;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
