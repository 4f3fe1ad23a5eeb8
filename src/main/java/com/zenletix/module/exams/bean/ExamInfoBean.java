package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 考试详情
 *
 */
public class ExamInfoBean implements Serializable {

    /**
     * Kept fixed so copies serialized earlier still deserialize; changing it makes Java
     * serialization reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 2905122041950251207L;
    /**
     * Many fields repeat those of ExamDetailBean without a shared base class, so a field added or
     * retyped in one is not reflected in the other.
     */
    private String examId;
    private String examName;
    private String arrangeId;
    private String arrangeName;
    private String arrangeStatus;
    /**
     * ExamTitleBean must stay Serializable, or serializing this bean with a non-null examTitle
     * throws NotSerializableException.
     */
    private ExamTitleBean examTitle;
    private int isControlTime;
    private int duration;
    private int isControlSameTime;
    private String controlSubmitTime;
    private int isControlDate;
    private String startDate;
    private String endDate;
    /**
     * ExamDetailBean repeats this coding, so a change to the meaning must be made in both classes.
     */
    private int isAllowRepeat;//重复考试 0：不重复 1：每天 2:每周 3:每月 4:每年
    private int examTimes;
    private double maxScore;
    /**
     * passScore is a string while maxScore is a double, so compare them only after parsing
     * passScore, which may be null.
     */
    private String passScore;
    private int totalQuestionQty;
    private int isResit;
    private int isAllowAnnex;//是否允许文件作答，0：不允许 1：允许
    private int isNeedCheck;
    private int isAllowBack;//提交试卷后是否允许答题
    private int backBreakTimes;//回退断网次数
    private String userExamMapId;
    private String userExamId;
    private String submitAnswers;
    private int usedTime;
    private String residueTimeStr;
    private String residueTimeType;//当前剩余信息：endExam：考试时间到了，请提交试卷。 examEnd：考试时间结束 ；doExam：正常考试中
    private String uniqueId;
    private String userId;
    /**
     * Spelled userName here but username in ExamDetailBean, so keep each spelling when mapping
     * values between the two classes.
     */
    private String userName;
    //考试详情、保存、交卷返回的分组问题列表
    private List<CombinedQuestionsBean> combinedQuestions;


    public ExamTitleBean getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(ExamTitleBean examTitle) {
        this.examTitle = examTitle;
    }

//#region Function 辅助字段

    public static class ExamTitleBean implements Serializable{

        /**
         * Versioned apart from the outer class, so each can change its own fields without
         * affecting the other's serialized form.
         */
        private static final long serialVersionUID = 2905188841950251207L;
        /**
         * Java serialization matches fields by name, so renaming these capitalized fields drops
         * their values from data written earlier.
         */
        private String SingleChoice;
        private String MultiChoice;
        private String Judge;
        private String FillIn;
        private String QuestionAndAnswer;

        /**
         * A new instance returns empty strings rather than null from every getter, until a setter
         * stores something else, which may include null.
         */
        public ExamTitleBean() {
            SingleChoice = "";
            MultiChoice = "";
            Judge = "";
            FillIn = "";
            QuestionAndAnswer = "";
        }

        public String getSingleChoice() {
            return SingleChoice;
        }

        public void setSingleChoice(String singleChoice) {
            SingleChoice = singleChoice;
        }

        public String getMultiChoice() {
            return MultiChoice;
        }

        public void setMultiChoice(String multiChoice) {
            MultiChoice = multiChoice;
        }

        public String getJudge() {
            return Judge;
        }

        public void setJudge(String judge) {
            Judge = judge;
        }

        public String getFillIn() {
            return FillIn;
        }

        public void setFillIn(String fillIn) {
            FillIn = fillIn;
        }

        public String getQuestionAndAnswer() {
            return QuestionAndAnswer;
        }

        public void setQuestionAndAnswer(String questionAndAnswer) {
            QuestionAndAnswer = questionAndAnswer;
        }

    }

    //#endregion Function 辅助字段


    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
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

    public int getIsAllowAnnex() {
        return isAllowAnnex;
    }

    public void setIsAllowAnnex(int isAllowAnnex) {
        this.isAllowAnnex = isAllowAnnex;
    }

    public int getIsNeedCheck() {
        return isNeedCheck;
    }

    public void setIsNeedCheck(int isNeedCheck) {
        this.isNeedCheck = isNeedCheck;
    }

    public int getIsAllowBack() {
        return isAllowBack;
    }

    public void setIsAllowBack(int isAllowBack) {
        this.isAllowBack = isAllowBack;
    }

    public int getBackBreakTimes() {
        return backBreakTimes;
    }

    public void setBackBreakTimes(int backBreakTimes) {
        this.backBreakTimes = backBreakTimes;
    }

    public String getUserExamMapId() {
        return userExamMapId;
    }

    public void setUserExamMapId(String userExamMapId) {
        this.userExamMapId = userExamMapId;
    }

    public String getUserExamId() {
        return userExamId;
    }

    public void setUserExamId(String userExamId) {
        this.userExamId = userExamId;
    }

    public String getSubmitAnswers() {
        return submitAnswers;
    }

    public void setSubmitAnswers(String submitAnswers) {
        this.submitAnswers = submitAnswers;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public String getResidueTimeStr() {
        return residueTimeStr;
    }

    public void setResidueTimeStr(String residueTimeStr) {
        this.residueTimeStr = residueTimeStr;
    }

    public String getResidueTimeType() {
        return residueTimeType;
    }

    public void setResidueTimeType(String residueTimeType) {
        this.residueTimeType = residueTimeType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    //#region Function 考试详情、保存、交卷返回的分组问题列表

    public List<CombinedQuestionsBean> getCombinedQuestions() {
        return combinedQuestions;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this bean; serializing requires the list and each element to be serializable.
     */
    public void setCombinedQuestions(List<CombinedQuestionsBean> combinedQuestions) {
        this.combinedQuestions = combinedQuestions;
    }

    //#endregion Function 考试详情、保存、交卷返回的分组问题列表


}
