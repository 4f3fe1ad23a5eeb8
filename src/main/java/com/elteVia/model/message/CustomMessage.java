/*
 * Shared helpers for the app's message kinds. isType compares the type attribute, and getBody
 * reads the body attribute. create builds a text send message that carries both attributes. put
 * fills JSON without checked exceptions. Subclasses fill their body with put and pass it to
 * create.
 */
package com.elteVia.model.message;

import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the app's own kinds on top of a Hyphenate text message: the kind goes into the
 * ext attribute MsgConstants.ATTR_TYPE, the content as JSON into ATTR_BODY, and the text body
 * holds what clients without the kind show.
 */
abstract class CustomMessage {

    static boolean isType(EMMessage message, int type) {
        // A null message gives false; a message without the attribute is read as -1 and compared
        // with type.
        return message != null && message.getIntAttribute(MsgConstants.ATTR_TYPE, -1) == type;
    }

    /** The body JSON of a message, an empty object when it has none. */
    static JSONObject getBody(EMMessage message) {
        try {
            return message.getJSONObjectAttribute(MsgConstants.ATTR_BODY);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    static EMMessage create(int type, JSONObject body, String showText, String to, EMMessage.ChatType chatType) {
        // A null text becomes "". The chat type is set explicitly, so the same builder makes
        // single or group messages.
        EMMessage message = EMMessage.createTxtSendMessage(showText == null ? "" : showText, to);
        message.setChatType(chatType);
        message.setAttribute(MsgConstants.ATTR_TYPE, type);
        message.setAttribute(MsgConstants.ATTR_BODY, body);
        return message;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // keys are never null
        }
    }
}
