package com.zenletix.module.task.bean;

import java.io.Serializable;

/**
 * One entry of a task's detail list. Most codes and numbers are held as strings, so compare them
 * with string equality, e.g. "1".equals(examIsPass), not with ==.
 */
public class DetailBean implements Serializable{
    /**
     * Keep this value fixed; changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 3605122041950254607L;

    /**
     * An int field starts at 0, so when nothing sets it the entry reads as not passed.
     */
    private int controlStudyOrderExamPass; // 必修课程成绩 0未及格；1及格列表显示

    public String getParentPhaseId() {
        return parentPhaseId;
    }

    public void setParentPhaseId(String parentPhaseId) {
        this.parentPhaseId = parentPhaseId;
    }

    private String parentPhaseId; // 所在阶段id

    public String getStudyPlanContentId() {
        return studyPlanContentId;
    }

    public void setStudyPlanContentId(String studyPlanContentId) {
        this.studyPlanContentId = studyPlanContentId;
    }

    private String studyPlanContentId; //学习计划内容id

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    private String knowledgeTitle;

    public String getStudySchedule() {
        return studySchedule;
    }

    public void setStudySchedule(String studySchedule) {
        this.studySchedule = studySchedule;
    }

    private String studySchedule; //学习进度

    public String getActualObtainedScore() {
        return actualObtainedScore;
    }

    public void setActualObtainedScore(String actualObtainedScore) {
        this.actualObtainedScore = actualObtainedScore;
    }

    private String actualObtainedScore; //实际获得学分

    public String getActualStudyHours() {
        return actualStudyHours;
    }

    public void setActualStudyHours(String actualStudyHours) {
        this.actualStudyHours = actualStudyHours;
    }

    private String actualStudyHours; //实际完成时长

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * This code table differs from knowledgeType: 8 here means an h5 course, while knowledgeType 8
     * means lti, so never use one field's value where the other is expected.
     */
    private String fileType;//后台封装的课程类型id（1.视频课程；2.pdf课程；3.ppt课程；4.音频课程；5.doc课程；6.问卷；7.考试；8.h5课程）10.lti课程

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    /**
     * Values skip 3 and 5; an h5 item is 4 here but 8 in fileType.
     */
    private String knowledgeType; //0 直播；1课程；2考试；4h5; 6问卷；7：专项练习 8:lti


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

    public String getPhase_summary() {
        return phase_summary;
    }

    public void setPhase_summary(String phase_summary) {
        this.phase_summary = phase_summary;
    }

    public String getPhase_date() {
        return phase_date;
    }

    public void setPhase_date(String phase_date) {
        this.phase_date = phase_date;
    }

    public String getPhase_parentPlanID() {
        return phase_parentPlanID;
    }

    public void setPhase_parentPlanID(String phase_parentPlanID) {
        this.phase_parentPlanID = phase_parentPlanID;
    }

    /**
     * Settings with the same names but no phase_ prefix appear below as separate fields; setting
     * one never changes the other.
     */
    private String phase_id;
    private String phase_name;
    private String phase_orderIndex;
    private String phase_isMustStudy;
    private String phase_isControlStudyOrder;
    private String phase_summary;
    private String phase_date;
    private String phase_parentPlanID;

    //考试ID：knowledgeSourceId
    private String knowledgeSourceId;

    /**
     * Pass is coded 1 here but 2 in examStatus; the two setters are independent, so nothing keeps
     * the fields in step.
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

    /**
     * Held as a string, so sorting on it compares text: "10" sorts before "9" unless parsed to a
     * number first.
     */
    private String orderIndex;
    private String isMustStudy;
    private String isControlStudyOrder;
    private String userKnowledgeId;

    private String knowledgeId;

    public String getKnowledgeSourceId() {
        return knowledgeSourceId;
    }

    public void setKnowledgeSourceId(String knowledgeSourceId) {
        this.knowledgeSourceId = knowledgeSourceId;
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

    /**
     * Study hours are strings here and in actualStudyHours; parse both before comparing, and
     * expect null when unset.
     */
    private String standardStudyHours;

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

    private String standardStudyScore;

    /**
     * A primitive boolean defaults to false, so an entry whose flag is never set is treated as not
     * supported on mobile.
     */
    private boolean supportApp;//是否支持手机端学习  true 支持  false 不支持

    public boolean isSupportApp() {
        return supportApp;
    }

    public void setSupportApp(boolean supportApp) {
        this.supportApp = supportApp;
    }

    private String userStudyPlanId;

    public String getUserStudyPlanId() {
        return userStudyPlanId;
    }

    public void setUserStudyPlanId(String userStudyPlanId) {
        this.userStudyPlanId = userStudyPlanId;
    }

    private String surveyId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Defaults to 0 when unset, so an unset orderId cannot be told apart from an explicit 0.
     */
    private int orderId; //整个任务的排序orderId

    public int getControlStudyOrderExamPass() {
        return controlStudyOrderExamPass;
    }

    public void setControlStudyOrderExamPass(int controlStudyOrderExamPass) {
        this.controlStudyOrderExamPass = controlStudyOrderExamPass;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }
}
