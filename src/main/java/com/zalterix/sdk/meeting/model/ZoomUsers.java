/*
 * Serializable person entry with three ids (id, pid, consumerUserId), a full name, two picture URL
 * fields and a response code, plus a sel flag with its own setter.
 */
package com.zalterix.sdk.meeting.model;

public class ZoomUsers implements java.io.Serializable {
    private String id;
    private String pid;
    private String fullName;
    private String headPictureUrl;
    /**
     * headPictureUrl and imageUrl are separate fields; each getter returns only its own, and
     * neither falls back to the other.
     */
    private String imageUrl;
    private String consumerUserId;
    /**
     * False until setSel is called, and it is written along with the object when serialized.
     */
    private boolean sel;
    /**
     * A String like the other models' response codes; null when unset.
     */
    private String responseCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getConsumerUserId() {
        return consumerUserId;
    }

    public void setConsumerUserId(String consumerUserId) {
        this.consumerUserId = consumerUserId;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
