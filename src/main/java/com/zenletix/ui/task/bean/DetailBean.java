package com.zenletix.ui.task.bean;

import java.io.Serializable;

/**
 * One row of task detail content. A single class holds both the content fields and the phase_
 * fields used by header rows, so which fields are filled depends on the row type. Nearly every
 * value arrives as a String, and callers parse numbers themselves.
 */
public class DetailBean implements Serializable {
    private String userKnowledgeId;
    private String knowledgeId;
    private String knowledgeType;
    private String knowledgeSourceId;
    private String knowledgeTitle;
    private String fileType;
    private String orderIndex;
    private String isMustStudy;
    private String isControlStudyOrder;
    private String standardStudyHours;
    private String standardStudyScore;
    private String studySchedule;
    private String actualStudyHours;
    private String actualObtainedScore;

    private String userStudyPlanId;
    /**
     * Read by the adapter only for EBookCourse and ScormCourse, where false shows the unsupported
     * tag.
     */
    private boolean supportApp;
    /**
     * The adapter treats only "1" as a pass.
     */
    private String examIsPass;
    private String examScore;
    /**
     * The adapter handles empty, "NotStarted", "Evaluating", "Submited", "Marking" and "Done". Any
     * other value hides the exam controls.
     */
    private String examStatus;
    /**
     * Number shown at the left of a content row.
     */
    private int orderId;
    private int controlStudyOrderExamPass;

    private String phase_id;
    private String phase_isMustStudy;
    private String phase_isControlStudyOrder;
    /**
     * These three fields are typed Object, so whatever value is stored in them is kept as it is,
     * with no conversion.
     */
    private Object phase_summary;
    private Object phase_date;
    private Object phase_parentPlanID;
    private String phase_orderIndex;
    private String phase_name;


    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public String getStudySchedule() {
        return studySchedule;
    }

    public void setStudySchedule(String studySchedule) {
        this.studySchedule = studySchedule;
    }

    public String getActualObtainedScore() {
        return actualObtainedScore;
    }

    public void setActualObtainedScore(String actualObtainedScore) {
        this.actualObtainedScore = actualObtainedScore;
    }

    public String getActualStudyHours() {
        return actualStudyHours;
    }

    public void setActualStudyHours(String actualStudyHours) {
        this.actualStudyHours = actualStudyHours;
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

    public String getPhase_id() {
        return phase_id;
    }

    public void setPhase_id(String phase_id) {
        this.phase_id = phase_id;
    }

    public String getPhase_name() {
        return phase_name;
    }

    public void setPhase_name(String phase_name) {
        this.phase_name = phase_name;
    }

    public String getPhase_orderIndex() {
        return phase_orderIndex;
    }

    public void setPhase_orderIndex(String phase_orderIndex) {
        this.phase_orderIndex = phase_orderIndex;
    }

    public String getPhase_isMustStudy() {
        return phase_isMustStudy;
    }

    public void setPhase_isMustStudy(String phase_isMustStudy) {
        this.phase_isMustStudy = phase_isMustStudy;
    }

    public String getPhase_isControlStudyOrder() {
        return phase_isControlStudyOrder;
    }

    public void setPhase_isControlStudyOrder(String phase_isControlStudyOrder) {
        this.phase_isControlStudyOrder = phase_isControlStudyOrder;
    }

    public Object getPhase_summary() {
        return phase_summary;
    }

    public void setPhase_summary(Object phase_summary) {
        this.phase_summary = phase_summary;
    }

    public Object getPhase_date() {
        return phase_date;
    }

    public void setPhase_date(Object phase_date) {
        this.phase_date = phase_date;
    }

    public Object getPhase_parentPlanID() {
        return phase_parentPlanID;
    }

    public void setPhase_parentPlanID(Object phase_parentPlanID) {
        this.phase_parentPlanID = phase_parentPlanID;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getIsMustStudy() {
        return isMustStudy;
    }

    public void setIsMustStudy(String isMustStudy) {
        this.isMustStudy = isMustStudy;
    }

    public String getIsControlStudyOrder() {
        return isControlStudyOrder;
    }

    public void setIsControlStudyOrder(String isControlStudyOrder) {
        this.isControlStudyOrder = isControlStudyOrder;
    }

    public String getUserKnowledgeId() {
        return userKnowledgeId;
    }

    public void setUserKnowledgeId(String userKnowledgeId) {
        this.userKnowledgeId = userKnowledgeId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getStandardStudyHours() {
        return standardStudyHours;
    }

    public void setStandardStudyHours(String standardStudyHours) {
        this.standardStudyHours = standardStudyHours;
    }

    public String getStandardStudyScore() {
        return standardStudyScore;
    }

    public void setStandardStudyScore(String standardStudyScore) {
        this.standardStudyScore = standardStudyScore;
    }

    public boolean isSupportApp() {
        return supportApp;
    }

    public void setSupportApp(boolean supportApp) {
        this.supportApp = supportApp;
    }

    public String getUserStudyPlanId() {
        return userStudyPlanId;
    }

    public void setUserStudyPlanId(String userStudyPlanId) {
        this.userStudyPlanId = userStudyPlanId;
    }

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

    public String getKnowledgeSourceId() {
        return knowledgeSourceId;
    }

    public void setKnowledgeSourceId(String knowledgeSourceId) {
        this.knowledgeSourceId = knowledgeSourceId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getControlStudyOrderExamPass() {
        return controlStudyOrderExamPass;
    }

    public void setControlStudyOrderExamPass(int controlStudyOrderExamPass) {
        this.controlStudyOrderExamPass = controlStudyOrderExamPass;
    }
}
