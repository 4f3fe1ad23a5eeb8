package com.zenletix.ui.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Task detail payload made of the plan summary, a continue-study id, and the flat list of detail
 * rows. It is Serializable so it can be put in a Bundle or Intent, which requires the nested
 * PlanBean and every DetailBean to be Serializable too.
 */
public class TaskDetailBean implements Serializable {

    private PlanBean plan;
    private String continueStudyId;
    private List<DetailBean> details;

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public String getContinueStudyId() {
        return continueStudyId;
    }

    public void setContinueStudyId(String continueStudyId) {
        this.continueStudyId = continueStudyId;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    /**
     * Plan-level summary. Counts, dates, scores and progress are all kept as Strings, so parsing
     * and null handling fall to whoever reads them. Only the certificate, face-id and
     * completion-setting fields are ints, which default to 0 when unset.
     */
    public static class PlanBean implements Serializable {

        private String name;
        private String createUserid;
        private String createUsername;
        private String leftDays;
        private String totalCourseCount;
        private String progress;
        private String status;
        private String planStatus;
        private String id;
        private String planExcutorCount;
        private String standardStudyHours;
        private String parentPlanId;
        private String actualStudyScore;
        private String standardStudyScore;
        private String studyOrderIndex;
        private String plannedStartDate;
        private String plannedEndDate;
        private String actualEndDate;
        private String defaultPlanDays;
        private String createDate;
        private String knowledgeNum;
        private String examNum;
        private String examIsPass;
        private String examScore;
        private String examStatus;
        private String userCertificateId;
        private String certificateName;
        private int certificateType;
        private int userCertificateStatus;
        private int isOpenFaceId;
        private int planCompleteSetting;
        private String description;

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

        public String getParentPlanId() {
            return parentPlanId;
        }

        public void setParentPlanId(String parentPlanId) {
            this.parentPlanId = parentPlanId;
        }

        public String getActualStudyScore() {
            return actualStudyScore;
        }

        public void setActualStudyScore(String actualStudyScore) {
            this.actualStudyScore = actualStudyScore;
        }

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

        public String getExamIsPass() {
            return examIsPass;
        }

        public void setExamIsPass(String examIsPass) {
            this.examIsPass = examIsPass;
        }

        public String getExamScore() {
            return examScore;
        }

        public void setExamScore(String examScore) {
            this.examScore = examScore;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getUserCertificateId() {
            return userCertificateId;
        }

        public void setUserCertificateId(String userCertificateId) {
            this.userCertificateId = userCertificateId;
        }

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

        public int getIsOpenFaceId() {
            return isOpenFaceId;
        }

        public void setIsOpenFaceId(int isOpenFaceId) {
            this.isOpenFaceId = isOpenFaceId;
        }

        public int getPlanCompleteSetting() {
            return planCompleteSetting;
        }

        public void setPlanCompleteSetting(int planCompleteSetting) {
            this.planCompleteSetting = planCompleteSetting;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }


}
