/*
 * One stored HTTP response for SQLiteDatabase. The url field is its key, so update(object) and
 * delete(object) match on it.
 */
package com.zalterix.http;

import com.zalterix.db.PrimaryKey;

/**
 * A response kept in the database: by the MD5 of its URL plus the user id, with its status and
 * the time (ms) after which it is stale.
 */
public class HttpLocalCache {

    /**
     * Matched as text by update(object) and delete(object).
     */
    @PrimaryKey
    private String url;
    private String content;
    /**
     * The HTTP status that came with the stored content.
     */
    private int statusCode;
    /**
     * Milliseconds. A stored response is treated as stale once the time passes this value.
     */
    private long failureTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(long failureTime) {
        this.failureTime = failureTime;
    }
}
