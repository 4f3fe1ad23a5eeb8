/*
 * A plain holder with getters and setters and no logic: one submission with its appraisal, as the
 * screens read it from TaskDetails. Being Serializable, it can travel inside a Bundle or Intent
 * along with the task.
 */
package com.zenletix.mentoring.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One submission of a task and its review: the student's content, attachments and practice items, the status of
 * the submission and of the reply, and the mentor's score, verdict (qualified), remark and date.
 */
public class WorkDetails implements Serializable {

    private String content;
    private int status;
    /**
     * Spelled replayStatus here; OperationHistoryDetailPresenter fills it from the mixed-training
     * bean's replyStatus.
     */
    private int replayStatus;
    /**
     * A double, so concatenating it into text prints a decimal: OfflineCourseActivity shows a
     * score of 87 as "87.0".
     */
    private double score;
    /**
     * OfflineCourseActivity sends 1 for passed and 0 otherwise when it appraises a task.
     */
    private int qualified;
    private String comments;
    private String teacherFullName;
    /**
     * Dates stay strings as received; nothing here parses or formats them.
     */
    private String markDate;
    private String submitDate;
    private List<TaskAttachement> studentWorkAttachements;
    /**
     * When the first record of an OJT history round has any of these,
     * OperationHistoryDetailPresenter shows them in place of the task's own list.
     */
    private List<PracticeContent> practiceContents;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(int replayStatus) {
        this.replayStatus = replayStatus;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getQualified() {
        return qualified;
    }

    public void setQualified(int qualified) {
        this.qualified = qualified;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTeacherFullName() {
        return teacherFullName;
    }

    public void setTeacherFullName(String teacherFullName) {
        this.teacherFullName = teacherFullName;
    }

    public String getMarkDate() {
        return markDate;
    }

    public void setMarkDate(String markDate) {
        this.markDate = markDate;
    }

    public List<TaskAttachement> getStudentWorkAttachements() {
        return studentWorkAttachements;
    }

    public void setStudentWorkAttachements(List<TaskAttachement> studentWorkAttachements) {
        this.studentWorkAttachements = studentWorkAttachements;
    }

    public List<PracticeContent> getPracticeContents() {
        return practiceContents;
    }

    public void setPracticeContents(List<PracticeContent> practiceContents) {
        this.practiceContents = practiceContents;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }
}
