/*
 * Builds and reads the announcement message. createMsg puts the announcement and update_time into
 * the JSON body and also uses the announcement as the visible text. The JSONObject constructor
 * reads the same two keys back. isMe lets MessageManager pick these messages out by type.
 */
package com.elteVia.model.message;

import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * A group's new announcement (MsgConstants.MSG_TYPE_GROUP_ANNOUNCEMENT_UPDATE), with the time it
 * was set in seconds; the text body is the announcement.
 */
public class AnnouncementMessage extends CustomMessage {

    /**
     * Never null: the setter and the payload constructor both fall back to "".
     */
    private String announcement = "";
    private long updateTime;

    public AnnouncementMessage() {
    }

    public AnnouncementMessage(JSONObject payLoad) {
        if (payLoad != null) {
            announcement = payLoad.optString("announcement", "");
            // Missing keys give "" and 0, and a null payload leaves the same defaults.
            updateTime = payLoad.optLong("update_time", 0);
        }
    }

    public static boolean isMe(EMMessage message) {
        return isType(message, MsgConstants.MSG_TYPE_GROUP_ANNOUNCEMENT_UPDATE);
    }

    public AnnouncementMessage setAnnouncement(String announcement) {
        this.announcement = announcement == null ? "" : announcement;
        return this;
    }

    public AnnouncementMessage setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public EMMessage createMsg(String to, EMMessage.ChatType chatType) {
        JSONObject body = new JSONObject();
        put(body, "announcement", announcement);
        put(body, "update_time", updateTime);
        return create(MsgConstants.MSG_TYPE_GROUP_ANNOUNCEMENT_UPDATE, body, announcement, to, chatType);
    }
}
