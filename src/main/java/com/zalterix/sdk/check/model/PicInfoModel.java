/*
 * Holds one file of a check item and also serves as a grid row. As a MultiItemEntity it exposes
 * itemType, which DataUpPicsAdapter reads to choose between the file layout and the add layout.
 * itemType starts at TYPE_FILE, so only rows explicitly set to TYPE_ADD become add tiles; the
 * string fields stay null until set.
 */
package com.zalterix.sdk.check.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture or video of a check item: local path, uploaded file id and address, cover and type ("image" or "video").
 */
public class PicInfoModel implements Serializable, MultiItemEntity {

    /** The add tile of a file grid (DataUpPicsAdapter). */
    public static final int TYPE_ADD = 1;
    /** A picture or video. */
    public static final int TYPE_FILE = 0;

    /**
     * Defaults to TYPE_FILE. DataUpPicsAdapter's setNewData drops every TYPE_ADD row from its
     * input and builds its own add tile.
     */
    private int itemType = TYPE_FILE;

    private String fileId;
    /**
     * DataUpPicsAdapter compares this with "video" ignoring case; any other value, null included,
     * is drawn as a picture.
     */
    private String fileType;
    private String fileUrl;
    /**
     * When this is not empty, DataUpPicsAdapter loads it instead of fileUrl or coverUrl.
     */
    private String fileLocal;
    /**
     * Loaded for a video that has no local path; a picture loads fileUrl instead.
     */
    private String coverUrl;
    private String fileName;
    /** Transcoding state of a video: "0" done, "2" processing, "3" failed. */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLocal() {
        return fileLocal;
    }

    public void setFileLocal(String fileLocal) {
        this.fileLocal = fileLocal;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }



    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * DataUpPicsAdapter calls this with TYPE_ADD on the tile it builds.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
