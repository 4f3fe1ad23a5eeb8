/*
 * Records one uploaded picture: its id, path, domain and cloud, the local file it came from, and
 * its pixel size. All are plain fields with unchecked setters, and the class is Serializable, so
 * it can be put in an Intent extra.
 */
package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * A picture uploaded for a post: its file id, key (path), domain and cloud store.
 */
public class UploadImgBean implements Serializable {

    private String id;
    private String path;
    private String domain;
    private String cloud;
    /** The local path the upload was made from. */
    private String tmp;
    /**
     * Width and height are 0 until set; nothing here reads them from the file.
     */
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }
    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
