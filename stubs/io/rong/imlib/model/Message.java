// Stand-in for RongCloud's chat message (io.rong.imlib.model.Message): who sent it and its text,
// which is all the live chat list shows.
package io.rong.imlib.model;

public class Message {
    private final String senderUserId;
    private final String senderName;
    private final String content;

    public Message(String senderUserId, String senderName, String content) {
        this.senderUserId = senderUserId;
        this.senderName = senderName;
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Plain text here; RongCloud's Message.getContent returns a MessageContent object instead.
     */
    public String getContent() {
        return content;
    }
}
