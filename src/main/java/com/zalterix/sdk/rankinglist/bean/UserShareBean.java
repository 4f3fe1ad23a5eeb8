package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * my is a plain String here, whereas UserRankBean holds a MyBean object under the same name, so
 * the two shapes are not interchangeable.
 */
public class UserShareBean implements Serializable {
    private List<DatasBean> datas;
    private String my;
    /**
     * departmentName exists both on this bean and on each entry, and the two are set
     * independently.
     */
    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {

        private int orderIndex;
        /**
         * studyScore is an int here but a double in the other beans, so a fractional score cannot
         * be held.
         */
        private int studyScore;
        private String cnname;
        private String orgId;
        private String subsidiaryId;
        /**
         * shareCount reads 0 when never set.
         */
        private int shareCount;
        private String userId;
        private String headPictureUrl;
        private String departmentName;
        private String viewUrl;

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

        public int getStudyScore() {
            return studyScore;
        }

        public void setStudyScore(int studyScore) {
            this.studyScore = studyScore;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }
    }

}
