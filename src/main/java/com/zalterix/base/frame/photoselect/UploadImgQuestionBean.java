/*
 * Collects, through setters only, what is known of a picture uploaded for a question page. Being
 * Serializable, it is passed on as a whole object.
 */
package com.zalterix.base.frame.photoselect;

import java.io.Serializable;

/**
 * A picture uploaded for a question page: the server's file id and key (path), the local file it
 * came from (tmp), its name, size and the URL the page shows it by.
 */
public class UploadImgQuestionBean implements Serializable {

    private String id;
    private String path;
    private String tmp;
    private String name;
    private String url;
    private String viewUrl;
    /**
     * A long, so sizes beyond the int range fit. Unset fields stay null, or 0 for this one.
     */
    private long fileSize;

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
