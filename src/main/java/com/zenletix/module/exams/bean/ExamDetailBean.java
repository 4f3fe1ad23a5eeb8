package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * 考试详细及状态
 *
 */

public class ExamDetailBean implements Serializable {

    /**
     * Kept fixed so copies serialized earlier still deserialize; changing it makes Java
     * serialization reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 3905122041950251207L;

    /**
     * Every int flag and count here defaults to 0 when never set, so a missing value reads the
     * same as an explicit 0.
     */
    private int duration;//时长
    private String examName;
    private String examId;
    /**
     * Dates and times in this class are plain strings; nothing here parses or checks their format,
     * so callers must handle null and unexpected text.
     */
    private String startDate;
    private String endDate;
    /**
     * passScore is a string while maxScore is a double, so compare them only after parsing
     * passScore, which may be null.
     */
    private String passScore;
    private double maxScore;
    private String codeUrl;
    private String shortUrl;
    private String controlSubmitTime;
    private int isControlDate;
    private int isControlTime;
    private int isControlSameTime;
    private int isAppExam;
    private int isAllowViewResult;
    private int isScanQrCodeOnly;
    private String lastStatus;
    /**
     * usedExamTimes and examTimes are stored independently; no setter checks that the used count
     * stays within examTimes.
     */
    private int usedExamTimes;
    private int examTimes;
    private int isResit;
    private String arrangeName;
    private String arrangeId;
    private String arrangeStatus;
    private String errorKey;//提示
    private String examGoal;//考试目标
    private String description;//考试说明
    private int isCanAnswer;//用户是否可以考试
    private int isEnableFaceRecognize;//是否需要人脸识别
    /**
     * The setters accept any pair of values, so nothing here guarantees this maximum is at least
     * faceRecognizeMinvalue.
     */
    private int faceRecognizeMaxvalue;//验证误差最大值
    private int faceRecognizeMinvalue;//验证误差最小值
    private String batch;//批次号
    private String batchName;//批次名称
    /**
     * The resit fields are kept apart from userExamMapId and arrangeId; nothing in this class
     * copies values between the two sets.
     */
    private String resitUserExamMapId;
    private String resitUserExamMapStatus;
    private String resitExamArrangeId;
    private int userIsPass;//是否通过
    /**
     * ExamInfoBean repeats this same 0 to 4 coding, so a change to the meaning must be made in
     * both classes.
     */
    private int isAllowRepeat;//重复考试 0：不重复 1：每天 2:每周 3:每月 4:每年
    private String masterType;
    private String viewStartTime;//查看开始时间
    private String viewEndTime;//查看结束时间
    private String currentSystemTime;//当前系统时间
    /**
     * Held as a string, so the codes listed here must be compared as text, not as numbers.
     */
    private String lastSource;//最后作答来源    1预览、 2正式检验、 3考试、 4考试补考
    private int backBreakTimes;//回退断网次数
    private int isAllowBack;//提交试卷后是否允许答题
    private int isShowExamScore;//是否显示考试分数
    private int isShowPass;//是否显示考试及格/不及格
    private int autoHandSeconds;//交卷倒计时秒数
    /**
     * Stored apart from isShowExamScore and isAllowViewResult; setting one of these flags never
     * changes the others.
     */
    private int isShowScore;//【显示考试成绩】是否允许查看考试结果,0不允许1允许
    private String lastUserExamId;//上次考试记录Id
    private int kngFaceMatchDegree;//人脸比对百分比
    private String statementTitle;//声明标题
    private String statementContent;//声明内容
    //游客登录相关
    private int freeLevel;
    private int totalQuestionQty;
    private int touristsPwd;//是否需要游客验证密码  0:不需要；1:需要

    public String getStatementTitle() {
        return statementTitle;
    }
    public String getStatementContent() {
        return statementContent;
    }

    /**
     * Setters in this class store the value exactly as given, with no null, range or format check.
     */
    public void setStatementContent(String statementContent) {
        this.statementContent = statementContent;
    }

    public void setStatementTitle(String statementTitle) {
        this.statementTitle = statementTitle;
    }

    public int getKngFaceMatchDegree() {
        return kngFaceMatchDegree;
    }

    public void setKngFaceMatchDegree(int kngFaceMatchDegree) {
        this.kngFaceMatchDegree = kngFaceMatchDegree;
    }

    /**
     * These user fields sit among the methods but are ordinary instance state and are serialized
     * like the fields above.
     */
    private String userId;
    /**
     * Spelled username here but userName in ExamInfoBean, so keep each spelling when mapping
     * values between the two classes.
     */
    private String username;
    private String userExamMapId;
    private String userStatus;

    public String getLastUserExamId() {
        return lastUserExamId;
    }

    public void setLastUserExamId(String lastUserExamId) {
        this.lastUserExamId = lastUserExamId;
    }


    public int getAutoHandSeconds() {
        return autoHandSeconds;
    }

    public void setAutoHandSeconds(int autoHandSeconds) {
        this.autoHandSeconds = autoHandSeconds;
    }

    public int getBackBreakTimes() {
        return backBreakTimes;
    }

    public int getIsAllowBack() {
        return isAllowBack;
    }

    public void setBackBreakTimes(int backBreakTimes) {
        this.backBreakTimes = backBreakTimes;
    }

    public void setIsAllowBack(int isAllowBack) {
        this.isAllowBack = isAllowBack;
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

    public String getLastSource() {
        return lastSource;
    }

    public void setLastSource(String lastSource) {
        this.lastSource = lastSource;
    }

    public String getCurrentSystemTime() {
        return currentSystemTime;
    }

    public void setCurrentSystemTime(String currentSystemTime) {
        this.currentSystemTime = currentSystemTime;
    }

    public String getViewEndTime() {
        return viewEndTime;
    }

    public void setViewEndTime(String viewEndTime) {
        this.viewEndTime = viewEndTime;
    }

    public String getViewStartTime() {
        return viewStartTime;
    }

    public void setViewStartTime(String viewStartTime) {
        this.viewStartTime = viewStartTime;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public int getUserIsPass() {
        return userIsPass;
    }

    public void setUserIsPass(int userIsPass) {
        this.userIsPass = userIsPass;
    }

    public String getResitExamArrangeId() {
        return resitExamArrangeId;
    }

    public void setResitExamArrangeId(String resitExamArrangeId) {
        this.resitExamArrangeId = resitExamArrangeId;
    }

    public String getResitUserExamMapStatus() {
        return resitUserExamMapStatus;
    }

    public void setResitUserExamMapStatus(String resitUserExamMapStatus) {
        this.resitUserExamMapStatus = resitUserExamMapStatus;
    }

    public String getResitUserExamMapId() {
        return resitUserExamMapId;
    }

    public void setResitUserExamMapId(String resitUserExamMapId) {
        this.resitUserExamMapId = resitUserExamMapId;
    }


    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public int getFaceRecognizeMaxvalue() {
        return faceRecognizeMaxvalue;
    }

    public void setFaceRecognizeMaxvalue(int faceRecognizeMaxvalue) {
        this.faceRecognizeMaxvalue = faceRecognizeMaxvalue;
    }

    public int getFaceRecognizeMinvalue() {
        return faceRecognizeMinvalue;
    }

    public void setFaceRecognizeMinvalue(int faceRecognizeMinvalue) {
        this.faceRecognizeMinvalue = faceRecognizeMinvalue;
    }


    public int getIsEnableFaceRecognize() {
        return isEnableFaceRecognize;
    }

    public void setIsEnableFaceRecognize(int isEnableFaceRecognize) {
        this.isEnableFaceRecognize = isEnableFaceRecognize;
    }


    public int getIsCanAnswer() {
        return isCanAnswer;
    }

    public void setIsCanAnswer(int isCanAnswer) {
        this.isCanAnswer = isCanAnswer;
    }


    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExamGoal() {
        return examGoal;
    }

    public void setExamGoal(String examGoal) {
        this.examGoal = examGoal;
    }


    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public String getArrangeName() {
        return arrangeName;
    }

    public void setArrangeName(String arrangeName) {
        this.arrangeName = arrangeName;
    }

    public String getArrangeStatus() {
        return arrangeStatus;
    }

    public void setArrangeStatus(String arrangeStatus) {
        this.arrangeStatus = arrangeStatus;
    }

    public int getIsControlTime() {
        return isControlTime;
    }

    public void setIsControlTime(int isControlTime) {
        this.isControlTime = isControlTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIsControlSameTime() {
        return isControlSameTime;
    }

    public void setIsControlSameTime(int isControlSameTime) {
        this.isControlSameTime = isControlSameTime;
    }

    public String getControlSubmitTime() {
        return controlSubmitTime;
    }

    public void setControlSubmitTime(String controlSubmitTime) {
        this.controlSubmitTime = controlSubmitTime;
    }

    public int getIsControlDate() {
        return isControlDate;
    }

    public void setIsControlDate(int isControlDate) {
        this.isControlDate = isControlDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getIsAllowRepeat() {
        return isAllowRepeat;
    }

    public void setIsAllowRepeat(int isAllowRepeat) {
        this.isAllowRepeat = isAllowRepeat;
    }

    public int getExamTimes() {
        return examTimes;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public int getIsAppExam() {
        return isAppExam;
    }

    public void setIsAppExam(int isAppExam) {
        this.isAppExam = isAppExam;
    }

    public int getIsScanQrCodeOnly() {
        return isScanQrCodeOnly;
    }

    public void setIsScanQrCodeOnly(int isScanQrCodeOnly) {
        this.isScanQrCodeOnly = isScanQrCodeOnly;
    }


    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public int getFreeLevel() {
        return freeLevel;
    }

    public void setFreeLevel(int freeLevel) {
        this.freeLevel = freeLevel;
    }

    public int getTouristsPwd() {
        return touristsPwd;
    }

    public void setTouristsPwd(int touristsPwd) {
        this.touristsPwd = touristsPwd;
    }

    public int getTotalQuestionQty() {
        return totalQuestionQty;
    }

    public void setTotalQuestionQty(int totalQuestionQty) {
        this.totalQuestionQty = totalQuestionQty;
    }

    public int getIsResit() {
        return isResit;
    }

    public void setIsResit(int isResit) {
        this.isResit = isResit;
    }

    public int getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(int isShowScore) {
        this.isShowScore = isShowScore;
    }

    public int getIsAllowViewResult() {
        return isAllowViewResult;
    }

    public void setIsAllowViewResult(int isAllowViewResult) {
        this.isAllowViewResult = isAllowViewResult;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserExamMapId() {
        return userExamMapId;
    }

    public void setUserExamMapId(String userExamMapId) {
        this.userExamMapId = userExamMapId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(String lastStatus) {
        this.lastStatus = lastStatus;
    }

    public int getUsedExamTimes() {
        return usedExamTimes;
    }

    public void setUsedExamTimes(int usedExamTimes) {
        this.usedExamTimes = usedExamTimes;
    }

}
