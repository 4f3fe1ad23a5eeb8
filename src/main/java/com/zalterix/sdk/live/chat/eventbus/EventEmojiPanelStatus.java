/*
 * An event that carries the emoji panel's state: show is fixed at construction and read only
 * through isShow.
 */
package com.zalterix.sdk.live.chat.eventbus;

/**
 * Sent when the chat input's emoji panel opens (show true) or closes.
 */
public class EventEmojiPanelStatus {
    private final boolean show;

    public EventEmojiPanelStatus(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
