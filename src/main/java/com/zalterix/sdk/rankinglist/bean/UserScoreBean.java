package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * datas is null until setDatas is called. getDatas returns the same list, not a copy.
 */
public class UserScoreBean implements Serializable {
    private List<DatasBean> datas;

    public UserScoreBean() {
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {

        private int orderIndex;
        /**
         * studyHour is a double here, while the UserRankBean entries use an int.
         */
        private double studyHour;
        private String cnname;
        private String orgId;
        private String userId;
        private String headPictureUrl;
        private double studyScore;
        private String departmentName;
        /**
         * thumpCount and isThumped are ints that read 0 when never set. isThumped keeps whatever
         * int it is given, and no value is interpreted here.
         */
        private int thumpCount;
        private int isThumped;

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

        public double getStudyHour() {
            return studyHour;
        }

        public void setStudyHour(double studyHour) {
            this.studyHour = studyHour;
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
