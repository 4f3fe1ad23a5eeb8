package com.zenletix.mentoring.tutor.bean;

import java.io.Serializable;

/**
 * One apprentice in a tutor's list (the tutor-side counterpart of ApprenticeListBean): the tasks
 * still to do in the running scheme, and the schemes that have ended with their result.
 */
public class TutorListBean implements Serializable {

    /** A task of the running scheme, as the upcoming list shows it. */
    public static class TasksBean implements Serializable {
        private String taskId;
        private String name;
        private int type;
        private String fileType;
        private String knowledgeType;
        private String targetId;
        private String periodId;

        public String getTaskId() {
            return taskId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getFileType() {
            return fileType;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getPeriodId() {
            return periodId;
        }
    }

    /** A scheme that has ended: status 2 is still being judged; qualified 1 passed, 0 failed. */
    public static class ProjectendBean implements Serializable {
        private String name;
        private int status;
        private int qualified;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getQualified() {
            return qualified;
        }
    }
}
