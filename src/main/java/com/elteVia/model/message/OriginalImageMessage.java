/*
 * Tags an existing picture message as one sent in full size and reads that tag back. createMsg
 * writes a type attribute and a JSON body holding the size, and the static getters read these back
 * from any message.
 */
package com.elteVia.model.message;

import com.elteVia.logic.config.MsgConstants;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

/**
 * Marks an image message as sent in full size (MsgConstants.MSG_TYPE_ORIGINAL_IMAGE), with the
 * file size in bytes.
 */
public class OriginalImageMessage extends CustomMessage {

    /**
     * Size in bytes. It stays 0 unless setFileSize is called before createMsg, and that 0 is then
     * written into the body.
     */
    private long fileSize;

    public static boolean isMe(EMMessage message) {
        return isType(message, MsgConstants.MSG_TYPE_ORIGINAL_IMAGE);
    }

    public static long getFileSize(EMMessage message) {
        return getBody(message).optLong("file_size", 0);
    }

    public OriginalImageMessage setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public EMMessage createMsg(EMMessage imageMessage) {
        JSONObject body = new JSONObject();
        put(body, "file_size", fileSize);
        imageMessage.setAttribute(MsgConstants.ATTR_TYPE, MsgConstants.MSG_TYPE_ORIGINAL_IMAGE);
        imageMessage.setAttribute(MsgConstants.ATTR_BODY, body);
        return imageMessage;
    }
}
