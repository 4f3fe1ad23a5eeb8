/*
 * Runs on the main looper, so every callback method is invoked on the UI thread, whatever thread
 * sent the android.os.Message. Messages are sorted by the chat message's text alone.
 */
package com.zalterix.sdk.live.pull.manager;

import android.os.Handler;
import android.os.Looper;

import com.zalterix.sdk.live.chat.model.NoticeInfo;
import com.zalterix.sdk.live.chat.util.LiveSendMessageHelper;
import com.zalterix.sdk.live.pull.bean.LiveUserInfo;

import io.rong.imlib.model.Message;

/**
 * Takes the live chat room's messages (LiveKit hands them as the Message's obj) to a pull view on
 * the main thread: a viewer's coming and going updates the header and shows in the chat, a
 * notice updates the notice, any other message shows in the chat.
 */
public class LiveMessageHandler extends Handler {
    static final String JOIN_ROOM = LiveSendMessageHelper.JOIN_ROOM_MESSAGE;
    static final String EXIT_ROOM = LiveSendMessageHelper.EXIT_ROOM_MESSAGE;
    /**
     * A notice's text follows this prefix, and only the part after it is shown. For example,
     * "notice:Doors open" gives "Doors open".
     */
    static final String NOTICE_PREFIX = "notice:";

    public interface LiveMessageHandlerCallBack {
        void addUiMessage(Message message);

        void updateNoticeView(NoticeInfo noticeInfo);

        void updateLiveHeaderView(LiveUserInfo userInfo, boolean isJoin);
    }

    private final LiveMessageHandlerCallBack callBack;

    public LiveMessageHandler(LiveMessageHandlerCallBack callBack) {
        super(Looper.getMainLooper());
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Anything posted here that is not a chat Message is dropped silently.
        if (!(msg.obj instanceof Message)) {
            return;
        }
        Message message = (Message) msg.obj;
        // Null content is treated as empty text, so it falls through to the plain chat path.
        String content = message.getContent() == null ? "" : message.getContent();
        if (content.startsWith(NOTICE_PREFIX)) {
            // The time is when the notice is handled on this device, not a time carried by the
            // message.
            callBack.updateNoticeView(new NoticeInfo(content.substring(NOTICE_PREFIX.length()), System.currentTimeMillis()));
            return;
        }
        if (JOIN_ROOM.equals(content) || EXIT_ROOM.equals(content)) {
            // Only the sender's id and name are known here, so the avatar is null. The boolean is
            // true for a join and false for an exit.
            callBack.updateLiveHeaderView(new LiveUserInfo(message.getSenderUserId(), message.getSenderName(), null),
                    JOIN_ROOM.equals(content));
        }
        // Join and exit messages also reach this line, so they appear in the chat as well as the
        // header.
        callBack.addUiMessage(message);
    }
}
