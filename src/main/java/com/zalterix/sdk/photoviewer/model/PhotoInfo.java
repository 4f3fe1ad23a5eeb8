/*
 * A mutable, Serializable bean describing one picture or video entry, with plain getters and
 * setters and no checks on any value. Equality and hashing go by photoPath when it is set and fall
 * back to photoId when it is null, so entries can be found in lists and sets by path.
 */
package com.zalterix.sdk.photoviewer.model;

import java.io.Serializable;

/**
 * One picked or shown picture (or video, mimeType 2): its local path and, once uploaded, its
 * address and ids.
 */
public class PhotoInfo implements Serializable {

    /**
     * Values for mimeType; a PhotoInfo made by either constructor starts with mimeType 0, which is
     * neither of them.
     */
    public static final int MIME_IMAGE = 1;
    public static final int MIME_VIDEO = 2;

    /**
     * Used by equals and hashCode only when photoPath is null.
     */
    private int photoId;
    /**
     * The main key of equals and hashCode; changing it after putting the entry in a hash set or
     * map leaves the entry under its old hash.
     */
    private String photoPath;
    private String photoFullPath;
    private int width;
    private int height;
    private int mimeType;
    private String fileType;
    private String fileUrl;
    private String fileLocal;
    private String id;
    private String path;
    private String type;
    private String videoPath;
    private long duration;
    private String thumbnailUrl;
    private String thumbnailUrlWidth;
    private String thumbnailUrlHeight;
    private String custom_text;
    private String custom_text1;

    /**
     * Leaves every field null or zero.
     */
    public PhotoInfo() {
    }

    /**
     * Sets only the path; photoId stays 0, so equality rests on the path alone.
     */
    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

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

    public String getPhotoFullPath() {
        return photoFullPath;
    }

    public void setPhotoFullPath(String photoFullPath) {
        this.photoFullPath = photoFullPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrlWidth() {
        return thumbnailUrlWidth;
    }

    public void setThumbnailUrlWidth(String thumbnailUrlWidth) {
        this.thumbnailUrlWidth = thumbnailUrlWidth;
    }

    public String getThumbnailUrlHeight() {
        return thumbnailUrlHeight;
    }

    public void setThumbnailUrlHeight(String thumbnailUrlHeight) {
        this.thumbnailUrlHeight = thumbnailUrlHeight;
    }

    /** The text that goes with the picture (a paragraph's plain text in the xuanke editors). */
    public String getCustom_text() {
        return custom_text;
    }

    public void setCustom_text(String custom_text) {
        this.custom_text = custom_text;
    }

    /** The rich (HTML) form of the text that goes with the picture. */
    public String getCustom_text1() {
        return custom_text1;
    }

    public void setCustom_text1(String custom_text1) {
        this.custom_text1 = custom_text1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhotoInfo)) {
            return false;
        }
        PhotoInfo other = (PhotoInfo) o;
        // The conditional binds looser than &&, so this reads: path != null ? paths equal : (other
        // path null && ids equal). Two entries with path "a" and ids 1 and 2 are equal. Two with
        // null paths are equal only when their ids match. An entry with a path never equals one
        // without. A null or non-PhotoInfo argument gives false through the instanceof test.
        return photoPath != null ? photoPath.equals(other.photoPath) : other.photoPath == null && photoId == other.photoId;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal entries with a path share the path's hash, and equal
        // entries without one share photoId, so a null path with id 7 hashes to 7.
        return photoPath != null ? photoPath.hashCode() : photoId;
    }
}
