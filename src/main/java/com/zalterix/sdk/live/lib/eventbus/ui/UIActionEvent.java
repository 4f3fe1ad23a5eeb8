/*
 * An immutable event whose data is an untyped Object, so a subscriber checks actionType and then
 * casts data to whatever that action carries.
 */
package com.zalterix.sdk.live.lib.eventbus.ui;

/**
 * A user action on the live player's controls: its type ("rate_change", "line_change",
 * "audio_change" ...) and its value.
 */
public class UIActionEvent {
    private final String actionType;
    private final Object data;

    public UIActionEvent(String actionType, Object data) {
        this.actionType = actionType;
        this.data = data;
    }

    public String getActionType() {
        return actionType;
    }

    public Object getData() {
        return data;
    }
}
