/*
 * Carries one answered question toward submission. The lists start empty, so a new bean sends
 * empty answer and attachment lists rather than none.
 */
package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question's answer as the exam server takes it: the question, its type and order, the
 * answer texts (item codes for choices, blanks for fill-in, the text of a question-and-answer)
 * and, for a question-and-answer, the attached files.
 */
public class SingleQuestionSubmitBean implements Serializable {
    /**
     * A fixed serial version lets a stored bean be read back after the class changes, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String questionId;
    private String questionType;
    private int index;
    /**
     * Holds strings whose meaning depends on questionType; the getter returns this list itself, so
     * callers can add to it in place.
     */
    private List<String> answer = new ArrayList<>();
    private List<AttachBean> attach = new ArrayList<>();

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    /**
     * Passing null here replaces the empty list, and getAttach then returns null.
     */
    public void setAttach(List<AttachBean> attach) {
        this.attach = attach;
    }

    /** A file attached to an answer: its id on the file server and its name. */
    public static class AttachBean implements Serializable {
        /**
         * Nested beans are serialized along with the outer one, so they need their own fixed
         * version too.
         */
        private static final long serialVersionUID = 1L;

        private String fileId;
        private String name;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
