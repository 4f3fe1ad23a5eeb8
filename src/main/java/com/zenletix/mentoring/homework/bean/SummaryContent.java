/*
 * Holds one summary as a plain serializable bean.
 */
package com.zenletix.mentoring.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A summary the student wrote for a task: its type, text, attachments and the date it was sent
 * (empty while it is a draft).
 */
public class SummaryContent implements Serializable {

    private int type;
    private String content;
    /**
     * Kept as text exactly as received; ExperienceAdapter shows it directly, so an empty value
     * shows as a blank date.
     */
    private String submitDate;
    /**
     * The list is null when none is sent, so callers must check before iterating it.
     */
    private List<TaskAttachement> summaryAttachements;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public List<TaskAttachement> getSummaryAttachements() {
        return summaryAttachements;
    }

    public void setSummaryAttachements(List<TaskAttachement> summaryAttachements) {
        this.summaryAttachements = summaryAttachements;
    }
}
