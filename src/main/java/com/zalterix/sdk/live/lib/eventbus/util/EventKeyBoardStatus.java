/*
 * An immutable event whose one flag, read through isShow, carries the keyboard state.
 */
package com.zalterix.sdk.live.lib.eventbus.util;

/**
 * Sent when the soft keyboard comes up (show true) or goes down.
 */
public class EventKeyBoardStatus {
    private final boolean show;

    public EventKeyBoardStatus(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
