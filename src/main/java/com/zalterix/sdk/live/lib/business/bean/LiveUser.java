/*
 * A bean for the live user, with plain getters and setters over identity, points, type, server
 * token and sign-in source. Reference fields stay null, ints stay 0 and booleans stay false until
 * set. Two setters write the points field, and the WeChat and phone sign-in records hang off
 * nested objects.
 */
package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * The user watching a live class: who they are, their points for gifts, their type, the token of
 * the live server (zhiboToken) and how they came in (registered here, or a live-platform user).
 */
public class LiveUser implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Serializing a LiveUser with a non-null wxLoginInfo or phoneUser needs those types to be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private WXLoginInfo wxLoginInfo;

    private String userId;
    private String userName;
    private String userLoginName;
    private String userAvatar;
    /**
     * Written by both setUserPoints and setUserPrdPoints.
     */
    private int userPoints;
    private int userType;
    /**
     * Null until set, so callers that need the token must check for null first.
     */
    private String zhiboToken;
    /**
     * Both flags default to false, which reads as neither a live-platform user nor one who came
     * through registration.
     */
    private boolean ljLiveUser;
    private boolean fromRegister;
    private String checkMsg;
    private PhoneUser phoneUser;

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

    public int getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(int userPoints) {
        this.userPoints = userPoints;
    }

    /** The points the live options hand over: the same points the gift board shows. */
    public void setUserPrdPoints(int userPrdPoints) {
        // Writes the same field as setUserPoints, so the last call wins: setUserPoints(10)
        // followed by setUserPrdPoints(25) leaves getUserPoints at 25.
        this.userPoints = userPrdPoints;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getZhiboToken() {
        return zhiboToken;
    }

    public void setZhiboToken(String zhiboToken) {
        this.zhiboToken = zhiboToken;
    }

    public boolean isLjLiveUser() {
        return ljLiveUser;
    }

    public void setLjLiveUser(boolean ljLiveUser) {
        this.ljLiveUser = ljLiveUser;
    }

    public boolean isFromRegister() {
        return fromRegister;
    }

    public void setFromRegister(boolean fromRegister) {
        this.fromRegister = fromRegister;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(String checkMsg) {
        this.checkMsg = checkMsg;
    }

    public PhoneUser getPhoneUser() {
        return phoneUser;
    }

    public void setPhoneUser(PhoneUser phoneUser) {
        // Stores the reference as given, so changes made later to that PhoneUser show through this
        // user.
        this.phoneUser = phoneUser;
    }

    /** The user's WeChat sign-in, when the user signed in or bound with WeChat. */
    public WXLoginInfo getWxLoginInfo() {
        return wxLoginInfo;
    }

    public void setWxLoginInfo(WXLoginInfo wxLoginInfo) {
        this.wxLoginInfo = wxLoginInfo;
    }
}
