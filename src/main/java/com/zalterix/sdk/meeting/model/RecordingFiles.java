/*
 * Serializable description of one recording file: its path, a type string and its size, with plain
 * accessors and no checks.
 */
package com.zalterix.sdk.meeting.model;

public class RecordingFiles implements java.io.Serializable {
    private String filePath;
    private String fileType;
    /**
     * A long, so sizes above 2 GiB fit; it is 0 when unset.
     */
    private long fileSize;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
