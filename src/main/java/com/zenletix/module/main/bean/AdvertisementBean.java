package com.zenletix.module.main.bean;

import java.io.Serializable;

/** What the server sends for this module: AdvertisementBean. */
public class AdvertisementBean implements Serializable {
    private String imgLocalUrl;

    public String getImgLocalUrl() {
        return imgLocalUrl;
    }

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private String showTime;

    public String getShowTime() {
        return showTime;
    }

}
