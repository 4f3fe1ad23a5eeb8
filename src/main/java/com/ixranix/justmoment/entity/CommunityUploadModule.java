/*
 * Holds one upload's local path and the places reported for it. Every field is a String that stays
 * null until its setter is called, and Serializable lets the object be put in an Intent or Bundle.
 */
package com.ixranix.justmoment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A file to upload (filePath) and where it landed: fileId, fileDomain + fileKey, publishUrl.
 */
public class CommunityUploadModule implements Serializable {
    private String filePath;
    private String fileId;
    /**
     * fileDomain and fileKey are kept apart; joining them into one address is left to whoever
     * reads them.
     */
    private String fileDomain;
    private String fileKey;
    private String publishUrl;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }
}
