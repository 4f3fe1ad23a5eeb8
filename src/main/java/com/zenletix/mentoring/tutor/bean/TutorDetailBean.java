/*
 * Read-only holder of one apprentice's scheme for the tutor: the outer class and PeriodsBean
 * expose only getters, so code using them reads values and never sets them. The data nests three
 * levels, from scheme to periods to tasks, plus a flat teacherTasks list that reuses
 * TutorListBean.TasksBean rather than the period task type. Any field absent when the object is
 * filled keeps its Java default, so lists and strings can be null and numbers zero. Callers must
 * check before iterating periods, tasks or teacherTasks.
 */
package com.zenletix.mentoring.tutor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A tutor's view of one apprentice's scheme (project): the apprentice, the scheme's progress, the
 * tutor's own tasks still open (teacherTasks), and the scheme's periods with their tasks.
 */
public class TutorDetailBean implements Serializable {

    private String projectId;
    private String projectName;
    private String projectDescription;
    private String projectEndDate;
    /**
     * Stored as given; nothing here computes it from completedTaskCount and totalTaskCount or
     * limits its range.
     */
    private double progress;
    private int completedTaskCount;
    private int totalTaskCount;
    private String studentId;
    private String studentUserId;
    private String studentName;
    private String studentAvator;
    private String studentMobile;
    /**
     * Its element type differs from the period tasks, so these items cannot go straight into
     * TutorDetailItemAdapter.
     */
    private List<TutorListBean.TasksBean> teacherTasks;
    /**
     * Serializing the bean needs these lists and their elements to be serializable as well;
     * otherwise writing it throws NotSerializableException.
     */
    private List<PeriodsBean> periods;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public String getProjectEndDate() {
        return projectEndDate;
    }

    public double getProgress() {
        return progress;
    }

    public int getCompletedTaskCount() {
        return completedTaskCount;
    }

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentUserId() {
        return studentUserId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentAvator() {
        return studentAvator;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public List<TutorListBean.TasksBean> getTeacherTasks() {
        return teacherTasks;
    }

    public List<PeriodsBean> getPeriods() {
        return periods;
    }

    /** A period (stage) of the scheme, in order, with its tasks. */
    public static class PeriodsBean implements Serializable {

        private String id;
        private String name;
        /**
         * Kept as given; nothing here sorts the periods by it.
         */
        private int orderIndex;
        private String description;
        private String periodEndDate;
        private List<TasksBean> tasks;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public String getDescription() {
            return description;
        }

        public String getPeriodEndDate() {
            return periodEndDate;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        /**
         * A task of a period. status: 0 not started, 1 started, 2 or 3 done, 4 sent back;
         * qualified 1 passed. period is the id of the period the task belongs to.
         */
        public static class TasksBean implements Serializable {

            /**
             * Two separate ids, id and taskId, each stored as given; this class does not relate
             * them.
             */
            private String id;
            private String taskId;
            private String name;
            /**
             * Picks the row icon in TutorDetailItemAdapter, which knows types 0 to 6 and 8; types
             * 3, 4, 6 and 8 are the ones shown as passed or failed.
             */
            private int type;
            private String period;
            private String targetId;
            private String knowledgeType;
            private String fileType;
            /**
             * Only statuses 2, 3 and 4 produce a status text in TutorDetailItemAdapter.
             */
            private int status;
            private int qualified;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Unlike the other task fields, qualified has no setter.
             */
            public int getQualified() {
                return qualified;
            }
        }
    }
}
