package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * 考试统计信息
 */
public class StatisticsBean implements Serializable{

    /**
     * Kept fixed so instances serialized earlier still read back after fields are added, with new
     * fields coming back as 0 or null. Changing it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 1905126301950250097L;

    /**
     * Every field stays 0, 0.0 or null until its setter runs, so an unset value looks the same as
     * a real zero. Java serialization matches fields by name, so renaming one drops its value from
     * older serialized data.
     */
    private String arrangeName;
    private String examName;
    /**
     * Held as float while score is double. Comparing the two widens maxScore, so a value such as
     * 0.1 may not compare equal.
     */
    private float maxScore;
    /**
     * Kept as an unparsed string, so sorting or comparing submit times needs parsing first.
     */
    private String submitTime;
    private int examTimes;
    private String status;
    /**
     * The isXxx flags are ints, not booleans. The setters accept any int, so nothing here limits
     * them to 0 or 1.
     */
    private int isPass;
    private int isAllowViewResult;
    private int totalQuestionQty;
    private int isAutoMarkFillIn;
    private int isShowScore;
    /**
     * Stored apart from examTimes. Nothing here keeps usedExamTimes at or below examTimes.
     */
    private int usedExamTimes;
    private int totalUserExam;
    private double score;
    private int scoreRank;
    private int usedTime;
    private int usedTimeRank;

    /**
     * Each rate is stored as given and is never recomputed from its correct and total counts, so
     * the two can disagree if they are set separately.
     */
    private double correctRate;
    private int correctRank;

    /**
     * No check keeps a correct count at or below its total. The same holds for every question type
     * below.
     */
    private int totalSingleChoice;
    private int correctSingleChoice;
    private double correctSingleChoiceRate;
    private int correctSingleChoiceRank;

    private int totalMultiChoice;
    private int correctMultiChoice;
    private double correctMultiChoiceRate;
    private int correctMultiChoiceRank;

    private int totalJudge;
    private int correctJudge;
    private double correctJudgeRate;
    private int correctJudgeRank;

    private int totalFillin;
    private int correctFillin;
    /**
     * Fill-in scores are ints, unlike the qa scores below, which are double. A fractional fill-in
     * score must be rounded by the caller before it can be stored.
     */
    private int totalFillinScore;
    private int fillinScore;
    private double correctFillinRate;
    private int correctFillinRank;

    private int totalQa;
    private double qaTotalScore;
    private double qaScore;
    private double qaScoreRate;
    private int qaScoreRank;

    /**
     * Start and end times are strings with no format check. viewTimeExpired is set on its own and
     * is not derived from them.
     */
    private String viewStartTime;
    private String viewEndTime;
    private int viewTimeExpired;

    private int isResit;


    private int staticsExcuteType;

    public int getIsResit() {
        return isResit;
    }

    public void setIsResit(int isResit) {
        this.isResit = isResit;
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

    public float getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getExamTimes() {
        return examTimes;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getIsAllowViewResult() {
        return isAllowViewResult;
    }

    public void setIsAllowViewResult(int isAllowViewResult) {
        this.isAllowViewResult = isAllowViewResult;
    }

    public int getTotalQuestionQty() {
        return totalQuestionQty;
    }

    public void setTotalQuestionQty(int totalQuestionQty) {
        this.totalQuestionQty = totalQuestionQty;
    }

    public int getIsAutoMarkFillIn() {
        return isAutoMarkFillIn;
    }

    public void setIsAutoMarkFillIn(int isAutoMarkFillIn) {
        this.isAutoMarkFillIn = isAutoMarkFillIn;
    }

    public int getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(int isShowScore) {
        this.isShowScore = isShowScore;
    }

    public int getUsedExamTimes() {
        return usedExamTimes;
    }

    public void setUsedExamTimes(int usedExamTimes) {
        this.usedExamTimes = usedExamTimes;
    }

    public int getTotalUserExam() {
        return totalUserExam;
    }

    public void setTotalUserExam(int totalUserExam) {
        this.totalUserExam = totalUserExam;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(int scoreRank) {
        this.scoreRank = scoreRank;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public int getUsedTimeRank() {
        return usedTimeRank;
    }

    public void setUsedTimeRank(int usedTimeRank) {
        this.usedTimeRank = usedTimeRank;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public int getCorrectRank() {
        return correctRank;
    }

    public void setCorrectRank(int correctRank) {
        this.correctRank = correctRank;
    }

    public int getTotalSingleChoice() {
        return totalSingleChoice;
    }

    public void setTotalSingleChoice(int totalSingleChoice) {
        this.totalSingleChoice = totalSingleChoice;
    }

    public int getCorrectSingleChoice() {
        return correctSingleChoice;
    }

    public void setCorrectSingleChoice(int correctSingleChoice) {
        this.correctSingleChoice = correctSingleChoice;
    }

    public double getCorrectSingleChoiceRate() {
        return correctSingleChoiceRate;
    }

    public void setCorrectSingleChoiceRate(double correctSingleChoiceRate) {
        this.correctSingleChoiceRate = correctSingleChoiceRate;
    }

    public int getCorrectSingleChoiceRank() {
        return correctSingleChoiceRank;
    }

    public void setCorrectSingleChoiceRank(int correctSingleChoiceRank) {
        this.correctSingleChoiceRank = correctSingleChoiceRank;
    }

    public int getTotalMultiChoice() {
        return totalMultiChoice;
    }

    public void setTotalMultiChoice(int totalMultiChoice) {
        this.totalMultiChoice = totalMultiChoice;
    }

    public int getCorrectMultiChoice() {
        return correctMultiChoice;
    }

    public void setCorrectMultiChoice(int correctMultiChoice) {
        this.correctMultiChoice = correctMultiChoice;
    }

    public double getCorrectMultiChoiceRate() {
        return correctMultiChoiceRate;
    }

    public void setCorrectMultiChoiceRate(double correctMultiChoiceRate) {
        this.correctMultiChoiceRate = correctMultiChoiceRate;
    }

    public int getCorrectMultiChoiceRank() {
        return correctMultiChoiceRank;
    }

    public void setCorrectMultiChoiceRank(int correctMultiChoiceRank) {
        this.correctMultiChoiceRank = correctMultiChoiceRank;
    }

    public int getTotalJudge() {
        return totalJudge;
    }

    public void setTotalJudge(int totalJudge) {
        this.totalJudge = totalJudge;
    }

    public int getCorrectJudge() {
        return correctJudge;
    }

    public void setCorrectJudge(int correctJudge) {
        this.correctJudge = correctJudge;
    }

    public double getCorrectJudgeRate() {
        return correctJudgeRate;
    }

    public void setCorrectJudgeRate(double correctJudgeRate) {
        this.correctJudgeRate = correctJudgeRate;
    }

    public int getCorrectJudgeRank() {
        return correctJudgeRank;
    }

    public void setCorrectJudgeRank(int correctJudgeRank) {
        this.correctJudgeRank = correctJudgeRank;
    }

    public int getTotalFillin() {
        return totalFillin;
    }

    public void setTotalFillin(int totalFillin) {
        this.totalFillin = totalFillin;
    }

    public int getCorrectFillin() {
        return correctFillin;
    }

    public void setCorrectFillin(int correctFillin) {
        this.correctFillin = correctFillin;
    }

    public int getTotalFillinScore() {
        return totalFillinScore;
    }

    public void setTotalFillinScore(int totalFillinScore) {
        this.totalFillinScore = totalFillinScore;
    }

    public int getFillinScore() {
        return fillinScore;
    }

    public void setFillinScore(int fillinScore) {
        this.fillinScore = fillinScore;
    }

    public double getCorrectFillinRate() {
        return correctFillinRate;
    }

    public void setCorrectFillinRate(double correctFillinRate) {
        this.correctFillinRate = correctFillinRate;
    }

    public int getCorrectFillinRank() {
        return correctFillinRank;
    }

    public void setCorrectFillinRank(int correctFillinRank) {
        this.correctFillinRank = correctFillinRank;
    }

    public int getTotalQa() {
        return totalQa;
    }

    public void setTotalQa(int totalQa) {
        this.totalQa = totalQa;
    }

    public double getQaTotalScore() {
        return qaTotalScore;
    }

    public void setQaTotalScore(double qaTotalScore) {
        this.qaTotalScore = qaTotalScore;
    }

    public double getQaScore() {
        return qaScore;
    }

    public void setQaScore(double qaScore) {
        this.qaScore = qaScore;
    }

    public double getQaScoreRate() {
        return qaScoreRate;
    }

    public void setQaScoreRate(double qaScoreRate) {
        this.qaScoreRate = qaScoreRate;
    }

    public int getQaScoreRank() {
        return qaScoreRank;
    }

    public void setQaScoreRank(int qaScoreRank) {
        this.qaScoreRank = qaScoreRank;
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

    public int getViewTimeExpired() {
        return viewTimeExpired;
    }

    public void setViewTimeExpired(int viewTimeExpired) {
        this.viewTimeExpired = viewTimeExpired;
    }

    public int getStaticsExcuteType() {
        return staticsExcuteType;
    }

    public void setStaticsExcuteType(int staticsExcuteType) {
        this.staticsExcuteType = staticsExcuteType;
    }
}
