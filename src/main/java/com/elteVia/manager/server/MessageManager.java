package com.elteVia.manager.server;

import com.elteVia.eventbus.group.EventGroupAnnouncementUpdate;
import com.elteVia.eventbus.message.EventMessageReceive;
import com.elteVia.model.message.AnnouncementMessage;
import com.elteVia.model.message.GroupForbiddenMessage;
import com.hyphenate.chat.EMMessage;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.config.PrefConfig;

/**
 * What the Hyphenate-based library does around messages: before one is sent, on a received
 * chat message, on a received command. A group's forbidden state is kept under
 * "group_forbidden_<groupId>".
 */
public class MessageManager {

    private static final String TAG = MessageManager.class.getSimpleName();

    /** A message of this user is about to be sent: lists are read again. */
    public static void onMessageSend(EMMessage message) {
        if (message == null) {
            return;
        }
        Logger.v(TAG, "send message to:" + message.getTo());
        EventDelegate.sendEventMsg(new EventMessageReceive(0));
    }

    public static void receiveCommonMsg(EMMessage message) {
        if (AnnouncementMessage.isMe(message)) {
            EventDelegate.sendEventMsg(new EventGroupAnnouncementUpdate(message.getTo()));
        }
    }

    public static void receiveCmdMsg(EMMessage message) {
        if (GroupForbiddenMessage.isMe(message)) {
            org.json.JSONObject body;
            try {
                body = message.getJSONObjectAttribute(com.elteVia.logic.config.MsgConstants.ATTR_BODY);
            } catch (Exception e) {
                Logger.logException(e);
                return;
            }
            String groupId = body.optString("group_id", message.getTo());
            setGroupForbidden(groupId, body.optBoolean("forbidden", false));
        }
    }

    public static boolean isGroupForbidden(String groupId) {
        return PrefConfig.getBoolean("group_forbidden_" + groupId, false);
    }

    static void setGroupForbidden(String groupId, boolean forbidden) {
        PrefConfig.setBoolean("group_forbidden_" + groupId, forbidden);
    }
}
