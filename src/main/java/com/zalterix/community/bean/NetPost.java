/*
 * Holds the fields of a shared web article as plain strings and one int, with setters that store
 * values unchecked. It is Serializable, so the whole object can be put in an Intent extra or a
 * Bundle.
 */
package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * A shared web article as it is sent to the server: the comment, the page description, its picture and link, and the catalog and share setting picked on the sign screen.
 */
public class NetPost implements Serializable {

    private String content;
    private String desc;
    private String images;
    private String linkUrl;
    private String catalogId;
    private String catalogName;
    /**
     * 0 until set, since ints default to 0; this class attaches no meaning to its values.
     */
    private int shareSetting;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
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
