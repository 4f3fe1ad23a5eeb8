/*
 * Carries what an apprentice sees of one scheme, as read-only data nested three levels deep: the
 * scheme, its periods, and each period's tasks. Apart from canClick, nothing here changes a value.
 * All fields are filled from outside, so every getter returns whatever was stored there, including
 * null for any missing string or list. The screen decides canClick for each task and stores it
 * back on that same TasksBean through the only setter. Every nested type is Serializable because
 * serializing the outer bean walks periods and tasks, and any element that is not Serializable
 * would make that throw NotSerializableException.
 */
package com.zenletix.mentoring.apprentice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An apprentice's view of their scheme (project) with one tutor: the tutor, the scheme's progress
 * and study-order settings (periodSetting 1: periods in order), and its periods with their tasks.
 */
public class ApprenticeDetailBean implements Serializable {

    private String projectId;
    private String projectMapId;
    private String projectName;
    private String projectDescription;
    /**
     * Stored as a double, so a fractional value comes through as it is sent, without rounding.
     */
    private double progress;
    private String studentId;
    private String teacherId;
    private String teacherName;
    private String teacherAvator;
    private String teacherMobile;
    private String selfComments;
    /**
     * An int left unset reads 0, which is not the in-order value 1, so a scheme without this
     * setting is treated as free order.
     */
    private int periodSetting;
    /**
     * Each period carries its own task list, so the same task can be reached both here and through
     * the top-level tasks list below.
     */
    private List<PeriodsBean> periods;
    /**
     * A flat list of tasks typed with the nested TasksBean, held next to periods rather than
     * derived from them; the two lists are never kept in step by this class.
     */
    private List<PeriodsBean.TasksBean> tasks;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectMapId() {
        return projectMapId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public double getProgress() {
        return progress;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherAvator() {
        return teacherAvator;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    public String getSelfComments() {
        return selfComments;
    }

    public int getPeriodSetting() {
        return periodSetting;
    }

    public List<PeriodsBean> getPeriods() {
        return periods;
    }

    public List<PeriodsBean.TasksBean> getTasks() {
        return tasks;
    }

    /**
     * A period (stage) of the scheme. taskSetting 1: its tasks in order; taskDoneSkipped tells
     * which task status counts as done; allowStudyDate: not to be studied before.
     */
    public static class PeriodsBean implements Serializable {

        private String id;
        private String name;
        private int orderIndex;
        private String description;
        /**
         * Both dates are plain strings exactly as received. No parsing or comparison happens here,
         * so any check of a date against today is done by the caller.
         */
        private String periodEndDate;
        private String allowStudyDate;
        private int taskSetting;
        /**
         * Compared with a task's status by the caller. When absent it reads 0, the same as a real
         * status value of 0.
         */
        private int taskDoneSkipped;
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

        public String getAllowStudyDate() {
            return allowStudyDate;
        }

        public int getTaskSetting() {
            return taskSetting;
        }

        public int getTaskDoneSkipped() {
            return taskDoneSkipped;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        /**
         * A task of a period: its type, status and result (score, or scoreLevel for a graded
         * one; replayStatus 1 once the tutor has answered). canClick is worked out on the device.
         */
        public static class TasksBean implements Serializable {

            private String id;
            private String name;
            private int type;
            private int status;
            private int qualified;
            /**
             * Kept as text, so it can hold a decimal or an empty value; scoreType tells the caller
             * whether this field or scoreLevel is the one to show.
             */
            private String score;
            private int scoreType;
            private String scoreLevel;
            private int replayStatus;
            private String targetId;
            private String knowledgeType;
            private String fileType;
            /**
             * Not read from the data in any meaningful way. It starts false and holds only what
             * the screen last stored through setCanClick.
             */
            private boolean canClick;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getQualified() {
                return qualified;
            }

            public String getScore() {
                return score;
            }

            public int getScoreType() {
                return scoreType;
            }

            public String getScoreLevel() {
                return scoreLevel;
            }

            public int getReplayStatus() {
                return replayStatus;
            }

            public String getTargetId() {
                return targetId;
            }

            public String getKnowledgeType() {
                return knowledgeType;
            }

            public String getFileType() {
                return fileType;
            }

            public boolean isCanClick() {
                return canClick;
            }

            /**
             * The only mutator in the whole bean; it changes this object in place, so every list
             * that holds this task sees the new value.
             */
            public void setCanClick(boolean canClick) {
                this.canClick = canClick;
            }
        }
    }
}
