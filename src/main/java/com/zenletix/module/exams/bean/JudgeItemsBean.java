package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * 描述 JudgeItem
 */

public class JudgeItemsBean implements Serializable{

    /**
     * This serialization ID is fixed and follows the same rule as the other beans.
     */
    private static final long serialVersionUID = 2305122041950251207L;

    /**
     * As in FillInItemsBean, the setter parameters share the field names, so "this." is what makes
     * each assignment reach the field.
     */
    private String ID;
    private String ItemCode;
    private String ItemContent;
    private int ItemScore;
    /**
     * IsAnswer and IsSelected are primitive booleans, so unset values read false and cannot be
     * told apart from an explicit false.
     */
    private boolean IsAnswer;
    private int OrderIndex;
    private boolean IsSelected;
    private String QuestionItemID;
    private String ExamQuestionItemID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getItemContent() {
        return ItemContent;
    }

    public void setItemContent(String ItemContent) {
        this.ItemContent = ItemContent;
    }

    public int getItemScore() {
        return ItemScore;
    }

    public void setItemScore(int ItemScore) {
        this.ItemScore = ItemScore;
    }

    public boolean isIsAnswer() {
        return IsAnswer;
    }

    public void setIsAnswer(boolean IsAnswer) {
        this.IsAnswer = IsAnswer;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int OrderIndex) {
        this.OrderIndex = OrderIndex;
    }

    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean IsSelected) {
        this.IsSelected = IsSelected;
    }

    public String getQuestionItemID() {
        return QuestionItemID;
    }

    public void setQuestionItemID(String QuestionItemID) {
        this.QuestionItemID = QuestionItemID;
    }

    public String getExamQuestionItemID() {
        return ExamQuestionItemID;
    }

    public void setExamQuestionItemID(String ExamQuestionItemID) {
        this.ExamQuestionItemID = ExamQuestionItemID;
    }
}
