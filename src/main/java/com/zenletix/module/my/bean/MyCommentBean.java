/*
 * Holds a page of comments as a list plus the paging block borrowed from StudyHistoryBean. Only
 * getters exist, so each comment's title, text, score and date are read-only once built.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyCommentBean, a page of the user's comments. */
public class MyCommentBean implements Serializable {
    private StudyHistoryBean.PagingBean paging;
    private java.util.List<DatasBean> datas;

    public StudyHistoryBean.PagingBean getPaging() {
        return paging;
    }

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    /** One comment: the knowledge commented on, the text, the score given and when. */
    public static class DatasBean implements java.io.Serializable {
        private String knowledgeTitle;
        private String content;
        /**
         * Stored as a double, so a fractional score such as 4.5 keeps its half.
         */
        private double score;
        private String createDate;

        public String getKnowledgeTitle() {
            return knowledgeTitle;
        }

        public String getContent() {
            return content;
        }

        public double getScore() {
            return score;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
