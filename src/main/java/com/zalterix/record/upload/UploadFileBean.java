/*
 * Holds one uploaded file's record: the id, key and domain the upload server answered, which can
 * be read and written, and the sending page's name, size, duration and URLs, which can only be
 * set. It is a plain bean with no logic, and every field stays null or 0 until its setter is
 * called.
 */
package com.zalterix.record.upload;

/**
 * What the upload server answers for a file: its id, key and domain.
 */
public class UploadFileBean {

    private String fileId;
    private String fileKey;
    private String fileDomain;
    /** Filled in by the page that sent the file: its name, size, length (seconds) and URLs. */
    private String name;
    /**
     * Size is kept as a long and stays 0 until setFileSize is called.
     */
    private long fileSize;
    private String duration;
    private String viewUrl;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }
}
