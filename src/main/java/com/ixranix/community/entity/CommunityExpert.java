/*
 * Data holder for the experts a question can be put to. The outer list, each expert and each
 * expert's fields nest three deep, and every level implements Serializable, so the whole tree can
 * be serialized as one object. Getters return what was set, and unset lists are null.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Experts a question can be put to.
 */
public class CommunityExpert implements Serializable {
    /**
     * Null until it is set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One expert and the fields they answer in.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String userId;
        private String userName;
        /**
         * cname is the name CommunityExpertAdapter shows; userName is kept beside it.
         */
        private String cname;
        /**
         * The head picture the expert adapter loads into each row.
         */
        private String imageUrl;
        /**
         * An int count, 0 when unset.
         */
        private int answerCount;
        /**
         * Null until it is set; one expert can hold several fields.
         */
        private List<FieldListBean> fieldList;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public List<FieldListBean> getFieldList() {
            return fieldList;
        }

        public void setFieldList(List<FieldListBean> fieldList) {
            this.fieldList = fieldList;
        }

        /**
         * One field of expertise.
         */
        public static class FieldListBean implements Serializable {
            /**
             * The field's id, kept as a String like the expert's own pid.
             */
            private String pid;
            private String fieldName;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }
        }
    }
}
