package com.zenletix.module.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level result for one task: the plan summary plus its list of detail entries.
 */
public class TaskDetailBean implements Serializable {
    /**
     * Keep fixed so previously serialized instances still deserialize; the nested PlanBean carries
     * its own separate value.
     */
    private static final long serialVersionUID = 190512204190250097L;

    private String continueStudyId; //由后台进行计算得出，每个任务后台只会返回个id（最新学习课程）

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    private PlanBean plan;
    /**
     * An int starts at 0, so an unset value reads the same as an explicit 0.
     */
    private int isSyncProgress; //是否同步进度

    public String getContinueStudyId() {
        return continueStudyId;
    }

    public void setContinueStudyId(String continueStudyId) {
        this.continueStudyId = continueStudyId;
    }

    public int getIsSyncProgress() {
        return isSyncProgress;
    }

    public void setIsSyncProgress(int isSyncProgress) {
        this.isSyncProgress = isSyncProgress;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean; null until
     * setDetails is called.
     */
    public List<DetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    private List<DetailBean> details;

    /**
     * Static nested, so it holds no reference to an enclosing TaskDetailBean and serializes on its
     * own.
     */
    public static class PlanBean implements Serializable {
        /**
         * Changing this breaks deserialization of stored PlanBean instances regardless of the
         * outer class's value.
         */
        private static final long serialVersionUID = 1905122044444444444L;

        private String name;
        private String createUserid;
        private String createUsername;
        /**
         * Counts, days and progress are strings; parse them before arithmetic and expect null when
         * absent.
         */
        private String leftDays;
        private String totalCourseCount;
        private String progress;
        /**
         * Compare as text, e.g. "3".equals(status) for completed. This tracks study progress,
         * while planStatus below tracks the plan itself.
         */
        private String status;// 1.待学习;2.进行中;3.已完成;4.次幂码;
        /**
         * Only 1 marks a valid plan. 0, 2 and 3 are all other states, so a non-zero check is not a
         * validity check.
         */
        private String planStatus; //1-有效;0-无效; 2:未开放 3:撤回
        private String id;
        private String planExcutorCount;
        private String standardStudyHours;
        private String parentPlanId;

        public String getActualStudyScore() {
            return actualStudyScore;
        }

        public void setActualStudyScore(String actualStudyScore) {
            this.actualStudyScore = actualStudyScore;
        }

        private String actualStudyScore; //实际学分
        private String standardStudyScore; //标准学分

        public String getStandardStudyScore() {
            return standardStudyScore;
        }

        public void setStandardStudyScore(String standardStudyScore) {
            this.standardStudyScore = standardStudyScore;
        }

        public String getStudyOrderIndex() {
            return studyOrderIndex;
        }

        public void setStudyOrderIndex(String studyOrderIndex) {
            this.studyOrderIndex = studyOrderIndex;
        }

        /**
         * Here 0 means sequential, the reverse of a 1-means-yes flag; "0".equals(studyOrderIndex)
         * selects ordered study.
         */
        private String studyOrderIndex; //计划类型（0.是顺序学习；1.是非顺序学习）

        private String plannedStartDate;
        private String plannedEndDate;
        private String actualEndDate;
        private String createDate;
        private String knowledgeNum;
        private String examNum;

        public String getParentPlanId() {
            return parentPlanId;
        }

        public void setParentPlanId(String parentPlanId) {
            this.parentPlanId = parentPlanId;
        }

        /**
         * Same coding as in DetailBean: pass is 1 here but 2 in examStatus.
         */
        public String getExamIsPass() {
            return examIsPass;
        }

        public void setExamIsPass(String examIsPass) {
            this.examIsPass = examIsPass;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getExamScore() {
            return examScore;
        }

        public void setExamScore(String examScore) {
            this.examScore = examScore;
        }

        //考试是否合格:1 合格; 其他不合格
        private String examIsPass;
        //考试状态:1.考试中;2.已通过;3.未通过
        private String examStatus;
        //考试成绩
        private String examScore;

         public String getUserCertificateId() {
            return userCertificateId;
        }

        public void setUserCertificateId(String userCertificateId) {
            this.userCertificateId = userCertificateId;
        }

        private String userCertificateId; //证书的ID

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public int getCertificateType() {
            return certificateType;
        }

        public void setCertificateType(int certificateType) {
            this.certificateType = certificateType;
        }

        public int getUserCertificateStatus() {
            return userCertificateStatus;
        }

        public void setUserCertificateStatus(int userCertificateStatus) {
            this.userCertificateStatus = userCertificateStatus;
        }

        private String certificateName; //证书名称
        /**
         * Defaults to 0 when unset, which matches none of the listed types.
         */
        private int certificateType;// 1-会议证书 2-学习证书 3-模拟考试证书
        /**
         * Defaults to 0, so an unset status reads as not approved.
         */
        private int userCertificateStatus; //是否审核通过 1-审核通过 0-不通过

        public int getIsOpenFaceId() {
            return isOpenFaceId;
        }

        public void setIsOpenFaceId(int isOpenFaceId) {
            this.isOpenFaceId = isOpenFaceId;
        }

        /**
         * Defaults to 0, so face check is off unless set.
         */
        private int isOpenFaceId; // 0:关 1:开

        public int getPlanCompleteSetting() {
            return planCompleteSetting;
        }

        public void setPlanCompleteSetting(int planCompleteSetting) {
            this.planCompleteSetting = planCompleteSetting;
        }

        /**
         * Both 1 and 2 mean manual submit, so test for 0 to detect automatic submit. An unset
         * value is 0, which means automatic.
         */
        private int planCompleteSetting; //任务完成设置，1，2：表示学习任务完成手动提交考试 0：表示 学习任务完成自动提交考试

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        private String description;


        /**
         * The field itself is named getScoreMode, so bean naming doubles the prefix; renaming the
         * field renames these accessors.
         */
        public int getGetScoreMode() {
            return getScoreMode;
        }

        public void setGetScoreMode(int getScoreMode) {
            this.getScoreMode = getScoreMode;
        }

        /**
         * Defaults to 0, meaning per-day validity, when unset.
         */
        private int getScoreMode;    //积分有效设置，0：表示 按天积分有效 1：表示 长期积分有效


        public String getOrgGroupId() {
            return orgGroupId;
        }

        public void setOrgGroupId(String orgGroupId) {
            this.orgGroupId = orgGroupId;
        }

        private String orgGroupId; //组织Id


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public String getLeftDays() {
            return leftDays;
        }

        public void setLeftDays(String leftDays) {
            this.leftDays = leftDays;
        }

        public String getTotalCourseCount() {
            return totalCourseCount;
        }

        public void setTotalCourseCount(String totalCourseCount) {
            this.totalCourseCount = totalCourseCount;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanExcutorCount() {
            return planExcutorCount;
        }

        public void setPlanExcutorCount(String planExcutorCount) {
            this.planExcutorCount = planExcutorCount;
        }

        public String getStandardStudyHours() {
            return standardStudyHours;
        }

        public void setStandardStudyHours(String standardStudyHours) {
            this.standardStudyHours = standardStudyHours;
        }

        public String getPlannedStartDate() {
            return plannedStartDate;
        }

        public void setPlannedStartDate(String plannedStartDate) {
            this.plannedStartDate = plannedStartDate;
        }

        public String getPlannedEndDate() {
            return plannedEndDate;
        }

        public void setPlannedEndDate(String plannedEndDate) {
            this.plannedEndDate = plannedEndDate;
        }

        public String getActualEndDate() {
            return actualEndDate;
        }

        public void setActualEndDate(String actualEndDate) {
            this.actualEndDate = actualEndDate;
        }

        public String getDefaultPlanDays() {
            return defaultPlanDays;
        }

        public void setDefaultPlanDays(String defaultPlanDays) {
            this.defaultPlanDays = defaultPlanDays;
        }

        private String defaultPlanDays; //默认计划周期

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getKnowledgeNum() {
            return knowledgeNum;
        }

        public void setKnowledgeNum(String knowledgeNum) {
            this.knowledgeNum = knowledgeNum;
        }

        public String getExamNum() {
            return examNum;
        }

        public void setExamNum(String examNum) {
            this.examNum = examNum;
        }
    }
}
