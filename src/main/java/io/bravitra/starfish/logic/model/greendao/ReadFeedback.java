/*
 * Holds one read receipt row: a string key, the message id, the id of the user who read it and the
 * read time as a long, with only constructors and setters to fill it.
 */
package io.bravitra.starfish.logic.model.greendao;

/**
 * Entity mapped to table of ReadFeedbackDao (greenDAO). Columns as ReadFeedbackDao.Properties lists them.
 */
public class ReadFeedback {

    /**
     * The no-argument and key-only constructors leave msgId, userId and readTime at zero until the
     * setters run.
     */
    private String key;
    private long msgId;
    private long userId;
    private long readTime;

    public ReadFeedback() {
    }

    public ReadFeedback(String key) {
        this.key = key;
    }

    public ReadFeedback(String key, long msgId, long userId, long readTime) {
        this.key = key;
        this.msgId = msgId;
        this.userId = userId;
        this.readTime = readTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

}
