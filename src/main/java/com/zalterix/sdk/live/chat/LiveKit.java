package com.zalterix.sdk.live.chat;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live chat's entry: connects the chat with the user's token and tells the host's chat
 * status listeners each change of the connection.
 */
public class LiveKit {
    private static final List<LiveChatStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();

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

    static void notifyChatStatus(String status) {
        for (LiveChatStatusListener listener : STATUS_LISTENERS) {
            listener.onChatStatusChanged(status);
        }
    }
}
