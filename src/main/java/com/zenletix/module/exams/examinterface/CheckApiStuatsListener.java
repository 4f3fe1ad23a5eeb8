package com.zenletix.module.exams.examinterface;

/**
 * Receives the outcome of an API check as pass or not pass.
 */
public interface CheckApiStuatsListener {
    void checkPass();
    void checkNotPass();
}
