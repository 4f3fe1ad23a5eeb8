package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * One choice option. The single and multi answer adapters use ItemCode as the button title,
 * ItemContent as HTML, and IsSelected as the check state.
 */
public class ChoiceItemsBean implements Serializable {

    private static final long serialVersionUID = 1905122451950251207L;

    private String ID;
    private String ItemCode;
    private String ItemContent;
    /**
     * This score is an int, unlike the Double scores on CombinedQuestionsBean.
     */
    private int ItemScore;
    private boolean IsAnswer;
    private int OrderIndex;
    private boolean IsSelected;
    private String ExamQuestionItemID;
    private String QuestionItemID;//题库题目的选项唯一标识

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemContent() {
        return ItemContent;
    }

    public void setItemContent(String itemContent) {
        ItemContent = itemContent;
    }

    public int getItemScore() {
        return ItemScore;
    }

    public void setItemScore(int itemScore) {
        ItemScore = itemScore;
    }

    public boolean isIsAnswer() {
        return IsAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        IsAnswer = isAnswer;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
    }

    /**
     * The getter is named isIsSelected because the field name itself starts with Is.
     */
    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public String getQuestionItemID() {
        return QuestionItemID;
    }

    public void setQuestionItemID(String questionItemID) {
        QuestionItemID = questionItemID;
    }

    public String getExamQuestionItemID() {
        return ExamQuestionItemID;
    }

    public void setExamQuestionItemID(String examQuestionItemID) {
        ExamQuestionItemID = examQuestionItemID;
    }
}
