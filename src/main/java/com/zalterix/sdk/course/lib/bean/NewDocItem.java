/*
 * A Serializable holder of the document entry inside NewPlayListItem: id, type, page size, token,
 * host and model, all Strings that stay null until set.
 */
package com.zalterix.sdk.course.lib.bean;

public class NewDocItem implements java.io.Serializable {
    private String docId;
    private String type;
    /**
     * Kept as text, unlike DocTokenInfo's int page size, so moving a value between the two needs a
     * parse that fails on non-numeric text.
     */
    private String pageSize;
    private String token;
    private String host;
    private String model;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
