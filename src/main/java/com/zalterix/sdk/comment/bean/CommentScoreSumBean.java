package com.zalterix.sdk.comment.bean;

public class CommentScoreSumBean {
    String dimensionId;
    int score;

    /**
     * Pairs one dimension id with one integer score. Both fields stay mutable through setters.
     */
    public CommentScoreSumBean(String dimensionId,int score){
        this.dimensionId=dimensionId;
        this.score=score;
    }
    public String getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
