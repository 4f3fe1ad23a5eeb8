package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }
    public enum EMSearchDirection { UP, DOWN }

    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() { return conversationId; }

    /** One-to-one, group or chat room, as the chat type of its messages says; Chat when empty. */
    public synchronized EMConversationType getType() {
        if (messages.isEmpty()) {
            return EMConversationType.Chat;
        }
        switch (messages.get(messages.size() - 1).getChatType()) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }

    synchronized void append(EMMessage message) {
        messages.add(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // Every received message that is appended counts as unread, imported history included,
            // and messages carry no read flag of their own here.
            unread++;
        }
    }

    public synchronized int getAllMsgCount() { return messages.size(); }

    public synchronized EMMessage getLastMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

    public synchronized List<EMMessage> getAllMessages() { return new ArrayList<>(messages); }

    public synchronized int getUnreadMsgCount() { return unread; }

    /**
     * Only the counter is reset; no message is marked, since messages have no read state in this
     * stub.
     */
    public synchronized void markAllMessagesAsRead() { unread = 0; }
    /**
     * Messages before the one with startMsgId (all when null), at most pageSize, oldest first.
     * Every message of the device is already in memory here, so nothing more is read.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        for (int i = 0; startMsgId != null && i < messages.size(); i++) {
            if (startMsgId.equals(messages.get(i).getMsgId())) {
                end = i;
                break;
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /** Up to maxCount messages from timeStamp on (DOWN) or up to it (UP), oldest first. */
    public synchronized List<EMMessage> searchMsgFromDB(long timeStamp, int maxCount, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : messages) {
            boolean after = message.getMsgTime() >= timeStamp;
            if (after == (direction == EMSearchDirection.DOWN)) {
                found.add(message);
            }
        }
        return direction == EMSearchDirection.DOWN
                ? new ArrayList<>(found.subList(0, Math.min(maxCount, found.size())))
                : new ArrayList<>(found.subList(Math.max(0, found.size() - maxCount), found.size()));
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                // The unread count is left as it is, so it can exceed the messages that remain.
                messages.remove(i);
                return;
            }
        }
    }
}
