package com.zenletix.ui.mixtrain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 混合式培训-详情-阶段信息
 */
public class MixTrainDetailBean  implements Serializable {
    /**
     * projectId : 项目ID
     * id :
     * name :
     * orderIndex :
     * description :
     * taskSkipped :
     * taskDoneSkipped :
     * completedcount : 0
     * totalcount : 0
     * tasks :
     */

    private String projectId;
    private String id;
    private String name;
    private int orderIndex;
    private String description;
    /**
     * Stored as an int rather than a boolean, so callers compare against numeric values.
     */
    private int taskSkipped;
    private int taskDoneSkipped;
    /**
     * Both counts start at 0; a ratio built from them must guard totalcount being 0.
     */
    private int completedcount;
    private int totalcount;
    /**
     * May be null when the phase has no tasks; callers must check before iterating.
     */
    private List<TasksBean> tasks;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getTaskSkipped() {
        return taskSkipped;
    }

    public void setTaskSkipped(int taskSkipped) {
        this.taskSkipped = taskSkipped;
    }

    public int getCompletedcount() {
        return completedcount;
    }

    public void setCompletedcount(int completedcount) {
        this.completedcount = completedcount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTaskDoneSkipped() {
        return taskDoneSkipped;
    }

    public void setTaskDoneSkipped(int taskDoneSkipped) {
        this.taskDoneSkipped = taskDoneSkipped;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * Serializable like its outer class so a whole phase can be passed in an Intent or Bundle;
     * every field must stay serializable.
     */
    public static class TasksBean  implements Serializable {

        private String id;
        private String orgId;
        private String projectId;
        private String projectName;
        private String projectStatus;
        private String periodId;
        /**
         * type, status and the is-prefixed flags are ints while most numeric-looking values are
         * strings, so scores and counts need parsing before arithmetic.
         */
        private int type;
        private String targetId;
        private String name;
        private String isDeleted;
        private String orderIndex;
        private String createUserId;
        private String createUserName;
        private String createDate;
        private String updateUserId;
        private String updateUserName;
        private String updateDate;
        private String startDate;
        private String endDate;
        /**
         * targetName, knowledgeType and description are Object because their JSON shape is not
         * fixed; cast with care.
         */
        private Object targetName;
        private String teacherId;
        private String teacherName;
        private String certificateName;
        /**
         * Scores arrive as strings and may be null or empty; parse defensively.
         */
        private String maxScore;
        private String passScore;
        private int status;
        private String timeLength;
        private String examTimes;
        private String totalExamTimes;
        private Object knowledgeType;
        private String fileType;
        private String knowledgeUrl;
        private String examArrangeId;
        private String examId;
        private String score;
        private String scoreLevel;
        private String coureScore;
        private int isQualified;
        private int replyStatus;
        private int isLook;
        private int isResit;
        /**
         * Same field the list adapter checks to show the cross-group icon.
         */
        private String orgGroupId;

        private Object description;
        private String autoCompleted;
        private String relatedCourse;
        private String relatedCourseName;
        private String remarkType;
        private String studyScore;
        private String contribution;
        private String duration;
        private String studyAddress;

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getName() {
            return name;
        }

        public String getStudyScore() {
            return studyScore;
        }

        public String getContribution() {
            return contribution;
        }

        public String getDuration() {
            return duration;
        }

        public String getStudyAddress() {
            return studyAddress;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectStatus() {
            return projectStatus;
        }

        public String getPeriodId() {
            return periodId;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public Object getTargetName() {
            return targetName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public String getPassScore() {
            return passScore;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public String getExamTimes() {
            return examTimes;
        }

        public String getTotalExamTimes() {
            return totalExamTimes;
        }

        public Object getKnowledgeType() {
            return knowledgeType;
        }

        public String getFileType() {
            return fileType;
        }

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        public String getExamArrangeId() {
            return examArrangeId;
        }


        public String getExamId() {
            return examId;
        }

        public String getScore() {
            return score;
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public String getCoureScore() {
            return coureScore;
        }

        public int getIsQualified() {
            return isQualified;
        }

        public int getReplyStatus() {
            return replyStatus;
        }

        public int getIsLook() {
            return isLook;
        }

        public int getIsResit() {
            return isResit;
        }

        public int getType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getOrgGroupId() {
            return orgGroupId;
        }

        public Object getDescription() {
            return description;
        }

        public String getAutoCompleted() {
            return autoCompleted;
        }

        public String getRelatedCourse() {
            return relatedCourse;
        }

        public String getRelatedCourseName() {
            return relatedCourseName;
        }

        public String getRemarkType() {
            return remarkType;
        }
    }
}
