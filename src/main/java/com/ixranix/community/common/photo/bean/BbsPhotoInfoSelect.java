/*
 * Holds one picked picture's id, local path and upload URL; it implements Serializable, so it can
 * be put into an Intent or a Bundle.
 */
package com.ixranix.community.common.photo.bean;

import java.io.Serializable;

/**
 * A picture picked for a community post: its local path and, once uploaded, its URL.
 */
public class BbsPhotoInfoSelect implements Serializable {
    private int photoId;
    private String photoPath;
    /**
     * Null until setUploadUrl is called.
     */
    private String uploadUrl;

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

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
