/*
 * Immutable event: the constructor fixes the picture address and its pixel height, and the two
 * getters only read them back.
 */
package com.zalterix.base.frame.bean.event;

/**
 * Posted when a picture has loaded: its address and height in pixels (0 when it failed).
 */
public class EventLoadImageReady {

    private final String url;
    private final int imgHeight;

    public EventLoadImageReady(String url, int imgHeight) {
        this.url = url;
        this.imgHeight = imgHeight;
    }

    public String getUrl() {
        return url;
    }

    public int getImgHeight() {
        return imgHeight;
    }
}
