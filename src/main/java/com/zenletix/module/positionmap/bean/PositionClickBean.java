package com.zenletix.module.positionmap.bean;

import java.io.Serializable;

/**
 * Shared data for one map point. The four nested types in PositionMapBean extend it, so fields
 * added here reach all of them. It is Serializable because PositionMapBean travels through
 * fragment arguments.
 */
public class PositionClickBean implements Serializable {
    /**
     * A fixed id keeps the serialized form's identity stable when fields change.
     */
    private static final long serialVersionUID = 2250122725697445407L;
    private String id;
    //职位名称
    private String positionName;
    /** 职位学习类型 */
    private int positionStudyType;
    //总体完成百分比；数值为80表示80%
    private double totalCompletePercent;
    private String viewUrl;
    //点位顺序
    private int orderIndex;
    //职位下所有知识对象总数
    private int totalKnowledgeCount;
    //职位下所有知识对象完成总数
    private int totalFinishedCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getPositionStudyType() {
        return positionStudyType;
    }

    public void setPositionStudyType(int positionStudyType) {
        this.positionStudyType = positionStudyType;
    }

    public double getTotalCompletePercent() {
        return totalCompletePercent;
    }

    public void setTotalCompletePercent(double totalCompletePercent) {
        this.totalCompletePercent = totalCompletePercent;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public int getTotalKnowledgeCount() {
        return totalKnowledgeCount;
    }

    public void setTotalKnowledgeCount(int totalKnowledgeCount) {
        this.totalKnowledgeCount = totalKnowledgeCount;
    }

    public int getTotalFinishedCount() {
        return totalFinishedCount;
    }

    public void setTotalFinishedCount(int totalFinishedCount) {
        this.totalFinishedCount = totalFinishedCount;
    }

    /**
     * setDatas in PositionMapFragment folds auto-promote positions that sit next to each other
     * with the same orderIndex into one map point. openPromotionPosition later finds them again by
     * this value.
     */
    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
