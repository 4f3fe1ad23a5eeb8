/*
 * Holds one page of study history: paging data and a list of entries. Each entry has the study
 * time, title, scores, standard hours, schedule, and the ids that link it to a package, plan,
 * knowledge item or source. The nested PagingBean is reused by MyCollectionBean and MyCommentBean,
 * so a change to it reaches those responses as well. All fields have getters only.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: StudyHistoryBean. */
public class StudyHistoryBean implements Serializable {
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    /**
     * One studied item with its scores, progress and linking ids.
     */
    public static class DatasBean implements java.io.Serializable {
        private String studyDateTime;

        public String getStudyDateTime() {
            return studyDateTime;
        }

        private String fileType;

        public String getFileType() {
            return fileType;
        }

        private String knowledgeTitle;

        public String getKnowledgeTitle() {
            return knowledgeTitle;
        }

        /**
         * Both the obtained score and the standard score are ints, so a caller can compare them
         * directly without parsing.
         */
        private int actualObtainedScore;

        public int getActualObtainedScore() {
            return actualObtainedScore;
        }

        private int standardStudyScore;

        public int getStandardStudyScore() {
            return standardStudyScore;
        }

        private int standardStudyHours;

        public int getStandardStudyHours() {
            return standardStudyHours;
        }

        /**
         * Kept as a string, so code that needs a number must parse it first.
         */
        private String studySchedule;

        public String getStudySchedule() {
            return studySchedule;
        }

        private String packageId;

        public String getPackageId() {
            return packageId;
        }

        private String masterId;

        public String getMasterId() {
            return masterId;
        }

        private String planId;

        public String getPlanId() {
            return planId;
        }

        private String knowledgeId;

        public String getKnowledgeId() {
            return knowledgeId;
        }

        /**
         * sourceType and knowledgeType are strings here, but ints in MyCard.
         */
        private String sourceType;

        public String getSourceType() {
            return sourceType;
        }

        private String userPlanId;

        public String getUserPlanId() {
            return userPlanId;
        }

        private String sourceId;

        public String getSourceId() {
            return sourceId;
        }

        private String userKnowledgeId;

        public String getUserKnowledgeId() {
            return userKnowledgeId;
        }

        private String knowledgeType;

        public String getKnowledgeType() {
            return knowledgeType;
        }

        /**
         * An int flag, while the type fields next to it are strings.
         */
        private int isSupportApp;

        public int getIsSupportApp() {
            return isSupportApp;
        }

    }

    /** The page the list is on: count entries in all, limit a page, offset of this page, pages in all. */
    public static class PagingBean implements java.io.Serializable {
        /**
         * count, limit, offset and pages are all sent with the response; nothing here derives
         * pages from count and limit.
         */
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

        public int getPages() {
            return pages;
        }
    }
}
