/*
 * Holds a note ready to send: its courseId, its text, and the uploaded pictures. Each picture is a
 * nested AttachmentListBean carrying file identity, urls, types and an order. setAttachmentList
 * and setAttachments both write the same field, so whichever runs last wins.
 */
package com.zenletix.comment.bean;

import java.util.List;

/**
 * A note on a knowledge as it is sent to the server: the knowledge (courseId), the text and the
 * pictures attached to it.
 */
public class NoteUpload {
    private String courseId;
    private String noteContents;
    /**
     * Null until set. The list passed in is kept as it is, so later changes to that list show up
     * in the upload.
     */
    private List<AttachmentListBean> attachmentList;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getNoteContents() {
        return noteContents;
    }

    public void setNoteContents(String noteContents) {
        this.noteContents = noteContents;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /** The same as {@link #setAttachmentList}: the pictures of the note. */
    public void setAttachments(List<AttachmentListBean> attachments) {
        // Replaces rather than appends, so calling it after setAttachmentList drops the earlier
        // list.
        this.attachmentList = attachments;
    }

    /** One uploaded picture of a note, in its place (orderIndex) among the others. */
    public static class AttachmentListBean {
        private String fileId;
        private String name;
        private String url;
        private String viewUrl;
        private String fileType;
        private int type;
        /**
         * The picture's position among the note's pictures. Nothing here keeps these values
         * distinct or in order.
         */
        private int orderIndex;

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

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }
    }
}
