package com.zenletix.module.exams.event;

import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.SingleQuestionSubmitBean;
import com.zenletix.module.exams.examinterface.LastQuestionCommitStatus;

/**
 * 单独提交某一道题
 */
public class SubmitSingleEvent{
    private SingleQuestionSubmitBean singleQuestionSubmitBean;
    private boolean isCommitNow = false;
    /**
     * Not checked against the size of any list, so a handler indexing with it must range-check
     * first.
     */
    private int index;
    private CombinedQuestionsBean combinedQuestionsBean;
    private LastQuestionCommitStatus lastQuestionCommitStatus;

    /**
     * Leaves isCommitNow false and lastQuestionCommitStatus null. Handlers must check the status
     * for null before calling it.
     */
    public SubmitSingleEvent(SingleQuestionSubmitBean singleQuestionSubmitBean, int index,
                             CombinedQuestionsBean combinedQuestionsBean){
        this.singleQuestionSubmitBean = singleQuestionSubmitBean;
        this.index = index;
        this.combinedQuestionsBean = combinedQuestionsBean;
    }

    /**
     * Sets every field. This is the only constructor that can request an immediate commit or pass
     * a status.
     */
    public SubmitSingleEvent(SingleQuestionSubmitBean singleQuestionSubmitBean, boolean isCommitNow, int index,
                             CombinedQuestionsBean combinedQuestionsBean,LastQuestionCommitStatus lastQuestionCommitStatus){
        this.isCommitNow = isCommitNow;
        this.singleQuestionSubmitBean = singleQuestionSubmitBean;
        this.index = index;
        this.combinedQuestionsBean = combinedQuestionsBean;
        this.lastQuestionCommitStatus = lastQuestionCommitStatus;
    }

    public LastQuestionCommitStatus getLastQuestionCommitStatus() {
        return lastQuestionCommitStatus;
    }

    /**
     * All fields have setters, so a handler holding this event can change what later readers of
     * the same instance see.
     */
    public void setLastQuestionCommitStatus(LastQuestionCommitStatus lastQuestionCommitStatus) {
        this.lastQuestionCommitStatus = lastQuestionCommitStatus;
    }

    public SingleQuestionSubmitBean getSingleQuestionSubmitBean() {
        return singleQuestionSubmitBean;
    }

    public void setSingleQuestionSubmitBean(SingleQuestionSubmitBean singleQuestionSubmitBean) {
        this.singleQuestionSubmitBean = singleQuestionSubmitBean;
    }

    public boolean isCommitNow() {
        return isCommitNow;
    }

    public void setCommitNow(boolean commitNow) {
        isCommitNow = commitNow;
    }

    public int getIndex() {
        return index;
    }

    public CombinedQuestionsBean getCombinedQuestionsBean() {
        return combinedQuestionsBean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCombinedQuestionsBean(CombinedQuestionsBean combinedQuestionsBean) {
        this.combinedQuestionsBean = combinedQuestionsBean;
    }
}
