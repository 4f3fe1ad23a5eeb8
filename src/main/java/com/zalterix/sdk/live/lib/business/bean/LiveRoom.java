/*
 * A bean for the room a user enters: roomId, sessionId and sessionName, playPwd and ljCode. Each
 * is a plain getter and setter pair with no checks, so unset fields stay null. As a Serializable
 * object, it keeps every field, the play password included, when it is passed between screens or
 * written out.
 */
package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * The live room a user enters: its code (room id), the session of the room, its play password and
 * LjCode.
 */
public class LiveRoom implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roomId;
    private String sessionId;
    private String sessionName;
    private String playPwd;
    private String ljCode;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getPlayPwd() {
        return playPwd;
    }

    public void setPlayPwd(String playPwd) {
        this.playPwd = playPwd;
    }

    public String getLjCode() {
        return ljCode;
    }

    public void setLjCode(String ljCode) {
        this.ljCode = ljCode;
    }
}
