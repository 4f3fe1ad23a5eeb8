/*
 * A Serializable holder for one column item, so it can travel in a Bundle or Intent extra. Only
 * name, remark and selectId can be set here; every other field is read-only in this class and
 * holds its Java default (0, 0.0 or null) until something fills it.
 */
package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: ColumnItemsBean. */
public class ColumnItemsBean implements Serializable {
    private String name;//名称
    private String remark;//说明

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * IndexColumnItem6Adapter reads this to pick a placeholder picture: 0 and 2 have their own,
     * and any other value falls back to the fileType default.
     */
    private int type;

    public int getType() {
        return type;
    }

    private int linkType;

    public int getLinkType() {
        return linkType;
    }

    private String targetId;

    public String getTargetId() {
        return targetId;
    }

    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    private String knowledgeType;

    public String getKnowledgeType() {
        return knowledgeType;
    }

    private String fileType;

    public String getFileType() {
        return fileType;
    }

    private String knowledgeId;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    private int subjectType;

    public int getSubjectType() {
        return subjectType;
    }

    private String functionCode;

    public String getFunctionCode() {
        return functionCode;
    }

    private String functionUrl;

    public String getFunctionUrl() {
        return functionUrl;
    }

    /**
     * Null or empty here is what makes both card adapters load a drawable instead of a picture.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Counts are strings here (this and viewCount), so they must be parsed before any arithmetic;
     * averageCommentScore is the only numeric score.
     */
    private String studyPersonCount;

    public String getStudyPersonCount() {
        return studyPersonCount;
    }

    private double averageCommentScore;

    public double getAverageCommentScore() {
        return averageCommentScore;
    }

    private String updateDate;

    public String getUpdateDate() {
        return updateDate;
    }

    private String viewCount;

    public String getViewCount() {
        return viewCount;
    }

    private int applyType;

    public int getApplyType() {
        return applyType;
    }

    private String selectId;//公共关联表记录ID
    private int integral;//积分

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public int getIntegral() {
        return integral;
    }
}
