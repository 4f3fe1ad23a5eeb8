package com.zenletix.module.share.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of one ranking entry in my and a list of entries in datas.
 */
public class UserRankBean implements Serializable{

    /**
     * Keep this value unchanged so previously serialized instances still read back; a different
     * value makes reading them throw InvalidClassException.
     */
    private static final long serialVersionUID = 1905122011110254607L;

    private MyBean my;
    /**
     * Stays null until setDatas is called. When the bean is serialized, the List itself must be
     * serializable too, or writing throws NotSerializableException.
     */
    private List<DatasBean> datas;

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Holds the same fields as DatasBean but is a separate type with its own serialVersionUID. A
     * field added to one is not added to the other, and neither can be assigned to the other.
     */
    public static class MyBean implements Serializable{


        /**
         * Nested classes are serialized with their own class descriptors, so this value guards
         * MyBean's stored form independently of the outer class.
         */
        private static final long serialVersionUID = 1903333041950254607L;

        private String departmentName;
        private String headPictureUrl;
        private int orderIndex;
        private String userId;
        private String subsidiaryId;
        private String cnname;
        /**
         * Numeric fields default to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int shareCount;
        private String orgId;
        private String viewUrl;
        private double studyScore;
        private double userPoint;
        private int studyHour;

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
     * Type of each element of datas. It must stay Serializable because the list is written along
     * with the outer bean.
     */
    public static class DatasBean implements Serializable {


        /**
         * Changing this breaks reading of any stored UserRankBean whose list holds DatasBean
         * elements.
         */
        private static final long serialVersionUID = 1905122041950252222L;

        private String departmentName;
        private String headPictureUrl;
        private int orderIndex;
        private String orgId;
        private String subsidiaryId;
        private String userId;
        private String cnname;
        private int shareCount;
        private String viewUrl;
        private double studyScore;
        private double userPoint;
        private int studyHour;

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
