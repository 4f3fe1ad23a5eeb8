package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One stage of a mixed-training project with its task cards. Flags are ints, not booleans, so 0 is
 * both the default and the "no" value for isQuestion, isAllowToPost and isComplete.
 */
public class MixTrainDetailBean implements Serializable{
    /**
     * Keep this fixed. Changing it makes Java serialization reject instances written with the
     * current value.
     */
    private static final long serialVersionUID = 2250122121250545407L;

    private String projectId;
    private String id;
    /**
     * Defaults to an empty string, so getName is non-null unless setName(null) is called.
     */
    private String name="";
    private int orderIndex;
    private int taskSkipped;
    private int completedcount;
    private int totalcount;
    private String description;
    private int taskDoneSkipped;
    private int isQuestion;//0-无提问任务 1-有提问任务
    /**
     * Null until set. No empty list is created, so check before iterating.
     */
    private List<TasksBean> tasks;
    private String snsGroupId;//群组id
    private int isAllowToPost; //1为发表 0为提问
    private int isComplete;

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

    public String getSnsGroupId() {
        return snsGroupId;
    }

    public void setSnsGroupId(String snsGroupId) {
        this.snsGroupId = snsGroupId;
    }

    public int getIsAllowToPost() {
        return isAllowToPost;
    }

    public void setIsAllowToPost(int isAllowToPost) {
        this.isAllowToPost = isAllowToPost;
    }

    public int getIsQuestion() {
        return isQuestion;
    }

    public void setIsQuestion(int isQuestion) {
        this.isQuestion = isQuestion;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    /**
     * Omits isQuestion, snsGroupId, isAllowToPost and isComplete, so these never appear in logged
     * output.
     */
    @Override
    public String toString() {
        return "MixTrainDetailBean{" +
                "projectId='" + projectId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", orderIndex=" + orderIndex +
                ", taskSkipped=" + taskSkipped +
                ", completedcount=" + completedcount +
                ", totalcount=" + totalcount +
                ", description='" + description + '\'' +
                ", taskDoneSkipped=" + taskDoneSkipped +
                ", tasks=" + tasks +
                '}';
    }

    /**
     * One task card within a stage. Most fields have only getters. Only status, isQualified,
     * isCanClick, isNewOffline, scoreType, typeName, the three isShow flags and actualStatus can
     * be changed through this class.
     */
    public static class TasksBean implements Serializable{
        /**
         * Keep this fixed for the same reason as the outer class's value.
         */
        private static final long serialVersionUID = 2360122747450545407L;

        private String id;
        private String orgId;
        private String projectId;
        private String projectName;
        private String projectStatus;
        private String periodId;
        private String name;//任务名称
        private String startDate;//开始时间
        private String endDate;//结束时间
        private String studyScore;//任务卡学习分数
        private String contribution;//贡献值
        private String duration;
        private String studyAddress;//学习地点
        private String teacherId;//老师id
        private String description;
        private String autoCompleted;
        private String relatedCourse;
        private String relatedCourseName;
        private String remarkType;
        /**
         * An int, unlike most fields here, so an absent value reads as 0.
         */
        private int type;   //任务类型
        private String targetId;
        private String isDeleted;
        private String orderIndex;
        private String createUserId;//创建人ID
        private String createUserName;//创建人名称
        private String createDate;//创建日期
        private String updateUserId;//更新人ID
        private String updateUserName;//更新人名称
        private String updateDate;//更新日期
        private String targetName;
        private String teacherName;//老师名称
        private String certificateName;//证书名称
        /**
         * Scores, counts and times are strings. Any comparison or arithmetic needs parsing and
         * must handle null or non-numeric text.
         */
        private String maxScore;//满分
        private String passScore;//及格分
        /**
         * The default 0 is the in-progress value, so a card whose status was never set reads as in
         * progress.
         */
        private int status;//任务卡状态，//0-进行中 1-未开始；2-已结束；3-线下未报名；4-开始报名；5-结束报名；6-报名中
        private String timeLength;//课程时长
        private String examTimes;//作答次数
        private String totalExamTimes;//最多作答次数
        private String knowledgeUrl;  // 课程地址
        private String knowledgeType; // 课程类型
        private String fileType;  // 课程文件type
        private String examArrangeId; // 考试id
        private String examId;
        private String score;//成绩
        private String scoreLevel;
        private String coureScore;
        /**
         * The default 0 reads as not reviewed.
         */
        private int isQualified;//是否已批阅 1 是 0 否
        private int replyStatus;//作业回复类型 0：无批阅 1：等级 2：分值 3：文本
        private int isLook;//是否可以看答案
        private int isResit;//可否补考
        private String orgGroupId;//问卷调查 跳转

        /*isCanClick:是否可点击(true 是，false否);isNewOffline:是否是线下的新任务卡 0否，1是;scoreType:成绩显示 0-暂不显示 1-显示*/
        private boolean isCanClick;//是否可点击(true 是，false否)
        private int isNewOffline; //是否是线下的新任务卡 0否，1是；
        private int scoreType;
        private String typeName;//任务卡类型的名称
        private int isShowScore;//是否显示成绩
        private int isShowExamScore;//是否显示考试成绩
        private int isShowPass;//是否显示通过状态
        /**
         * Held apart from status. Setting one never updates the other.
         */
        private int actualStatus; //当前停留的实际状态
        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getProjectId() {
            return projectId;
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

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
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

        public String getTeacherId() {
            return teacherId;
        }

        public String getDescription() {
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

        public int getType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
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

        public String getTargetName() {
            return targetName;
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

        public void setStatus(int status) {
            this.status = status;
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

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public String getFileType() {
            return fileType;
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

        public void setIsQualified(int isQualified) {
            this.isQualified = isQualified;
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

        public String getOrgGroupId() {
            return orgGroupId;
        }

        /**
         * Defaults to false, so a card stays unclickable until setCanClick(true) or parsing sets
         * it.
         */
        public boolean isCanClick() {
            return isCanClick;
        }

        public void setCanClick(boolean canClick) {
            isCanClick = canClick;
        }

        public int getIsNewOffline() {
            return isNewOffline;
        }

        public void setIsNewOffline(int isNewOffline) {
            this.isNewOffline = isNewOffline;
        }

        public int getScoreType() {
            return scoreType;
        }

        public void setScoreType(int scoreType) {
            this.scoreType = scoreType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getIsShowScore() {
            return isShowScore;
        }

        public void setIsShowScore(int isShowScore) {
            this.isShowScore = isShowScore;
        }

        public int getIsShowExamScore() {
            return isShowExamScore;
        }

        public void setIsShowExamScore(int isShowExamScore) {
            this.isShowExamScore = isShowExamScore;
        }

        public int getIsShowPass() {
            return isShowPass;
        }

        public void setIsShowPass(int isShowPass) {
            this.isShowPass = isShowPass;
        }

        public int getActualStatus() {
            return actualStatus;
        }

        public void setActualStatus(int actualStatus) {
            this.actualStatus = actualStatus;
        }

        /**
         * Omits isShowScore, isShowExamScore, isShowPass and actualStatus. description, targetName
         * and knowledgeType are printed without quotes.
         */
        @Override
        public String toString() {
            return "TasksBean{" +
                    "id='" + id + '\'' +
                    ", orgId='" + orgId + '\'' +
                    ", projectId='" + projectId + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", projectStatus='" + projectStatus + '\'' +
                    ", periodId='" + periodId + '\'' +
                    ", name='" + name + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", studyScore='" + studyScore + '\'' +
                    ", contribution='" + contribution + '\'' +
                    ", duration='" + duration + '\'' +
                    ", studyAddress='" + studyAddress + '\'' +
                    ", teacherId='" + teacherId + '\'' +
                    ", description=" + description +
                    ", autoCompleted='" + autoCompleted + '\'' +
                    ", relatedCourse='" + relatedCourse + '\'' +
                    ", relatedCourseName='" + relatedCourseName + '\'' +
                    ", remarkType='" + remarkType + '\'' +
                    ", type=" + type +
                    ", targetId='" + targetId + '\'' +
                    ", isDeleted='" + isDeleted + '\'' +
                    ", orderIndex='" + orderIndex + '\'' +
                    ", createUserId='" + createUserId + '\'' +
                    ", createUserName='" + createUserName + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", updateUserId='" + updateUserId + '\'' +
                    ", updateUserName='" + updateUserName + '\'' +
                    ", updateDate='" + updateDate + '\'' +
                    ", targetName=" + targetName +
                    ", teacherName='" + teacherName + '\'' +
                    ", certificateName='" + certificateName + '\'' +
                    ", maxScore='" + maxScore + '\'' +
                    ", passScore='" + passScore + '\'' +
                    ", status=" + status +
                    ", timeLength='" + timeLength + '\'' +
                    ", examTimes='" + examTimes + '\'' +
                    ", totalExamTimes='" + totalExamTimes + '\'' +
                    ", knowledgeUrl='" + knowledgeUrl + '\'' +
                    ", knowledgeType=" + knowledgeType +
                    ", fileType='" + fileType + '\'' +
                    ", examArrangeId='" + examArrangeId + '\'' +
                    ", examId='" + examId + '\'' +
                    ", score='" + score + '\'' +
                    ", scoreLevel='" + scoreLevel + '\'' +
                    ", coureScore='" + coureScore + '\'' +
                    ", isQualified=" + isQualified +
                    ", replyStatus=" + replyStatus +
                    ", isLook=" + isLook +
                    ", isResit=" + isResit +
                    ", orgGroupId='" + orgGroupId + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", isCanClick=" + isCanClick +
                    ", isNewOffline=" + isNewOffline +
                    ", scoreType=" + scoreType +
                    '}';
        }
    }
}
