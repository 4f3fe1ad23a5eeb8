package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * One question attachment. FileName is the value the camera adapter lists.
 */
public class AttachmentsQuestionBean implements Serializable{

    private static final long serialVersionUID = 2105122041950251207L;

    private String FileName;
    private String FileUrl;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }
}
