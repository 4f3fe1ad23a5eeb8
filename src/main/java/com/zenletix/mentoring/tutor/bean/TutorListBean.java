/*
 * Holds one student row of the tutor's student list, filled from the JSON array that
 * TutorListPresenter loads and parses with JsonToBean.getBeans. It has no setters, so every value
 * comes from that parsing. The running plan, its open tasks and the ended plans sit in three
 * nested beans. All of them implement Serializable, so the whole row can be serialized without
 * failing on its fields.
 */
package com.zenletix.mentoring.tutor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One apprentice in a tutor's list (the tutor-side counterpart of ApprenticeListBean): the tasks
 * still to do in the running scheme, and the schemes that have ended with their result.
 */
public class TutorListBean implements Serializable {
    private String studentUserId;
    private String name;
    private String avator;
    private String mobile;
    /**
     * The plan the student is in now. A graduated student may have none.
     */
    private ProjectingBean projecting;
    /**
     * Tasks of the running plan that are still open, in the order the server sends them.
     */
    private List<TasksBean> tasks;
    /**
     * Ended plans with their result. The list may be null or empty for a student who has finished
     * nothing yet.
     */
    private List<ProjectendBean> projectends;

    public String getStudentUserId() {
        return studentUserId;
    }

    public String getName() {
        return name;
    }

    public String getAvator() {
        return avator;
    }

    public String getMobile() {
        return mobile;
    }

    public ProjectingBean getProjecting() {
        return projecting;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public List<ProjectendBean> getProjectends() {
        return projectends;
    }

    /** The scheme the student is in now. */
    public static class ProjectingBean implements Serializable {
        private String mapId;
        private String name;

        public String getMapId() {
            return mapId;
        }

        public String getName() {
            return name;
        }
    }


    /** A task of the running scheme, as the upcoming list shows it. */
    public static class TasksBean implements Serializable {
        private String taskId;
        private String name;
        /**
         * A plain int code for the task's kind. The class does not interpret it.
         */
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
        /**
         * Being an int, it can never be null, so a value the JSON leaves out reads as 0.
         */
        private int status;
        /**
         * 0 is both "failed" and the int default, so a missing value cannot be told apart from a
         * fail.
         */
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
