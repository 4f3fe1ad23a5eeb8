/*
 * Carries one attachment to PhotoUploadTask's listener. It is filled either from the server's
 * reply after an upload or from an item already on the server. It is a plain Serializable holder
 * with getters and setters.
 */
package com.zalterix.base.frame.photoselect;

import java.io.Serializable;

/**
 * A picture or file uploaded from the photo picker: the server's file id, key (path), domain and
 * cloud store, the local file it came from (tmp), its name, type and place in the list.
 */
public class UploadImgBean implements Serializable {

    /**
     * fileId of the reply, or the item's own file id for files already on the server.
     */
    private String id;
    /**
     * fileKey of the reply, or else the view URL (failing that, the photo path) of an item already
     * on the server.
     */
    private String path;
    private String domain;
    private String cloud;
    /**
     * Local path of an uploaded file; unset for items already on the server.
     */
    private String tmp;
    private String fileName;
    private String fileType;
    /**
     * Position in the list given to PhotoUploadTask.execute; a video and its preview share one
     * index.
     */
    private int imgIndex;
    /** A video's preview picture, uploaded with it: not an attachment of its own. */
    private boolean preview;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getImgIndex() {
        return imgIndex;
    }

    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }


    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }
}
