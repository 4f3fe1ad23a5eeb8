/*
 * Builds the member-added message from userId and name pairs. createMsg writes them as a "users"
 * array of {id, name} objects. The visible text comes from getShowText: the names joined with ", "
 * and put into a localized tip.
 */
package com.elteVia.model.message;

import com.elteVia.IMLibManager;
import com.elteVia.R;
import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users were added to a group (MsgConstants.MSG_TYPE_GROUP_MEMBER_ADD): their ids and names;
 * the text body says who joined.
 */
public class GroupMemberAddMessage extends CustomMessage {

    /**
     * A LinkedHashMap keeps the order in which users were added. Adding an id again replaces its
     * name and keeps its first position.
     */
    private final Map<String, String> users = new LinkedHashMap<>();

    public static boolean isMe(EMMessage message) {
        return isType(message, MsgConstants.MSG_TYPE_GROUP_MEMBER_ADD);
    }

    public GroupMemberAddMessage addUsers(String userId, String name) {
        users.put(userId, name);
        return this;
    }

    public Map<String, String> getUsers() {
        return users;
    }

    public String getShowText() {
        // Users "Ann" and "Bo" give "Ann, Bo"; with no users the names are "".
        StringBuilder names = new StringBuilder();
        for (String name : users.values()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(name);
        }
        // Without a context from IMLibManager, only the bare names are returned, with no tip text.
        if (IMLibManager.getContext() == null) {
            return names.toString();
        }
        // The joined names fill the format argument of the IM_CHAT_GROUP_MEMBER_JOIN_TIP_1 string.
        return String.format(IMLibManager.getContext().getString(R.string.IM_CHAT_GROUP_MEMBER_JOIN_TIP_1), names);
    }

    public EMMessage createMsg(String to, EMMessage.ChatType chatType) {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> entry : users.entrySet()) {
            JSONObject user = new JSONObject();
            put(user, "id", entry.getKey());
            put(user, "name", entry.getValue());
            array.put(user);
        }
        JSONObject body = new JSONObject();
        put(body, "users", array);
        // The visible text is computed when the message is built, so users added later are not in
        // it.
        return create(MsgConstants.MSG_TYPE_GROUP_MEMBER_ADD, body, getShowText(), to, chatType);
    }
}
