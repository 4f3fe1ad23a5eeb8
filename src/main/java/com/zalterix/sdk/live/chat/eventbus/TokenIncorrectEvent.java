package com.zalterix.sdk.live.chat.eventbus;

/**
 * Sent when the chat token stays refused after every retry: the user must sign in again.
 */
public class TokenIncorrectEvent {
}
