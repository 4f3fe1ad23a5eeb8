package com.zenletix.ui.facecodeContrast.bean;

import java.io.Serializable;

/**
 * Serializable result of a face comparison, holding the stored file's key and domain plus the
 * match score.
 */
public class ContrastResultBean implements Serializable{

      private String fileKey;
      private String fileDomain;
      private double score;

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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
