/*
 * Plain holder with a getter and setter per field and no checks; each field stays null until it is
 * set.
 */
package com.zalterix.webview.bean;

/**
 * Answer of the common upload API for one uploaded file: the file's id, its storage domain and
 * its key (the full address is the domain followed by the key).
 */
public class UploadComponentBean {

    private String fileId;
    private String fileDomain;
    private String fileKey;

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
}
