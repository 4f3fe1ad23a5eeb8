/*
 * Holds one ad's picture address and its cached local copy, link, title, display time, date window
 * and status. Only imgLocalUrl has a setter; the rest are read-only here.
 */
package com.zenletix.module.main.bean;

import java.io.Serializable;

/**
 * What the server sends for this module: AdvertisementBean. UtilsMain.GETADV keeps the ads in the
 * database (the picture's cached copy as imgLocalUrl); the main screen shows one whose dates
 * (seconds) hold now and whose status is 1.
 */
public class AdvertisementBean implements Serializable {
    /**
     * The date window and status have no accessors in this class.
     */
    private long selectStartDate;
    private long selectEndDate;
    private int status;

    private String imgLocalUrl;

    public String getImgLocalUrl() {
        return imgLocalUrl;
    }

    public void setImgLocalUrl(String imgLocalUrl) {
        this.imgLocalUrl = imgLocalUrl;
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

    /**
     * Kept as text, so it must be checked as an integer before use.
     */
    private String showTime;

    public String getShowTime() {
        return showTime;
    }

}
