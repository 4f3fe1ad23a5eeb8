/*
 * Holds the phone sign-in result of a live user as a plain serializable value. The id, name and
 * picture have only getters, while the phone number and live token also have setters, so those two
 * can be changed on an object already built.
 */
package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * A live user signed in by phone: their id, name, picture, phone number and live token.
 */
public class PhoneUser implements Serializable {
    /**
     * Fixed at 1 so Java serialization keeps reading stored objects while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String nickName;
    private String avatarUrl;
    private String mobile;
    /** The live token the server gives the synced user. */
    private String zhiboToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZhiboToken() {
        return zhiboToken;
    }

    public void setZhiboToken(String zhiboToken) {
        this.zhiboToken = zhiboToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
