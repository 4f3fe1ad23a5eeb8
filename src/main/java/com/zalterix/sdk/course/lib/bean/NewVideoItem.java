/*
 * One video variant inside NewPlayListItem: its key id, file URL, resolution text, a vertical flag
 * and a converted file size.
 */
package com.zalterix.sdk.course.lib.bean;

public class NewVideoItem implements java.io.Serializable {
    private String videoKeyId;
    private String fileFullUrl;
    private String resolution;
    /**
     * False until set; VideoInfo carries a flag of the same name, and nothing copies one into the
     * other.
     */
    private boolean vertical;
    /**
     * An int, 0 until set; it widens automatically when passed to VolumeUtil's long-taking
     * formatters.
     */
    private int convertedFileSize;

    public String getVideoKeyId() {
        return videoKeyId;
    }

    public void setVideoKeyId(String videoKeyId) {
        this.videoKeyId = videoKeyId;
    }

    public String getFileFullUrl() {
        return fileFullUrl;
    }

    public void setFileFullUrl(String fileFullUrl) {
        this.fileFullUrl = fileFullUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public int getConvertedFileSize() {
        return convertedFileSize;
    }

    public void setConvertedFileSize(int convertedFileSize) {
        this.convertedFileSize = convertedFileSize;
    }
}
