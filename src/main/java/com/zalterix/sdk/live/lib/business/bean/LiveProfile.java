/*
 * The name and avatar address of a live-room person, with getters only, so both stay null unless
 * the fields are filled by other means.
 */
package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * A person's profile in a live room as the chat announces it: the name and the avatar's address.
 */
public class LiveProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickName;
    private String avatarUrl;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
