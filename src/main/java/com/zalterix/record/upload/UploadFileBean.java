package com.zalterix.record.upload;

/**
 * What the upload server answers for a file: its id, key and domain.
 */
public class UploadFileBean {

    private String fileId;
    private String fileKey;
    private String fileDomain;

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
