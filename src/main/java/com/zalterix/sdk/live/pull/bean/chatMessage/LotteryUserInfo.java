/*
 * Read-only holder for one lottery user; there are no setters, so a name or avatar missing from
 * the message stays null for every reader.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * A user in a lottery (an attendee or a winner): the name shown and the avatar's address.
 */
public class LotteryUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickName;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
