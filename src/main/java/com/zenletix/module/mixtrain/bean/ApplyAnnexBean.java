/*
 * Holds an application's attachments, comments and accommodation and transport flags in a
 * Serializable form. Only setters are declared, so these values can be written here but no getter
 * reads them back.
 */
package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;

/** What the server sends for this module: ApplyAnnexBean. */
public class ApplyAnnexBean implements Serializable {
    /**
     * Written as java.util.List because the nested class List below hides that simple name inside
     * this class.
     */
    private java.util.List<AttachmentsBean> attachments;

    public void setAttachments(java.util.List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    private String comments;

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Plain int flags that default to 0 until their setters run; no meaning is attached to their
     * values here.
     */
    private int needAccommodation;

    public void setNeedAccommodation(int needAccommodation) {
        this.needAccommodation = needAccommodation;
    }

    private int needTransportation;

    public void setNeedTransportation(int needTransportation) {
        this.needTransportation = needTransportation;
    }


    /**
     * One attachment with its type, url, viewUrl, fileId, fileType, name and orderIndex, each
     * written only through its setter.
     */
    public static class AttachmentsBean implements java.io.Serializable {
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        private String viewUrl;

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        private String fileId;

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        private String fileType;

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        private String name;

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stored as given; nothing in this class sorts attachments by it.
         */
        private int orderIndex;

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

    }

    /**
     * Declares no members; its only effect is that the simple name List in the enclosing class
     * refers to it.
     */
    public static class List implements java.io.Serializable {
    }
}
