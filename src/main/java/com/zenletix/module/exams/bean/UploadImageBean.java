/*
 * Read-only result of a picture upload. Unlike the other exam beans it is not Serializable, so it
 * cannot go into a Bundle as it is.
 */
package com.zenletix.module.exams.bean;

/**
 * What the file server answers to an uploaded answer picture: the file's id, its key and the
 * domain it is served from.
 */
public class UploadImageBean {
    private String fileId;
    private String fileKey;
    private String fileDomain;

    public String getFileId() {
        return fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileDomain() {
        return fileDomain;
    }
}
