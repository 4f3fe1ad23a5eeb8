/*
 * Read-only, with no setters, so each field keeps what was written into it; adLocation is 0 when
 * unset, which is neither top nor bottom.
 */
package com.zalterix.sdk.live.pull.bean;

import java.io.Serializable;

/**
 * An advertisement of the live room: its picture, the page it links to and where it shows
 * (adLocation 4 at the top, 2 at the bottom).
 */
public class LiveAdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adImgUrl;
    private String adLink;
    private int adLocation;

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public int getAdLocation() {
        return adLocation;
    }
}
