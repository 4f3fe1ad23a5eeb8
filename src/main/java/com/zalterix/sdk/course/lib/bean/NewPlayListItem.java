/*
 * Holds a play entry's content: the video variants, a document entry, single paths for mp4, audio,
 * zip and image files, a key id, a file URL and an image list. Lists are stored and returned as
 * given, not copied, so the caller and this object share them.
 */
package com.zalterix.sdk.course.lib.bean;

public class NewPlayListItem implements java.io.Serializable {
    /**
     * Null until set; a reader iterating it must check for null, and the same holds for imageList.
     */
    private java.util.List<NewVideoItem> videoItems;
    private String mp4FullPath;
    private NewDocItem docItem;
    private String audioFullPath;
    private String zipFullPath;
    private String imageFullPath;
    /**
     * NewVideoItem has its own videoKeyId and fileFullUrl; this object keeps no link between its
     * values and theirs.
     */
    private String videoKeyId;
    private String fileFullUrl;
    private java.util.List<NewImageListBean> imageList;

    public java.util.List<NewVideoItem> getVideoItems() {
        return videoItems;
    }

    public void setVideoItems(java.util.List<NewVideoItem> videoItems) {
        this.videoItems = videoItems;
    }

    public String getMp4FullPath() {
        return mp4FullPath;
    }

    public void setMp4FullPath(String mp4FullPath) {
        this.mp4FullPath = mp4FullPath;
    }

    public NewDocItem getDocItem() {
        return docItem;
    }

    public void setDocItem(NewDocItem docItem) {
        this.docItem = docItem;
    }

    public String getAudioFullPath() {
        return audioFullPath;
    }

    public void setAudioFullPath(String audioFullPath) {
        this.audioFullPath = audioFullPath;
    }

    public String getZipFullPath() {
        return zipFullPath;
    }

    public void setZipFullPath(String zipFullPath) {
        this.zipFullPath = zipFullPath;
    }

    public String getImageFullPath() {
        return imageFullPath;
    }

    public void setImageFullPath(String imageFullPath) {
        this.imageFullPath = imageFullPath;
    }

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

    public java.util.List<NewImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(java.util.List<NewImageListBean> imageList) {
        this.imageList = imageList;
    }
}
