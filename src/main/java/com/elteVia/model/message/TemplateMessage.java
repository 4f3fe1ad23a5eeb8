/*
 * Gives read-only access to the body of template messages. isMe checks the type attribute, and
 * each getter pulls one field from the body JSON, with a fallback when the field is missing or
 * holds another kind of value.
 */
package com.elteVia.model.message;

import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A message the content service sends (MsgConstants.MSG_TYPE_TEMPLATE_MSG): its template type,
 * the content as a JSON object or array, and the text to show for it.
 */
public class TemplateMessage extends CustomMessage {

    public static boolean isMe(EMMessage message) {
        return isType(message, MsgConstants.MSG_TYPE_TEMPLATE_MSG);
    }

    /** The template type, -1 when there is none. */
    public static int getTemplateType(EMMessage message) {
        return getBody(message).optInt("template_type", -1);
    }

    /**
     * The content is either an object or an array, so for a given body at most one of these two
     * getters returns non-null. A body without "content" gives null from both.
     */
    public static JSONObject getTemplateContentJsonObject(EMMessage message) {
        return getBody(message).optJSONObject("content");
    }

    public static JSONArray getTemplateContentJsonArray(EMMessage message) {
        return getBody(message).optJSONArray("content");
    }

    public static String getTemplateShowText(EMMessage message) {
        return getBody(message).optString("show_text", "");
    }
}
