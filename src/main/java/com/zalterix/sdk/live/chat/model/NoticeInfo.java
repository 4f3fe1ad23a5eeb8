/*
 * The value of a host notice. LiveNoticeView shows its content and hides itself when the notice or
 * its content is null or empty.
 */
package com.zalterix.sdk.live.chat.model;

import java.io.Serializable;

/**
 * The host's latest notice in the live room: its text and when it was published.
 */
public class NoticeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private long publishTime;

    /**
     * Leaves content null and publishTime 0, which LiveNoticeView treats as no notice.
     */
    public NoticeInfo() {
    }

    public NoticeInfo(String content, long publishTime) {
        this.content = content;
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
