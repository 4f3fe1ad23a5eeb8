/*
 * A Serializable holder of one image URL, an element of NewPlayListItem's image list.
 */
package com.zalterix.sdk.course.lib.bean;

public class NewImageListBean implements java.io.Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
