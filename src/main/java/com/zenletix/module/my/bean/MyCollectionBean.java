/*
 * Holds one page of the user's favourites: a list of entries plus a paging block. The paging block
 * reuses StudyHistoryBean's PagingBean, so a change to that class changes this response too. Each
 * entry carries a title, a cover URL and several ids, plus a selected flag that only app code
 * sets. MyInfoFavAdapter reads each entry's title, URL and file type.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyCollectionBean. */
public class MyCollectionBean implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Declared with the study history response's paging type instead of a type of its own.
     */
    private StudyHistoryBean.PagingBean paging;

    public StudyHistoryBean.PagingBean getPaging() {
        return paging;
    }


    public static class DatasBean implements java.io.Serializable {
        /**
         * The only settable field. It is false until setSelected is called.
         */
        private boolean selected;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private String createDate;

        public String getCreateDate() {
            return createDate;
        }

        public boolean isSelected() {
            return selected;
        }

        private String packageId;

        public String getPackageId() {
            return packageId;
        }

        private String planId;

        public String getPlanId() {
            return planId;
        }

        private String knowledgeId;

        public String getKnowledgeId() {
            return knowledgeId;
        }

        private String sourceType;

        public String getSourceType() {
            return sourceType;
        }

        /**
         * A String here, whereas MyCard declares fileType as an int, so code handling both kinds
         * must convert between them.
         */
        private String fileType;

        public String getFileType() {
            return fileType;
        }

        private String userPlanId;

        public String getUserPlanId() {
            return userPlanId;
        }

        private String masterId;

        public String getMasterId() {
            return masterId;
        }

        private String knowledgeType;

        public String getKnowledgeType() {
            return knowledgeType;
        }

        /**
         * An int here but a String in MyCard, so code comparing the two must convert one of them.
         */
        private int isSupportApp;

        public int getIsSupportApp() {
            return isSupportApp;
        }

        private String knowledgeTitle;

        public String getKnowledgeTitle() {
            return knowledgeTitle;
        }

        /**
         * When this value is empty, MyInfoFavAdapter shows the file type's default picture
         * instead.
         */
        private String knowledgeUrl;

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        private String id;

        public String getId() {
            return id;
        }

    }
}
