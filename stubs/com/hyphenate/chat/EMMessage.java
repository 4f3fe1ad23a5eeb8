package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMMessage implements android.os.Parcelable {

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
            // IDs here count up from "1" for each process, not the SDK's own unique message IDs.
            msgId = Long.toString(nextId++);
        }
    }

    boolean acked;
    private boolean listened;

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
    /** Whether the peer was told that this message was read (only on this device here). */
    public boolean isAcked() { return acked; }
    public boolean isListened() { return listened; }
    public void setListened(boolean listened) { this.listened = listened; }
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

    /*
     * Like the SDK's message, it travels in an Intent: its fields, a text or image body and its
     * attributes (JSON ones as their text).
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(type.name());
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeString(chatType.name());
        out.writeString(direct.name());
        out.writeString(status.name());
        out.writeLong(msgTime);
        if (body instanceof EMTextMessageBody) {
            out.writeInt(1);
            out.writeString(((EMTextMessageBody) body).getMessage());
        } else if (body instanceof EMImageMessageBody) {
            out.writeInt(2);
            out.writeString(((EMImageMessageBody) body).getLocalUrl());
        } else {
            out.writeInt(0);
        }
        out.writeInt(attributes.size());
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            out.writeString(entry.getKey());
            Object value = entry.getValue();
            out.writeValue(value instanceof org.json.JSONObject || value instanceof org.json.JSONArray
                    ? value.toString() : value);
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(android.os.Parcel in) {
            EMMessage message = new EMMessage(Type.valueOf(in.readString()));
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            message.chatType = ChatType.valueOf(in.readString());
            message.direct = Direct.valueOf(in.readString());
            message.status = Status.valueOf(in.readString());
            message.msgTime = in.readLong();
            int bodyKind = in.readInt();
            if (bodyKind == 1) {
                message.body = new EMTextMessageBody(in.readString());
            } else if (bodyKind == 2) {
                message.body = new EMImageMessageBody(new java.io.File(in.readString()));
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                message.attributes.put(in.readString(), in.readValue(EMMessage.class.getClassLoader()));
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
