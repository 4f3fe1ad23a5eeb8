package com.zenletix.module.main.bean;

import java.io.Serializable;

/**
 * What the server sends for this module: AdvertisementBean. The main screen keeps the ads in its
 * database and shows one whose dates (seconds) hold now and whose status is 1.
 */
public class AdvertisementBean implements Serializable {
    private long selectStartDate;
    private long selectEndDate;
    private int status;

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
