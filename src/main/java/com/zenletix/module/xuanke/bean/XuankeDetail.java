/*
 * Holds the detail of one xuanke work, as parsed in getXuankeDetail of XuankeMyPresenter: its ids,
 * image, title, desc and the two addresses workUrl and openWorkUrl. Every field is read-only here
 * and is null when the response lacks it.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: XuankeDetail. */
public class XuankeDetail implements Serializable {
    private String workUrl;

    public String getWorkUrl() {
        return workUrl;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String workId;

    public String getWorkId() {
        return workId;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }

    private String openWorkUrl;

    public String getOpenWorkUrl() {
        return openWorkUrl;
    }

}
