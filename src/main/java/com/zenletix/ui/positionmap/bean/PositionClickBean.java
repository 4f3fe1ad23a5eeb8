package com.zenletix.ui.positionmap.bean;

/**
 * One position node on the map. orderIndex groups positions: auto-promote entries sharing an
 * orderIndex are merged into a single point.
 */
public class PositionClickBean {

    private String id;
    private String positionName;
    private int positionStudyType;
    /**
     * Read as a percentage value, for example 42.7 is shown as 42%.
     */
    private double totalCompletePercent;
    private int totalKnowledgeCount;
    private int totalFinishedCount;
    private String viewUrl;
    /**
     * Compared for equality across entries, so equal values are treated as the same map slot.
     */
    private int orderIndex;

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

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
