package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result data for one user's exam arrangement, with section titles and the combined question list.
 * Every non-null field value, including each CombinedQuestionsBean element, must be Serializable,
 * or writing this bean throws NotSerializableException.
 */
public class ExamResultInfoBean implements Serializable{
    /**
     * This ID is fixed so that serialized copies stay readable across builds; changing it rejects
     * them.
     */
    private static final long serialVersionUID = 1905122041941251207L;

    private String arrangeId;
    private String userExamMapId;
    private String arrangeName;
    private String examName;
    /**
     * maxScore and score are boxed Doubles that stay null until set, unlike the primitive doubles
     * in ExamListBean.DatasBean. Unboxing a null one throws NullPointerException.
     */
    private Double maxScore;
    /**
     * The flag and count fields are primitive ints and read 0 when unset.
     */
    private int isAllowRepeat;
    private int examTimes;
    private int viewTimeExpired;
    private String viewStartTime;
    private String viewEndTime;
    private int freeLevel;
    private String userStatus;
    private String submitTime;
    private Double score;
    private int usedExamTimes;
    private String resitUserExamMapId;
    private String resitUserExamMapStatus;
    private String resitExamArrangeId;
    private int isShowScore;
    private int isAllowViewResult;
    private int isShowCorrectAnswers; //是否显示正确答案
    private int isShowQuestionsResolution; //是否显示题解

    /**
     * examTitle has no default and is null until set.
     */
    private ExamTitleBean examTitle;

    public ExamTitleBean getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(ExamTitleBean examTitle) {
        this.examTitle = examTitle;
    }

    public static class ExamTitleBean implements Serializable{
        private static final long serialVersionUID = 1905122049741251207L;

        /**
         * The field names start with capitals while the setter parameters are lower case, which is
         * what lets the unqualified assignments below reach the fields. Giving a parameter the
         * field's exact name would turn its assignment into a self-assignment.
         */
        private String SingleChoice;
        private String MultiChoice;
        private String Judge;
        private String FillIn;
        private String QuestionAndAnswer;

        /**
         * Every title starts as an empty string, so the getters return non-null text unless a
         * setter is given null. Java deserialization does not run this constructor; the titles
         * then come from the stream.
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

    /**
     * Starts empty, so getCombinedQuestions returns null only if setCombinedQuestions was given
     * null.
     */
    private List<CombinedQuestionsBean> combinedQuestions = new ArrayList<>();

    public Double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Double maxScore) {
        this.maxScore = maxScore;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public String getUserExamMapId() {
        return userExamMapId;
    }

    public void setUserExamMapId(String userExamMapId) {
        this.userExamMapId = userExamMapId;
    }

    public String getArrangeName() {
        return arrangeName;
    }

    public void setArrangeName(String arrangeName) {
        this.arrangeName = arrangeName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getIsAllowRepeat() {
        return isAllowRepeat;
    }

    public void setIsAllowRepeat(int isAllowRepeat) {
        this.isAllowRepeat = isAllowRepeat;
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

    public int getIsShowCorrectAnswers() {
        return isShowCorrectAnswers;
    }

    public void setIsShowCorrectAnswers(int isShowCorrectAnswers) {
        this.isShowCorrectAnswers = isShowCorrectAnswers;
    }

    public int getIsShowQuestionsResolution() {
        return isShowQuestionsResolution;
    }

    public void setIsShowQuestionsResolution(int isShowQuestionsResolution) {
        this.isShowQuestionsResolution = isShowQuestionsResolution;
    }

    public int getExamTimes() {
        return examTimes;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public int getViewTimeExpired() {
        return viewTimeExpired;
    }

    public void setViewTimeExpired(int viewTimeExpired) {
        this.viewTimeExpired = viewTimeExpired;
    }

    public String getViewStartTime() {
        return viewStartTime;
    }

    public void setViewStartTime(String viewStartTime) {
        this.viewStartTime = viewStartTime;
    }

    public String getViewEndTime() {
        return viewEndTime;
    }

    public void setViewEndTime(String viewEndTime) {
        this.viewEndTime = viewEndTime;
    }

    public int getFreeLevel() {
        return freeLevel;
    }

    public void setFreeLevel(int freeLevel) {
        this.freeLevel = freeLevel;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public int getUsedExamTimes() {
        return usedExamTimes;
    }

    public void setUsedExamTimes(int usedExamTimes) {
        this.usedExamTimes = usedExamTimes;
    }

    public String getResitUserExamMapId() {
        return resitUserExamMapId;
    }

    public void setResitUserExamMapId(String resitUserExamMapId) {
        this.resitUserExamMapId = resitUserExamMapId;
    }

    public String getResitUserExamMapStatus() {
        return resitUserExamMapStatus;
    }

    public void setResitUserExamMapStatus(String resitUserExamMapStatus) {
        this.resitUserExamMapStatus = resitUserExamMapStatus;
    }

    public String getResitExamArrangeId() {
        return resitExamArrangeId;
    }

    public void setResitExamArrangeId(String resitExamArrangeId) {
        this.resitExamArrangeId = resitExamArrangeId;
    }

    /**
     * Returns the held list itself, so changes made through it change this bean. The setter
     * likewise keeps the caller's list without copying it.
     */
    public List<CombinedQuestionsBean> getCombinedQuestions() {
        return combinedQuestions;
    }

    public void setCombinedQuestions(List<CombinedQuestionsBean> combinedQuestions) {
        this.combinedQuestions = combinedQuestions;
    }

}
