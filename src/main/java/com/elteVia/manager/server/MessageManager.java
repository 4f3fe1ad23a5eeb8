/*
 * Turns Hyphenate message traffic into app events and server reads. A message about to be sent
 * posts EventMessageReceive with source 0. A chat message recognized as an announcement posts
 * EventGroupAnnouncementUpdate. A group-forbidden command makes GroupManager fetch the group
 * again. Messages of any other kind are ignored.
 */
package com.elteVia.manager.server;

import com.elteVia.eventbus.group.EventGroupAnnouncementUpdate;
import com.elteVia.eventbus.message.EventMessageReceive;
import com.elteVia.model.message.AnnouncementMessage;
import com.elteVia.model.message.GroupForbiddenMessage;
import com.hyphenate.chat.EMMessage;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;

/**
 * What the Hyphenate-based library does around messages: before one is sent, on a received
 * chat message, on a received command.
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
            // For a group message the To field is the group id, as in
            // Contact.getMessagePeerContact, so it names the group whose announcement changed.
            EventDelegate.sendEventMsg(new EventGroupAnnouncementUpdate(message.getTo()));
        }
    }

    /**
     * A group's forbidden state changed: the group is read again from the server, which keeps
     * the state in the group's extension (GroupManager.getGroupForbidden).
     */
    public static void receiveCmdMsg(EMMessage message) {
        if (GroupForbiddenMessage.isMe(message)) {
            String groupId = message.getTo();
            try {
                // The body's group_id takes priority over To. If the key is missing, optString
                // keeps To. If the body itself cannot be read, the exception is logged and To is
                // used.
                groupId = message.getJSONObjectAttribute(com.elteVia.logic.config.MsgConstants.ATTR_BODY).optString("group_id", groupId);
            } catch (Exception e) {
                Logger.logException(e);
            }
            // Passed no callback, so nothing here waits for the result.
            GroupManager.getGroupInfo(groupId, null);
        }
    }
}
