/*
 * Holds a text post's fields as strings plus an int share setting, with unchecked setters. It is
 * Serializable, so it can be put in an Intent extra or a Bundle.
 */
package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * A text post (article) as it is sent to the server: title, text, image URLs joined by ";", and the catalog and share setting picked on the sign screen.
 */
public class SubmitText implements Serializable {

    private String content;
    private String description;
    /**
     * A single string; this class never splits or parses it, so the joining and splitting are left
     * to the callers.
     */
    private String images;
    private String catalogId;
    private String catalogName;
    /**
     * 0 until set, since ints default to 0.
     */
    private int shareSetting;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getShareSetting() {
        return shareSetting;
    }

    public void setShareSetting(int shareSetting) {
        this.shareSetting = shareSetting;
    }
}
