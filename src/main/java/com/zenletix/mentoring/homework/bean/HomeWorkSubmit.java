/*
 * Holds a submission body that the caller fills through the setters before sending it. Nothing is
 * checked here, so any list never set stays null and any int never set stays 0.
 */
package com.zenletix.mentoring.homework.bean;

import java.util.List;

/**
 * The body posted when homework or experience is submitted: the answer text, the uploaded
 * attachments and, for mixed work, the submit type and mode.
 */
public class HomeWorkSubmit {

    private String answerContent;
    /**
     * These two ints matter only for mixed work; for other work they stay 0 unless set.
     */
    private int submitType;
    private int submitMode;
    /**
     * attachmentList and attachments are separate fields with the same element type. Setting one
     * leaves the other as it was, and each one is sent under its own name.
     */
    private List<AttachmentListBean> attachmentList;
    private List<AttachmentListBean> attachments;

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public int getSubmitMode() {
        return submitMode;
    }

    public void setSubmitMode(int submitMode) {
        this.submitMode = submitMode;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<AttachmentListBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentListBean> attachments) {
        this.attachments = attachments;
    }

    /** One uploaded file of the submission. */
    public static class AttachmentListBean {

        /**
         * The file kind as a number, stored next to the text fileType; nothing here keeps the two
         * in agreement.
         */
        private int type;
        private String url;
        /**
         * url and viewUrl are kept apart, so a file can have a preview address that differs from
         * its real one.
         */
        private String viewUrl;
        private String fileId;
        private String fileType;
        private String name;
        /**
         * The file's place within the submission. Nothing here sorts the list or checks that the
         * indexes are unique.
         */
        private int orderIndex;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }
    }
}
