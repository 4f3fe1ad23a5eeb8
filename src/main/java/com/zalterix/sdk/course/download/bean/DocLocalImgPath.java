/*
 * Pairs a page number with a path string, both given to the constructor and both replaceable by
 * setters; nothing checks either.
 */
package com.zalterix.sdk.course.download.bean;

public class DocLocalImgPath {
    private int page;
    private String path;

    public DocLocalImgPath(int page, String path) {
        this.page = page;
        this.path = path;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
