/*
 * Holds a WeChat sign-in result as a read-only value with getters only. It has the same user
 * fields as PhoneUser plus unionId, but no phone number and nothing that can be changed once it is
 * built.
 */
package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * A WeChat sign-in of a live user: the live server's user for it and the WeChat union id.
 */
public class WXLoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String nickName;
    private String avatarUrl;
    private String zhiboToken;
    private String unionId;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getZhiboToken() {
        return zhiboToken;
    }

    public String getUnionId() {
        return unionId;
    }
}
