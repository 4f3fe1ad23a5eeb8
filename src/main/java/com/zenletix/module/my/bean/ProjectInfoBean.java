/*
 * Holds a list of the user's project questions. Each question has its project id and name,
 * creation date, reply count, text and a list of labels. Labels are their own type carrying only a
 * content string.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: ProjectInfoBean, the project questions of the user. */
public class ProjectInfoBean implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    /** One question: its project, date, number of answers, text and labels. */
    public static class DatasBean implements Serializable {
        private String id;
        private String projectId;
        private String projectName;
        private String createDate;
        /**
         * Only a count; the list holds no replies, so showing them needs other data.
         */
        private int replyCount;
        private String content;
        /**
         * Labels are separate objects, so their text is read through each label's getContent.
         */
        private java.util.List<QuestionLableBean> questionLableList;

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getContent() {
            return content;
        }

        public java.util.List<QuestionLableBean> getQuestionLableList() {
            return questionLableList;
        }
    }

    /** A label of a question. */
    public static class QuestionLableBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
