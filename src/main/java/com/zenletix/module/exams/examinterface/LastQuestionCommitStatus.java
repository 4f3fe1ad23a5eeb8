package com.zenletix.module.exams.examinterface;

/**
 * Reports whether committing the last question succeeded or failed.
 */
public interface LastQuestionCommitStatus {

    void Success();
    void Fail();


}
