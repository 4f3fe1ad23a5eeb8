// Stand-in for the Baidu document reader SDK's document description (no registry serves it).
package com.baidu.bdocreader;

public class BDocInfo {
    private final String host;
    private final String docId;
    private final String docType;
    private final String token;
    private final String extra;
    private final int totalPage;
    private final String title;
    private final int startPage;

    public BDocInfo(String host, String docId, String docType, String token, String extra, int totalPage, String title, int startPage) {
        this.host = host;
        this.docId = docId;
        this.docType = docType;
        this.token = token;
        this.extra = extra;
        this.totalPage = totalPage;
        this.title = title;
        this.startPage = startPage;
    }

    public String getHost() {
        return host;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocType() {
        return docType;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTitle() {
        return title;
    }

    public int getStartPage() {
        return startPage;
    }
}
