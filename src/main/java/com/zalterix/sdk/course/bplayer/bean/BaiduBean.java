/*
 * Describes one playable rendition of a course video: its urls, ids, title, code rate, resolution
 * and label. It also flags whether this rendition is the current one and whether the video is
 * vertical. It is Serializable, and every field is a String or a boolean, so it serializes as is.
 */
package com.zalterix.sdk.course.bplayer.bean;

public class BaiduBean implements java.io.Serializable {
    /**
     * url and videoUrl are separate fields that nothing here relates to each other. Both start
     * null, like every other String.
     */
    private String url;
    private String videoTitle;
    private String videoId;
    private String kngId;
    private String codeRate;
    private String videoUrl;
    private String label;
    /**
     * current and vertical start false. setCurrent changes only this object, so keeping a single
     * current entry in a list is up to the caller.
     */
    private boolean current;
    private String fileId;
    private String resolution;
    private boolean vertical;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getKngId() {
        return kngId;
    }

    public void setKngId(String kngId) {
        this.kngId = kngId;
    }

    public String getCodeRate() {
        return codeRate;
    }

    public void setCodeRate(String codeRate) {
        this.codeRate = codeRate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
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
}
