/*
 * Plain holder of an uploaded voice note, with a getter and setter per field and no logic. It
 * implements Serializable, and its fields are all primitives and strings, so a note can be
 * serialized whole, for example into an Intent extra.
 */
package com.zenletix.mentoring.tutor.bean;

import java.io.Serializable;

/**
 * A voice comment of a tutor's review, once uploaded: the file on the common file server (its id,
 * address and name, the local path it came from), its length in seconds (pageSize), whether it is
 * playing, and its place among the review's files.
 */
public class ReviewAudioBean implements Serializable {
    /**
     * A numeric id, separate from the string fileId that ReviewAudioActivity sends as the
     * attachment's id.
     */
    private long id;
    private String fileId;
    /**
     * ReviewAudioActivity sends this as the attachment's duration field.
     */
    private double pageSize;
    private String name;
    private String path;
    private String url;
    private String viewUrl;
    /**
     * Defaults to false; nothing in this class changes it on its own.
     */
    private boolean playing;
    private String fileType;
    private int status;
    /**
     * Position among the review's files; the bean keeps whatever value it is given and does not
     * check it against other notes.
     */
    private int orderIndex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public double getPageSize() {
        return pageSize;
    }

    public void setPageSize(double pageSize) {
        this.pageSize = pageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
