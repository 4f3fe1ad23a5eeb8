package com.zenletix.module.my.bean;

import java.util.List;

/**
 * Paged response with getters only. With no setters or constructor, fields can only be filled
 * reflectively from keys that match their names.
 */
public class MyShareBean {


    /**
     * paging : {"count":7,"limit":2,"offset":2,"pages":4}
     */

    private PagingBean paging;
    private List<DatasBean> datas;

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * In the sample, count 7 with limit 2 gives 4 pages, since 7/2 is rounded up.
     */
    public static class PagingBean {
        /**
         * count : 7
         * limit : 2
         * offset : 2
         * pages : 4
         */

        private int count;
        private int limit;
        private int offset;
        private int pages;

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }
    }

    public static class DatasBean {
        /**
         * author :
         * commentCount : 0
         * distributeOrgId : 待入参
         * fileType : 1
         * integral : 10
         * isSupportApp : 3
         * knowledgeType : 在线课程
         * readCount : 0
         * recheckUserId :
         * standardStudyScore : 2.0
         * studyHours : 1
         * studyPersonCount : 0
         * summary :
         * supportCount : 0
         * title : 易考系统操作-2
         * updateDate : 1474004728760
         * uploadDate : 1474004757567
         */

        private String author;
        private String authorId;
        private String checkUserId;
        private int commentCount;//评论数
        private String distributeOrgId;//来源
        private String fileType;
        private String id;
        private int integral;
        /**
         * The sample shows 3, so this flag is not limited to 0 and 1.
         */
        private int isSupportApp;
        private String knowledgeType;
        private String knowledgeUrl;
        private String photoUrl;//封面
        private int readCount;//阅读次数
        private String recheckUserId;
        private double standardStudyScore;//评分 也是实际评分 ；面面不存在实际评分 也存在标准评分
        /**
         * studyHours and studyPersonCount are strings even though the sample shows numbers, so
         * parse them before doing arithmetic.
         */
        private String studyHours;
        private String studyPersonCount;
        private String summary;//简介
        private int supportCount;
        private String title; //标题
        /**
         * updateDate and uploadDate are strings that hold epoch milliseconds in the sample, so
         * convert them to long before formatting.
         */
        private String updateDate;
        private double averageCommentScore; //实际评分
        private String uploadDate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public String getCheckUserId() {
            return checkUserId;
        }

        public String getRecheckUserId() {
            return recheckUserId;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getStudyHours() {
            return studyHours;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthor() {
            return author;
        }

        public String getStudyPersonCount() {
            return studyPersonCount;
        }

        public String getFileType() {
            return fileType;
        }

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public int getReadCount() {
            return readCount;
        }

        public double getAverageCommentScore() {
            return averageCommentScore;
        }

        public double getStandardStudyScore() {
            return standardStudyScore;
        }

        public int getIsSupportApp() {
            return isSupportApp;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getSummary() {
            return summary;
        }

        public String getDistributeOrgId() {
            return distributeOrgId;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
