package com.zenletix.ui.facecodeCrop.bean;

import java.io.Serializable;

/**
 * Serializable face detection result, holding the uploaded file's key and domain and whether a
 * face was found.
 */
public class FaceDetectResultBean implements Serializable {

    private String fileKey;
    private String fileDomain;
    private boolean isFace;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public boolean isIsFace() {
        return isFace;
    }

    public void setIsFace(boolean isFace) {
        this.isFace = isFace;
    }
}
