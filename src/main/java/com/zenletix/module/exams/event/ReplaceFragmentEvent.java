/*
 * Immutable message pairing the picked question with its index. Both are set once at construction,
 * and the bean is passed by reference, so a receiver sees any later changes made to it.
 */
package com.zenletix.module.exams.event;

import com.zenletix.module.exams.bean.CombinedQuestionsBean;

/**
 * The answer card picked a question: the exam screen shows that question (its place in the
 * list, from 0).
 */
public class ReplaceFragmentEvent {
    private CombinedQuestionsBean combinedQuestionsBean;
    private int position;

    public ReplaceFragmentEvent(CombinedQuestionsBean combinedQuestionsBean, int position) {
        this.combinedQuestionsBean = combinedQuestionsBean;
        this.position = position;
    }

    public CombinedQuestionsBean getCombinedQuestionsBean() {
        return combinedQuestionsBean;
    }

    public int getPosition() {
        return position;
    }
}
