/*
 * Holds one page of the study track: paging data and a list of entries. Each entry names a target
 * and its parent by type, id and name, with dates, a duration, an end progress and an H5 URL.
 * Extra details arrive as JSON text in extJson, and callers parse that text into ExtJsonBean
 * themselves, because no field links the two types. The class declares its own PagingBean with the
 * same fields as StudyHistoryBean's, but the two are distinct types.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: StudyTrackBean. */
public class StudyTrackBean implements Serializable {
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    /**
     * One tracked study session.
     */
    public static class DatasBean implements java.io.Serializable {
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        private String studyDate;

        public String getStudyDate() {
            return studyDate;
        }

        /**
         * targetType and parentType are ints, while their ids and names are strings.
         */
        private int targetType;

        public int getTargetType() {
            return targetType;
        }

        /**
         * An int, whereas duration beside it is a string that needs parsing before any arithmetic.
         */
        private int endProgress;

        public int getEndProgress() {
            return endProgress;
        }

        private int parentType;

        public int getParentType() {
            return parentType;
        }

        private String parentName;

        public String getParentName() {
            return parentName;
        }

        private String targetName;

        public String getTargetName() {
            return targetName;
        }

        private String duration;

        public String getDuration() {
            return duration;
        }

        /**
         * Raw JSON text that nothing in this class parses, so reading fileType or isLook means
         * converting this string to ExtJsonBean first.
         */
        private String extJson;

        public String getExtJson() {
            return extJson;
        }

        private String targetId;

        public String getTargetId() {
            return targetId;
        }

        private String parentId;

        public String getParentId() {
            return parentId;
        }

        private String h5Url;

        public String getH5Url() {
            return h5Url;
        }

    }

    /**
     * Describes the contents of the extJson text: file type, knowledge type, support flag, source,
     * org group, user plan, a second target id and a look flag.
     */
    public static class ExtJsonBean implements java.io.Serializable {
        private String fileType;

        public String getFileType() {
            return fileType;
        }

        private String knowledgeType;

        public String getKnowledgeType() {
            return knowledgeType;
        }

        private int isSupportApp;

        public int getIsSupportApp() {
            return isSupportApp;
        }

        private String sourceId;

        public String getSourceId() {
            return sourceId;
        }

        private String orgGroupId;

        public String getOrgGroupId() {
            return orgGroupId;
        }

        private String userPlanId;

        public String getUserPlanId() {
            return userPlanId;
        }

        private String sourceType;

        public String getSourceType() {
            return sourceType;
        }

        private String targetId2;

        public String getTargetId2() {
            return targetId2;
        }

        /**
         * An int flag, like isSupportApp.
         */
        private int isLook;

        public int getIsLook() {
            return isLook;
        }

    }

    /** The page the list is on: count entries in all, limit a page, offset of this page, pages in all. */
    public static class PagingBean implements java.io.Serializable {
        /**
         * These fields match StudyHistoryBean.PagingBean one for one, yet a value of one type
         * cannot be assigned to the other.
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
