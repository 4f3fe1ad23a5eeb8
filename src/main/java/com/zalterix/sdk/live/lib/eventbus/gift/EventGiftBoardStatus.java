/*
 * An immutable event whose single flag subscribers read through isShow.
 */
package com.zalterix.sdk.live.lib.eventbus.gift;

/**
 * Sent when the gift board opens (show true) or closes.
 */
public class EventGiftBoardStatus {
    private final boolean show;

    public EventGiftBoardStatus(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
