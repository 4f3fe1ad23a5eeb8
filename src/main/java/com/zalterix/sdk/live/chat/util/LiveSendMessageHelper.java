/*
 * Builds the chat strings for the room and hands each one to LiveKit.sendMessage, returning its
 * boolean result. Join and gift messages are static; text, question and exit messages go through
 * INSTANCE.
 */
package com.zalterix.sdk.live.chat.util;

import com.zalterix.sdk.live.chat.LiveKit;
import com.zalterix.sdk.live.chat.model.GiftModel;

/**
 * Messages the viewer sends to the live chat room.
 */
public class LiveSendMessageHelper {
    public static final String JOIN_ROOM_MESSAGE = "joined the room";
    public static final String EXIT_ROOM_MESSAGE = "left the room";
    static final String QUESTION_PREFIX = "question:";

    public static final LiveSendMessageHelper INSTANCE = new LiveSendMessageHelper();

    private LiveSendMessageHelper() {
    }

    /** Tells the room that the current user has come in. */
    public static boolean sendJoinRoomMessage() {
        return LiveKit.sendMessage(JOIN_ROOM_MESSAGE);
    }

    /** Tells the room that the current user sent giftCount of the gift. */
    public static boolean sendGiftMessage(GiftModel giftModel, int giftCount) {
        // A gift with pid "rose" sent 3 times gives "gift:rosex3". A null giftModel throws a
        // NullPointerException here.
        return LiveKit.sendMessage("gift:" + giftModel.getPid() + "x" + giftCount);
    }

    /** Sends the viewer's text to the room. */
    public boolean sendTextMessage(String content) {
        return LiveKit.sendMessage(content);
    }

    /** Sends the viewer's question to the room, marked as a question. */
    public boolean sendQuestionMessage(String question) {
        // The prefix is joined with no space, so "why?" becomes "question:why?".
        return LiveKit.sendMessage(QUESTION_PREFIX + question);
    }

    /** Tells the room that the current user has gone. */
    public boolean sendExitRoomMessage() {
        return LiveKit.sendMessage(EXIT_ROOM_MESSAGE);
    }
}
