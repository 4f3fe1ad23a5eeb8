/*
 * Holds one page of an enterprise knowledge list as the server sends it: paging numbers for the
 * whole list and the entries of this page. Entries are read as sent, except id, the two types and
 * the app-support flag, which also have setters so a caller can adjust them.
 */
package com.zenletix.module.enterpriseKnowledge.bean;

import java.io.Serializable;

/** What the server sends for this module: EnterpriseKnowledgeBean. */
public class EnterpriseKnowledgeBean implements Serializable {
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    /**
     * Null until parsed; the getter returns this list itself, not a copy.
     */
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    public static class DatasBean implements java.io.Serializable {
        private String id;
        private String knowledgeType;
        private String fileType;
        private int isSupportApp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public void setKnowledgeType(String knowledgeType) {
            this.knowledgeType = knowledgeType;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getIsSupportApp() {
            return isSupportApp;
        }

        public void setIsSupportApp(int isSupportApp) {
            this.isSupportApp = isSupportApp;
        }
    
        /**
         * photoUrl and every field after it have getters only, so their values can only come from
         * parsing.
         */
        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }

        /**
         * An int flag, not a boolean, so callers compare it with a number.
         */
        private int isUploadImg;

        public int getIsUploadImg() {
            return isUploadImg;
        }

        /**
         * integral and the two scores below are doubles, so a whole value such as 5 comes back as
         * 5.0 and needs formatting before display.
         */
        private double integral;

        public double getIntegral() {
            return integral;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private int studyPersonCount;

        public int getStudyPersonCount() {
            return studyPersonCount;
        }

        private double standardStudyScore;

        public double getStandardStudyScore() {
            return standardStudyScore;
        }

        private double averageCommentScore;

        public double getAverageCommentScore() {
            return averageCommentScore;
        }

        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
}

    /** The page the list is on: count entries in all, limit a page, offset of this page, pages in all. */
    public static class PagingBean implements java.io.Serializable {
        private int count;
        private int limit;
        private int offset;
        private int pages;

        public int getCount() {
            return count;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * pages is taken as sent, not worked out from count and limit.
         */
        public int getPages() {
            return pages;
        }
    }
}
