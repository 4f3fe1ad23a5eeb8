/*
 * An immutable pair of strings fixed at construction; neither is checked, so receivers should
 * expect a null or empty picture or link.
 */
package com.zenletix.common.eventbus;

/** The yearly report screen has closed; its floating button's picture and link go to the main screen. */
public class EventMy2018Destroy {

    private final String imgButtonUrl;
    private final String url;

    public EventMy2018Destroy(String imgButtonUrl, String url) {
        this.imgButtonUrl = imgButtonUrl;
        this.url = url;
    }

    public String getImgButtonUrl() {
        return imgButtonUrl;
    }

    public String getUrl() {
        return url;
    }
}
