/*
 * Registered with LiveKit, which calls every registered listener with names such as CONNECTED,
 * TOKEN_INCORRECT, LOGOUT or a RongIMClient error code's name.
 */
package com.zalterix.sdk.live.chat;

/**
 * Told when the live chat's connection changes (connected, connecting, cut off, signed in
 * elsewhere). The status is the chat connection's status name.
 */
public interface LiveChatStatusListener {
    void onChatStatusChanged(String status);
}
