/*
 * Holds one apprentice in the tutor's list, with getters and setters on every field so any parser
 * or caller can build or change it. Each apprentice nests two lists: schemes still running
 * (ProjectingBean, each with its own TasksBean list) and schemes already over (OldProjectsBean).
 * The nested types here are separate from the like-named ones in ApprenticeDetailBean and use
 * different keys: taskId instead of id, and mapId instead of projectMapId. Any int left unset
 * reads 0, and any list or string left unset is null, so callers must check lists before iterating
 * them.
 */
package com.zenletix.mentoring.apprentice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One apprentice of the tutor, as the mentoring server lists them: who (name, avatar, phone,
 * field, satisfaction score and its label), the schemes in progress with their tasks, and the
 * finished schemes (status 2 is finished; qualified 1 passed, 0 failed).
 */
public class ApprenticeListBean implements Serializable {
    private String userId;
    private String studentId;
    private String name;
    private String avator;
    private String mobile;
    private String field;
    /**
     * Both satisfaction fields are text. The score is not turned into a number here, and the label
     * is stored next to it rather than derived from it.
     */
    private String satisfaction;
    private String satisfactionName;
    /**
     * The apprentice's own projectId and projectMapId are kept apart from the ids inside
     * projectings. Nothing here ties them to any one running scheme.
     */
    private String projectId;
    private String projectMapId;
    private List<ProjectingBean> projectings;
    private List<OldProjectsBean> oldProjects;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getSatisfactionName() {
        return satisfactionName;
    }

    public void setSatisfactionName(String satisfactionName) {
        this.satisfactionName = satisfactionName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectMapId() {
        return projectMapId;
    }

    public void setProjectMapId(String projectMapId) {
        this.projectMapId = projectMapId;
    }

    public List<ProjectingBean> getProjectings() {
        return projectings;
    }

    public void setProjectings(List<ProjectingBean> projectings) {
        this.projectings = projectings;
    }

    public List<OldProjectsBean> getOldProjects() {
        return oldProjects;
    }

    public void setOldProjects(List<OldProjectsBean> oldProjects) {
        this.oldProjects = oldProjects;
    }

    /**
     * One running scheme for this apprentice: its ids, the two task counts and the tasks still to
     * show.
     */
    public static class ProjectingBean implements Serializable {
        private String projectId;
        private String projectMapId;
        private String projectName;
        private String userId;
        private String studentId;
        /**
         * Both counts are raw ints, and nothing checks that completed is at most total. To get a
         * fraction, divide as floating point: 3 of 12 is 0.25, but in int division 3 / 12 is 0. A
         * total of 0, the value when the count is missing, must be guarded before dividing.
         */
        private int completedTaskCount;
        private int totalTaskCount;
        /**
         * This list belongs to the scheme and may be null when it is not sent.
         */
        private List<TasksBean> tasks;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectMapId() {
            return projectMapId;
        }

        public void setProjectMapId(String projectMapId) {
            this.projectMapId = projectMapId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public int getCompletedTaskCount() {
            return completedTaskCount;
        }

        public void setCompletedTaskCount(int completedTaskCount) {
            this.completedTaskCount = completedTaskCount;
        }

        public int getTotalTaskCount() {
            return totalTaskCount;
        }

        public void setTotalTaskCount(int totalTaskCount) {
            this.totalTaskCount = totalTaskCount;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }
    }

    /**
     * A task inside a running scheme. It is keyed by taskId and carries periodId, so a caller can
     * group the tasks by period without the period objects.
     */
    public static class TasksBean implements Serializable {
        private String taskId;
        private String name;
        private int type;
        private String fileType;
        private String knowledgeType;
        private String targetId;
        /**
         * The only link from a task back to its period in this bean; there is no period list to
         * look it up in.
         */
        private String periodId;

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

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public void setKnowledgeType(String knowledgeType) {
            this.knowledgeType = knowledgeType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }
    }

    /**
     * A finished scheme. Its map id comes under the key mapId, not projectMapId.
     */
    public static class OldProjectsBean implements Serializable {
        private String projectId;
        private String mapId;
        private String name;
        private int status;
        /**
         * Read together with status: an unset qualified reads 0, the same as failed, so a record
         * without the field shows as failed.
         */
        private int qualified;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getMapId() {
            return mapId;
        }

        public void setMapId(String mapId) {
            this.mapId = mapId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getQualified() {
            return qualified;
        }

        public void setQualified(int qualified) {
            this.qualified = qualified;
        }
    }
}
