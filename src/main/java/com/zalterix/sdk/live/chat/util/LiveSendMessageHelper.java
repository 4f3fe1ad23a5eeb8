package com.zalterix.sdk.live.chat.util;

import com.zalterix.sdk.live.chat.LiveKit;
import com.zalterix.sdk.live.chat.model.GiftModel;

/**
 * Messages the viewer sends to the live chat room.
 */
public class LiveSendMessageHelper {
    static final String JOIN_ROOM_MESSAGE = "joined the room";

    private LiveSendMessageHelper() {
    }

    /** Tells the room that the current user has come in. */
    public static boolean sendJoinRoomMessage() {
        return LiveKit.sendMessage(JOIN_ROOM_MESSAGE);
    }

    /** Tells the room that the current user sent giftCount of the gift. */
    public static boolean sendGiftMessage(GiftModel giftModel, int giftCount) {
        return LiveKit.sendMessage("gift:" + giftModel.getPid() + "x" + giftCount);
    }
}
