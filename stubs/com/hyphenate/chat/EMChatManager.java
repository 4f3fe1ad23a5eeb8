package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.Map;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMChatManager {
    /**
     * Conversations are held only in this map, so they are gone when the process ends. The SDK
     * keeps them in its local database.
     */
    private final Map<String, EMConversation> conversations = new Hashtable<>();

    /**
     * Keeps the message in its conversation. Without a Hyphenate server it never leaves: the
     * message fails and its status callback hears onError.
     */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId(), true);
        conversation.append(message);
        message.setStatus(EMMessage.Status.FAIL);
        if (message.getMessageStatusCallback() != null) {
            message.getMessageStatusCallback().onError(com.hyphenate.chat.adapter.EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
        }
    }

    /**
     * Fetches a message's file. Files already on the device succeed at once; others can't be
     * fetched without the server, and the message's status callback hears onError.
     */
    public void downloadAttachment(EMMessage message) {
        com.hyphenate.EMCallBack callback = message.getMessageStatusCallback();
        // Without a status callback this returns and fetches nothing. The SDK downloads whether or
        // not a callback is set.
        if (callback == null) {
            return;
        }
        if (message.getBody() instanceof EMImageMessageBody
                && new java.io.File(((EMImageMessageBody) message.getBody()).getLocalUrl()).exists()) {
            callback.onSuccess();
        } else {
            callback.onError(com.hyphenate.chat.adapter.EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
        }
    }

    /** Marks the message read for its sender; without a server the mark stays on this device. */
    public void ackMessageRead(String to, String messageId) {
        EMConversation conversation = getConversation(to);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getMsgId().equals(messageId)) {
                    message.acked = true;
                }
            }
        }
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    public EMConversation getConversation(String id, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, false);
    }

    /** The message with this id in any conversation on this device; null when none has it. */
    public EMMessage getMessage(String messageId) {
        for (EMConversation conversation : getAllConversations().values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getMsgId().equals(messageId)) {
                    return message;
                }
            }
        }
        return null;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    /** Puts messages (from the app server's history) into their conversations on this device. */
    public void importMessages(java.util.List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String id = message.getChatType() == EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE
                    ? message.getFrom() : message.getTo();
            getConversation(id, true).append(message);
        }
    }

    /**
     * The body is empty because the map above already holds every conversation; the SDK loads them
     * from its database here.
     */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        // The deleteMessages flag is ignored, and the conversation with all its messages goes
        // either way. The SDK keeps the stored messages when the flag is false.
        return conversations.remove(id) != null;
    }
}
