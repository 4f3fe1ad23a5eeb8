/*
 * Describes one advertisement video played before a course: ids and urls locating its media, a
 * logo with its link, a title, and whether it has finished. It is Serializable and holds only
 * Strings and one boolean, so it serializes along with the PlayInfo that holds it.
 */
package com.zalterix.sdk.course.bplayer.bean;

public class AdvertisementBean implements java.io.Serializable {
    // A fresh bean stands for "no ad": the players create one when none is given and play the
    // source at once; a given ad is set unfinished before it plays.
    private boolean playCompleted = true;
    /**
     * Every String field starts null and nothing here checks that any is set, so each reader must
     * handle null.
     */
    private String kngId;
    private String kngUrl;
    private String videoId;
    private String playUrl;
    private String fileId;
    private String fileUrl;
    private String sourceOrgId;
    private String originType;
    private String logoLinkUrl;
    private String logoUrl;
    private String title;

    public boolean isPlayCompleted() {
        return playCompleted;
    }

    /**
     * PlayInfo holds this object by reference, so setting the flag here is visible wherever that
     * PlayInfo is read.
     */
    public void setPlayCompleted(boolean playCompleted) {
        this.playCompleted = playCompleted;
    }

    public String getKngId() {
        return kngId;
    }

    public void setKngId(String kngId) {
        this.kngId = kngId;
    }

    public String getKngUrl() {
        return kngUrl;
    }

    public void setKngUrl(String kngUrl) {
        this.kngUrl = kngUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSourceOrgId() {
        return sourceOrgId;
    }

    public void setSourceOrgId(String sourceOrgId) {
        this.sourceOrgId = sourceOrgId;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getLogoLinkUrl() {
        return logoLinkUrl;
    }

    public void setLogoLinkUrl(String logoLinkUrl) {
        this.logoLinkUrl = logoLinkUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
