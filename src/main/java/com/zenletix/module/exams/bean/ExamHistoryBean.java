/*
 * Holds one past attempt at an exam as sent by the server: its submit time and status as text, the
 * pass flag and score as ints, and the ids of the record and its exam arrangement.
 */
package com.zenletix.module.exams.bean;

import java.io.Serializable;

/** What the server sends for this module: ExamHistoryBean. */
public class ExamHistoryBean implements Serializable {
    private String submitTime;

    public String getSubmitTime() {
        return submitTime;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    private int isPass;

    public int getIsPass() {
        return isPass;
    }

    private int score;

    public int getScore() {
        return score;
    }

    private String examArrangeId;

    public String getExamArrangeId() {
        return examArrangeId;
    }

    private String id;

    public String getId() {
        return id;
    }

}
