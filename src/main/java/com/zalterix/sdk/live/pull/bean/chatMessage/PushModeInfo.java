/*
 * Read-only holder of a push switch message, handed on inside PushModeUpdateEvent.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * The host switched the push (or a guest came in): the session, its orientation
 * (sessionLandscape "2" = portrait push) and the host.
 */
public class PushModeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String sessionLandscape;
    private String hostId;
    /**
     * A primitive, so a message without this field reads as false, the same as no guest entering.
     */
    private boolean guestEnter;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionLandscape() {
        return sessionLandscape;
    }

    public String getHostId() {
        return hostId;
    }

    public boolean isGuestEnter() {
        return guestEnter;
    }
}
