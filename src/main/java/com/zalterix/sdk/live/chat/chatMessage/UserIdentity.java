/*
 * Chat user kinds in the live room; VIEWER is the only constant.
 */
package com.zalterix.sdk.live.chat.chatMessage;

/**
 * Who a chat user is in the live room; the live pull screens join as viewers.
 */
public enum UserIdentity {
    VIEWER
}
