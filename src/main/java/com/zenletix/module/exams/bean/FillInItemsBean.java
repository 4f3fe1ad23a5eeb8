package com.zenletix.module.exams.bean;

import java.io.Serializable;

/**
 * 描述   FillInItem
 */

public class FillInItemsBean implements Serializable{

    /**
     * This serialization ID is fixed and must stay unchanged for serialized copies to remain
     * readable.
     */
    private static final long serialVersionUID = 2505122041950251207L;

    /**
     * The setters take parameters with the same names as the fields, so each one needs "this.";
     * without it the parameter is assigned to itself and the field is left unchanged.
     */
    private String ID;
    private String ItemCode;
    private String ItemAnswer;
    private String SubmitAnswer;
    /**
     * OrderIndex is an int and reads 0 when unset.
     */
    private int OrderIndex;
    private String QuestionItemID;
    private String ExamQuestionItemID;
    /**
     * ItemAnswer1 to ItemAnswer5 are five fixed fields, not a list. A sixth answer has no place
     * here, and unset ones stay null.
     */
    private String ItemAnswer1;
    private String ItemAnswer2;
    private String ItemAnswer3;
    private String ItemAnswer4;
    private String ItemAnswer5;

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

    public String getItemAnswer() {
        return ItemAnswer;
    }

    public void setItemAnswer(String ItemAnswer) {
        this.ItemAnswer = ItemAnswer;
    }

    public String getSubmitAnswer() {
        return SubmitAnswer;
    }

    public void setSubmitAnswer(String SubmitAnswer) {
        this.SubmitAnswer = SubmitAnswer;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int OrderIndex) {
        this.OrderIndex = OrderIndex;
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

    public String getItemAnswer1() {
        return ItemAnswer1;
    }

    public void setItemAnswer1(String ItemAnswer1) {
        this.ItemAnswer1 = ItemAnswer1;
    }

    public String getItemAnswer2() {
        return ItemAnswer2;
    }

    public void setItemAnswer2(String ItemAnswer2) {
        this.ItemAnswer2 = ItemAnswer2;
    }

    public String getItemAnswer3() {
        return ItemAnswer3;
    }

    public void setItemAnswer3(String ItemAnswer3) {
        this.ItemAnswer3 = ItemAnswer3;
    }

    public String getItemAnswer4() {
        return ItemAnswer4;
    }

    public void setItemAnswer4(String ItemAnswer4) {
        this.ItemAnswer4 = ItemAnswer4;
    }

    public String getItemAnswer5() {
        return ItemAnswer5;
    }

    public void setItemAnswer5(String ItemAnswer5) {
        this.ItemAnswer5 = ItemAnswer5;
    }
}
