package com.zenletix.module.exams.event;

import com.zenletix.module.exams.examinterface.LastQuestionCommitStatus;

/**
 * 一次只提交当前显示的那一题
 */
public class CommitCurrentSingleEvent {
    private LastQuestionCommitStatus lastQuestionCommitStatus;
    /**
     * Leaves the status null, so handlers must check before using it.
     */
    public CommitCurrentSingleEvent(){

    }
    public CommitCurrentSingleEvent(LastQuestionCommitStatus lastQuestionCommitStatus){
        this.lastQuestionCommitStatus = lastQuestionCommitStatus;
    }

    /**
     * There is no setter, so the status is fixed once the event is built.
     */
    public LastQuestionCommitStatus getLastQuestionCommitStatus() {
        return lastQuestionCommitStatus;
    }
}
