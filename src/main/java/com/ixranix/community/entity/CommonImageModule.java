package com.ixranix.community.entity;

import java.io.Serializable;

/**
 * Image entry holding a URL, a numeric photo id and an optional local size. photoId stays 0 and
 * localImageSizeBean null until set.
 */
public class CommonImageModule implements Serializable {

    private String imageUrl;
    private int photoId;
    private LocalImageSizeBean localImageSizeBean;

    public LocalImageSizeBean getLocalImageSizeBean() {
        return localImageSizeBean;
    }

    public void setLocalImageSizeBean(LocalImageSizeBean localImageSizeBean) {
        this.localImageSizeBean = localImageSizeBean;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }


}
