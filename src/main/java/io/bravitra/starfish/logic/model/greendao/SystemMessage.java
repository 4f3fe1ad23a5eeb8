/*
 * Holds one system message row keyed by a long id: a message type, the content text and a read
 * flag, filled through the constructors or setters.
 */
package io.bravitra.starfish.logic.model.greendao;

/**
 * Entity mapped to table of SystemMessageDao (greenDAO). Columns as SystemMessageDao.Properties lists them.
 */
public class SystemMessage {

    private long id;
    private int messageType;
    private String content;
    /**
     * isRead is an int, not a boolean, so it is stored and returned exactly as given; the
     * constructors that don't take it leave it at zero.
     */
    private int isRead;

    public SystemMessage() {
    }

    public SystemMessage(long id) {
        this.id = id;
    }

    public SystemMessage(long id, int messageType, String content, int isRead) {
        this.id = id;
        this.messageType = messageType;
        this.content = content;
        this.isRead = isRead;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

}
