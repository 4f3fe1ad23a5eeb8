/*
 * Data holder for the server's room description, with setters for only some fields. Missing ints
 * read as 0, and object fields such as ad and avatarStreamDetail may be null, so readers check
 * before use.
 */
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
    /**
     * 0 when unset, which differs from the portrait-push value 2.
     */
    private int landscape;
    /**
     * 0 when unset, which is not the live value 2.
     */
    private int streamStatus;
    private String chatroomId;
    private String attendeeId;
    /**
     * Settable, so the points can change after the detail is loaded.
     */
    private int userPoint;
    private String orgId;
    private String sessionName;
    /**
     * Null when the server sent no streams; check it before reading lines.
     */
    private StreamDetail avatarStreamDetail;
    private LiveAdInfo ad;
    /**
     * 0 when unset, which is not the silenced value 1.
     */
    private int privateSilent;
    private int baseMemberCount;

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

    /** The chat room of the session. */
    public String getChatroomId() {
        return chatroomId;
    }

    /** This viewer's attendee record in the session. */
    public String getAttendeeId() {
        return attendeeId;
    }

    /** The viewer's points in this room. */
    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    /** The organisation (tenant) of the room. */
    public String getOrgId() {
        return orgId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /** The host's streams: one entry a line, each with its audio and its video rates. */
    public StreamDetail getAvatarStreamDetail() {
        return avatarStreamDetail;
    }

    /** The room's advertisement, or null. */
    public LiveAdInfo getAd() {
        return ad;
    }

    public void setAd(LiveAdInfo ad) {
        this.ad = ad;
    }

    /** 1 when this viewer has been silenced on their own. */
    public int getPrivateSilent() {
        return privateSilent;
    }

    /** Added to the live member count shown in the room. */
    public int getBaseMemberCount() {
        return baseMemberCount;
    }
}
