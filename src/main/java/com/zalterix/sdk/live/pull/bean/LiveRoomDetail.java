package com.zalterix.sdk.live.pull.bean;

import java.io.Serializable;

/**
 * The live room's session as the server describes it: the session and its host, the push
 * orientation (landscape 2 = portrait push) and the stream status (2 = live).
 */
public class LiveRoomDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String hostId;
    private int landscape;
    private int streamStatus;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getLandscape() {
        return landscape;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public int getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
    }
}
