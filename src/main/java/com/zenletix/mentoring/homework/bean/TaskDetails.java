/*
 * Holds the full result of one task as a serializable bean. It can be passed whole to
 * ExperienceDetailFragment and HomeWorkDetailFragment, which both receive it through newInstance.
 * The lists are null when absent, and HomeWorkDetailActivity checks workDetails for null and for
 * empty before showing anything.
 */
package com.zenletix.mentoring.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A mentoring task as the task result service sends it (read with Gson or JsonToBean): what the
 * task asks, its marks, its attachments, the student's summaries and practice items, and the
 * mentor's reviews of the submissions (workDetails).
 */
public class TaskDetails implements Serializable {

    private String name;
    private String description;
    private String tips;
    /**
     * A date kept as the string it came as; it is not parsed here.
     */
    private String endDate;
    /**
     * Passed by HomeWorkDetailActivity as a separate argument to HomeWorkDetailFragment alongside
     * the whole object.
     */
    private int scoreType;
    /**
     * totalScore and qualifiedScore are stored as they come; no rule between them is applied in
     * this class.
     */
    private int totalScore;
    private int qualifiedScore;
    /**
     * A flag held as an int, which reads 0 when absent.
     */
    private int isMultipleRate;
    /**
     * The ids for an exam or questionnaire task are kept as strings, and each stays null when the
     * task has none.
     */
    private String arrangeId;
    private String userExamId;
    private String questionnaireId;
    private List<TaskAttachement> taskAttachements;
    private List<SummaryContent> summaryContents;
    private List<PracticeContent> practiceContents;
    /**
     * HomeWorkDetailActivity needs at least one entry here; with null or an empty list it shows
     * nothing.
     */
    private List<WorkDetails> workDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getQualifiedScore() {
        return qualifiedScore;
    }

    public void setQualifiedScore(int qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public int getIsMultipleRate() {
        return isMultipleRate;
    }

    public void setIsMultipleRate(int isMultipleRate) {
        this.isMultipleRate = isMultipleRate;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public String getUserExamId() {
        return userExamId;
    }

    public void setUserExamId(String userExamId) {
        this.userExamId = userExamId;
    }

    public List<TaskAttachement> getTaskAttachements() {
        return taskAttachements;
    }

    public void setTaskAttachements(List<TaskAttachement> taskAttachements) {
        this.taskAttachements = taskAttachements;
    }

    public List<SummaryContent> getSummaryContents() {
        return summaryContents;
    }

    public void setSummaryContents(List<SummaryContent> summaryContents) {
        this.summaryContents = summaryContents;
    }

    public List<PracticeContent> getPracticeContents() {
        return practiceContents;
    }

    public void setPracticeContents(List<PracticeContent> practiceContents) {
        this.practiceContents = practiceContents;
    }

    public List<WorkDetails> getWorkDetails() {
        return workDetails;
    }

    public void setWorkDetails(List<WorkDetails> workDetails) {
        this.workDetails = workDetails;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
