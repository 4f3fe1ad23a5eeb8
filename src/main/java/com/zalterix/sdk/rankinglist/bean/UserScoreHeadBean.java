package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;

/**
 * Carries the same ten fields and types as UserScoreBean.DatasBean, but implements Serializable
 * itself.
 */
public class UserScoreHeadBean implements Serializable {

    private double studyScore;
    private String cnname;
    private String orgId;
    private String userId;
    private int orderIndex;
    private String headPictureUrl;
    private String departmentName;
    /**
     * Both int fields read 0 when never set, so an absent value is indistinguishable from a zero
     * that was sent.
     */
    private int isThumped;
    private int thumpCount;
    /**
     * studyHour is a double, matching UserScoreBean rather than the int used in UserRankBean.
     */
    private double studyHour;

    public double getStudyScore() {
        return studyScore;
    }

    public void setStudyScore(double studyScore) {
        this.studyScore = studyScore;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getIsThumped() {
        return isThumped;
    }

    public void setIsThumped(int isThumped) {
        this.isThumped = isThumped;
    }

    public int getThumpCount() {
        return thumpCount;
    }

    public void setThumpCount(int thumpCount) {
        this.thumpCount = thumpCount;
    }

    public double getStudyHour() {
        return studyHour;
    }

    public void setStudyHour(double studyHour) {
        this.studyHour = studyHour;
    }

}
