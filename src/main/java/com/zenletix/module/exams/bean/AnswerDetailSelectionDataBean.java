package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * One selection row: a question type plus one option's code, content and selected flag.
 */
public class AnswerDetailSelectionDataBean implements Serializable {

    private static final long serialVersionUID = 3115122041950251207L;

    private String questionType;
    /**
     * Default Java serialization uses field names, so renaming these capitalized fields breaks
     * reading instances stored earlier.
     */
    private String ItemCode;
    private String ItemContent;
    private boolean IsSelected;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public String getItemContent() {
        return ItemContent;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public void setItemContent(String itemContent) {
        ItemContent = itemContent;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }
}
