/*
 * Immutable message: both values are fixed at construction, so a receiver reads the index and the
 * tag state as they were when it was posted.
 */
package com.zenletix.module.exams.event;

/**
 * A question was marked or unmarked for review: its place in the exam's list (from 0) and
 * whether it is marked now.
 */
public class QuestionTagChangeEvent {
    private int index;
    private boolean taged;

    public QuestionTagChangeEvent(int index, boolean taged) {
        this.index = index;
        this.taged = taged;
    }

    public int getIndex() {
        return index;
    }

    public boolean isTaged() {
        return taged;
    }
}
