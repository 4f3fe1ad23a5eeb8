/*
 * Holds the token pair that HttpAPI.getNewRCToken answers, and the same shape nested as
 * LiveJoinInfo's user; absent strings stay null.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean;

import java.io.Serializable;

/**
 * The live server's answer with the user's chat token (token) and live-server token (zhiboToken).
 */
public class RCTokenInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    private String zhiboToken;
    /**
     * A primitive, so a missing level reads as 0.
     */
    private int level;

    public String getToken() {
        return token;
    }

    public String getZhiboToken() {
        return zhiboToken;
    }

    /** The viewer's level in the chat. */
    public int getLevel() {
        return level;
    }
}
