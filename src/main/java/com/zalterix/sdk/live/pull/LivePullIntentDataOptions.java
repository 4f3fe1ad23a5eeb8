/*
 * Settable holder with no checks. Every String may stay null and userPoint defaults to 0, so the
 * reader must handle missing values. Being Serializable, the whole object can travel as one Intent
 * extra.
 */
package com.zalterix.sdk.live.pull;

import java.io.Serializable;

/**
 * What a host passes to LivePullManager.intentToLjLive to open a live room: the room (code,
 * play password, LjCode) and the user who watches.
 */
public class LivePullIntentDataOptions implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after fields are added, instead of
     * failing on a mismatch with a computed id.
     */
    private static final long serialVersionUID = 1L;

    private String liveRoomCode;
    private String livePlayPwd;
    private String liveLjCode;
    /**
     * The watching user's identity and profile fields follow; they are stored as given, without
     * trimming or validation.
     */
    private String userId;
    private String userName;
    private String userLoginName;
    private String userAvatar;
    private int userPoint;
    private String mobile;
    private String checkMsg;

    public String getLiveRoomCode() {
        return liveRoomCode;
    }

    public void setLiveRoomCode(String liveRoomCode) {
        this.liveRoomCode = liveRoomCode;
    }

    public String getLivePlayPwd() {
        return livePlayPwd;
    }

    public void setLivePlayPwd(String livePlayPwd) {
        this.livePlayPwd = livePlayPwd;
    }

    public String getLiveLjCode() {
        return liveLjCode;
    }

    public void setLiveLjCode(String liveLjCode) {
        this.liveLjCode = liveLjCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }
}
