/*
 * Fixed once built by the three-argument constructor. The empty constructor leaves all three
 * fields null, and there are no setters, so such an instance is filled only by writing its fields
 * directly.
 */
package com.zalterix.sdk.live.pull.bean;

import java.io.Serializable;

/**
 * A viewer who came into or left the live room: their id, name and picture.
 */
public class LiveUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String avatarUrl;

    public LiveUserInfo() {
    }

    public LiveUserInfo(String userId, String userName, String avatarUrl) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
