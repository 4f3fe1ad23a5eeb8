/*
 * Holds one picked or uploaded picture or video as a plain bean: the picker and upload code set
 * its fields, and an adapter reads them per cell. It implements Serializable and has only int and
 * String fields, so a whole instance can go through Java serialization, for example into an Intent
 * extra or a saved list. Every String field except fileType stays null until its setter runs.
 */
package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * One picture or video chosen for an upload: where it is on the device or server, its uploaded
 * file and its place in the list (photoId 585 marks the "add" cell).
 */
public class PhotoInfoSelect implements Serializable {

    /**
     * A plain int, so an item that never had it set reads 0, which is not the add-cell value.
     */
    private int photoId;
    private String photoPath;
    private String videoPath;
    private String viewUrl;
    private String fileId;
    private String fileName;
    /** "" until set: the adapter reads it for every item, the add tile too. */
    private String fileType = "";
    private int imgIndex;
    /**
     * status and imgIndex also read 0 when not set, and nothing here checks their range.
     */
    private int status;
    private String tagId;
    private String configKey;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

}
