package com.zalterix.sdk.comment.bean;

public class CommentScoreBean {
    String dimensionId;
    String dimensionName;
    String desp;
    int sumCount;
    int sumScore;
    /**
     * Stored separately and never computed from sumScore and sumCount in this class, so callers
     * must keep the three consistent.
     */
    float avgScore;

    int orderIndex;

    /**
     * Only the id, name and score total are set here; sumCount, avgScore and orderIndex start at 0
     * and desp at null until their setters run.
     */
    public CommentScoreBean(String dimensionId, String dimensionName,int sumScore){
        this.dimensionId=dimensionId;
        this.dimensionName=dimensionName;
        this.sumScore=sumScore;
    }

    public String getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
