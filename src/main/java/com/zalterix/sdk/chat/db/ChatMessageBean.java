/*
 * Holds one FAQ chat message, filled from the server's JSON list or built locally after a send,
 * with the sender marked by a from string.
 */
package com.zalterix.sdk.chat.db;

import java.io.Serializable;

/**
 * One message of the FAQ chat: a question the user asked ("user") or an answer of the service
 * ("sys").
 */
public class ChatMessageBean implements Serializable {
    public static final String FROM_USER = "user";
    public static final String FROM_SYS = "sys";

    private String id;
    private String content;
    private String from;
    private String createTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }

    public boolean isFromUser() {
        // Anything but "sys", including a null from, counts as the user's, so unknown senders are
        // drawn on the user's side.
        return !FROM_SYS.equals(from);
    }
}
