/*
 * Holds one announcement's title and url, both read-only here and null until filled.
 */
package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: GrowthCollegeAnnouncementBean. */
public class GrowthCollegeAnnouncementBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    private String title;

    public String getTitle() {
        return title;
    }

}
