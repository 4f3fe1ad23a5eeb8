/*
 * Carries the viewer's chat permission flag as received; it stays a String, so checks compare
 * text, and it is null when never set.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * Whether the viewer may speak in the chat: speakStatus "1" allowed, "0" silenced.
 */
public class LiveViewerSpeakStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String speakStatus;

    public String getSpeakStatus() {
        return speakStatus;
    }
}
