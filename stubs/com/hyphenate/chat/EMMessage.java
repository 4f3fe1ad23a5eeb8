package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: nobody is signed in, the
 * server has no groups, messages are kept locally and never leave. See EMClient.
 */
public class EMMessage {

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static long nextId = 1;

    private final Type type;
    private String msgId;
    private String from = "";
    private String to = "";
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private EMCallBack callback;
    private final Map<String, Object> attributes = new HashMap<>();

    EMMessage(Type type) {
        this.type = type;
        synchronized (EMMessage.class) {
            msgId = Long.toString(nextId++);
        }
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        EMMessage message = createSendMessage(Type.IMAGE);
        EMImageMessageBody body = new EMImageMessageBody(new java.io.File(imagePath));
        body.setSendOriginalImage(sendOriginalImage);
        message.body = body;
        message.to = username;
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.RECEIVE;
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = username;
        return message;
    }

    public Type getType() { return type; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String conversationId() { return direct == Direct.SEND ? to : (chatType == ChatType.Chat ? from : to); }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public Direct direct() { return direct; }
    public void setDirection(Direct direct) { this.direct = direct; }
    public Status status() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public EMMessageBody getBody() { return body; }
    public void addBody(EMMessageBody body) { this.body = body; }
    public void setMessageStatusCallback(EMCallBack callback) { this.callback = callback; }
    EMCallBack getMessageStatusCallback() { return callback; }

    public void setAttribute(String key, String value) { attributes.put(key, value); }
    public void setAttribute(String key, int value) { attributes.put(key, value); }
    public void setAttribute(String key, long value) { attributes.put(key, value); }
    public void setAttribute(String key, boolean value) { attributes.put(key, value); }
    public void setAttribute(String key, org.json.JSONObject value) { attributes.put(key, value); }
    public void setAttribute(String key, org.json.JSONArray value) { attributes.put(key, value); }

    public Map<String, Object> ext() { return attributes; }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLongAttribute(String key, long defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public org.json.JSONObject getJSONObjectAttribute(String key) throws com.hyphenate.exceptions.HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof org.json.JSONObject) {
            return (org.json.JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new org.json.JSONObject((String) value);
            } catch (org.json.JSONException e) {
                // not JSON: reported below
            }
        }
        throw new com.hyphenate.exceptions.HyphenateException(204, "attribute " + key + " not found");
    }
}
