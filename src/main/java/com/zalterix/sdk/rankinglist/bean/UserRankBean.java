package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one MyBean in my and a list of DatasBean entries in datas; both stay null until their
 * setters run.
 */
public class UserRankBean implements Serializable{



    private MyBean my;
    private List<DatasBean> datas;

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Stores the caller's list reference; later changes to that list are visible here.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }


    /**
     * Implements Serializable because the outer bean holds it in a field, and Java serialization
     * throws NotSerializableException on any reachable object that does not.
     */
    public static class MyBean implements Serializable{

        /**
         * Numeric fields are primitives and read 0 when never set, so an absent value cannot be
         * told from a real zero. studyHour is an int here but a double in UserScoreBean and
         * UserScoreHeadBean.
         */
        private int studyHour;
        private String cnname;
        private int shareCount;
        private double userPoint;
        private String orgId;
        private String userId;
        private int orderIndex;
        private String headPictureUrl;
        private double studyScore;
        private String levelName;
        private String viewUrl;
        private String subsidiaryId;
        private String departmentName;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getSubsidiaryId() {
            return subsidiaryId;
        }

        public void setSubsidiaryId(String subsidiaryId) {
            this.subsidiaryId = subsidiaryId;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        public void setHeadPictureUrl(String headPictureUrl) {
            this.headPictureUrl = headPictureUrl;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public double getStudyScore() {
            return studyScore;
        }

        public void setStudyScore(double studyScore) {
            this.studyScore = studyScore;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public double getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(double userPoint) {
            this.userPoint = userPoint;
        }

        public int getStudyHour() {
            return studyHour;
        }

        public void setStudyHour(int studyHour) {
            this.studyHour = studyHour;
        }
    }

    /**
     * Implements Serializable so every element of datas can be written along with the outer bean.
     */
    public static class DatasBean implements Serializable{

        private int studyHour;
        private String cnname;
        private int shareCount;
        private double userPoint;
        private String orgId;
        private String userId;
        private int orderIndex;
        private String headPictureUrl;
        private double studyScore;
        private String levelName;
        private String viewUrl;
        private String subsidiaryId;
        private String departmentName;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getSubsidiaryId() {
            return subsidiaryId;
        }

        public void setSubsidiaryId(String subsidiaryId) {
            this.subsidiaryId = subsidiaryId;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        public void setHeadPictureUrl(String headPictureUrl) {
            this.headPictureUrl = headPictureUrl;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public double getStudyScore() {
            return studyScore;
        }

        public void setStudyScore(double studyScore) {
            this.studyScore = studyScore;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public double getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(double userPoint) {
            this.userPoint = userPoint;
        }

        public int getStudyHour() {
            return studyHour;
        }

        public void setStudyHour(int studyHour) {
            this.studyHour = studyHour;
        }
    }
}
