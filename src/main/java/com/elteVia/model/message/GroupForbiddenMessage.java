/*
 * Builds the group-forbidden command: createMsg writes group_id and forbidden into the body, with
 * an empty visible text. MessageManager.receiveCmdMsg reads only group_id from it and fetches the
 * group again, falling back to the message's To when group_id is missing.
 */
package com.elteVia.model.message;

import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * Command that a group's members may or may not write any more
 * (MsgConstants.CMD_TYPE_GROUP_FORBIDDEN): the group id and the new state.
 */
public class GroupForbiddenMessage extends CustomMessage {

    private boolean forbidden;
    /**
     * Kept non-null by setGroupID, so the body always holds a group_id string, "" if none was set.
     */
    private String groupID = "";

    public static boolean isMe(EMMessage message) {
        return isType(message, MsgConstants.CMD_TYPE_GROUP_FORBIDDEN);
    }

    public GroupForbiddenMessage setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
        return this;
    }

    public GroupForbiddenMessage setGroupID(String groupID) {
        this.groupID = groupID == null ? "" : groupID;
        return this;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public String getGroupID() {
        return groupID;
    }

    public EMMessage createMsg(String to, EMMessage.ChatType chatType) {
        JSONObject body = new JSONObject();
        put(body, "group_id", groupID);
        put(body, "forbidden", forbidden);
        return create(MsgConstants.CMD_TYPE_GROUP_FORBIDDEN, body, "", to, chatType);
    }
}
