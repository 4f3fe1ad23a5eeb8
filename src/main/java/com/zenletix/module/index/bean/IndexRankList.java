package com.zenletix.module.index.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Des: 科技导航排名列表
 */

public class IndexRankList implements Serializable {

    private static final long serialVersionUID = 2250122747450569672L;

    /**
     * Stays null until setData is called.
     */
    private List<DataBean> datas;

    /**
     * The accessors are named getData and setData, not getDatas, so bean-style tools see a
     * property called "data" rather than the field name "datas".
     */
    public List<DataBean> getData() {
        return datas;
    }

    public void setData(List<DataBean> datas) {
        this.datas = datas;
    }

    /**
     * One ranking row. It must be Serializable because the outer list is serialized with its
     * elements.
     */
    public static class DataBean implements Serializable{

        private static final long serialVersionUID = 2250136974450545407L;

        private String orgId;
        private String userId;
        private String cnname;
        private String departmentName;
        private String headPictureUrl;
        private int orderIndex;
        private int thumpCount;
        /**
         * This is an int flag rather than a boolean, so an absent value reads as 0.
         */
        private int isThumped;
        private double studyScore;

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

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public double getStudyScore() {
            return studyScore;
        }

        public void setStudyScore(double studyScore) {
            this.studyScore = studyScore;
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

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public int getThumpCount() {
            return thumpCount;
        }

        public void setThumpCount(int thumpCount) {
            this.thumpCount = thumpCount;
        }

        public int getIsThumped() {
            return isThumped;
        }

        public void setIsThumped(int isThumped) {
            this.isThumped = isThumped;
        }
    }
}
