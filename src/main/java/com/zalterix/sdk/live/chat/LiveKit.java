package com.zalterix.sdk.live.chat;

import com.zalterix.sdk.live.chat.chatMessage.UserIdentity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live chat's entry: connects the chat with the user's token and tells the host's chat
 * status listeners each change of the connection.
 */
public class LiveKit {
    private static final List<LiveChatStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();

    private static UserInfo currentUser;
    private static int userLevel;
    private static UserIdentity userIdentity;
    private static String currentChatRoomId;

    private LiveKit() {
    }

    public static void registerLiveChatStatusListener(LiveChatStatusListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterLiveChatStatusListener(LiveChatStatusListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    /** Connects the chat; the listeners hear CONNECTED, TOKEN_INCORRECT or the error's name. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                notifyChatStatus("CONNECTED");
                callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                notifyChatStatus(errorCode.name());
                callback.onError(errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                notifyChatStatus("TOKEN_INCORRECT");
                callback.onTokenIncorrect();
            }
        });
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setUserLevel(int level) {
        userLevel = level;
    }

    public static void setUserIdentity(UserIdentity identity) {
        userIdentity = identity;
    }

    /** Joins the chat room; the room is kept as the one messages go to once joined. */
    public static void joinChatRoom(final String chatRoomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        RongIMClient.joinChatRoom(chatRoomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                currentChatRoomId = chatRoomId;
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /** Sends a text to the joined chat room; false when no room is joined or it was not sent. */
    public static boolean sendMessage(String content) {
        return currentChatRoomId != null && RongIMClient.sendChatRoomMessage(currentChatRoomId, content);
    }

    static void notifyChatStatus(String status) {
        for (LiveChatStatusListener listener : STATUS_LISTENERS) {
            listener.onChatStatusChanged(status);
        }
    }
}
