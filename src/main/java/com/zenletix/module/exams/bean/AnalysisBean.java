package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * Row data for the analysis adapters. Rank is a string, so it is shown exactly as given.
 */
public class AnalysisBean implements Serializable {

    /**
     * Changing this value stops instances serialized under the old value from being read back.
     */
    private static final long serialVersionUID = 2005122041950251207L;

    private String contentDes;
    private String content;
    private String rank;

    public String getContent() {
        return content;
    }

    public String getContentDes() {
        return contentDes;
    }

    public String getRank() {
        return rank;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
