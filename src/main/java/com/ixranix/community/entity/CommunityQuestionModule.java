/*
 * Holds a page of questions in a smaller shape than CommunityQaModule: id, text, date, author,
 * department, reply count and status. It has no item type and does not implement MultiItemEntity.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Questions asked of an expert or found by title.
 */
public class CommunityQuestionModule implements Serializable {
    /**
     * Null until setDatas.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One question.
     */
    public static class DatasBean implements Serializable {
        private String questionId;
        private String content;
        /**
         * createDate is a String, not a Date. CommunityUtils.formatDate can reformat such text and
         * returns it unchanged when it does not parse.
         */
        private String createDate;
        private String createUserName;
        private String createUserDepartmentName;
        /**
         * replyCount and status are ints that read 0 until set.
         */
        private int replyCount;
        private int status;

        /**
         * questionId is the only identifier, and nothing here checks it for null.
         */
        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateUserDepartmentName() {
            return createUserDepartmentName;
        }

        public void setCreateUserDepartmentName(String createUserDepartmentName) {
            this.createUserDepartmentName = createUserDepartmentName;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
