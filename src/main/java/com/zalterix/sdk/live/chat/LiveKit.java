package com.zalterix.sdk.live.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live chat's entry: the host's chat status listeners, told each change of the chat
 * connection.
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

    static void notifyChatStatus(String status) {
        for (LiveChatStatusListener listener : STATUS_LISTENERS) {
            listener.onChatStatusChanged(status);
        }
    }
}
