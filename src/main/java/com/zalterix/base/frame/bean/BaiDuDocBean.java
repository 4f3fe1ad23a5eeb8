/*
 * Mutable page holder without checks or copying: pageIndex is 0 and url null until their setters
 * run.
 */
package com.zalterix.base.frame.bean;

/**
 * One page of a document converted to pictures: its page number and picture address.
 */
public class BaiDuDocBean {

    private int pageIndex;
    private String url;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
