/*
 * Read-only holder of one pushed status message. A missing status or landscape reads as 0, which
 * matches none of the named values (started, ended or portrait push).
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * The live room's status as the server pushes it: status (1 the stream started, 3 it ended), the
 * session and host, and the push orientation (landscape 2 = portrait push).
 */
public class LiveRoomStatusInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;
    private String sessionId;
    private String hostId;
    private int landscape;

    public int getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getHostId() {
        return hostId;
    }

    public int getLandscape() {
        return landscape;
    }
}
