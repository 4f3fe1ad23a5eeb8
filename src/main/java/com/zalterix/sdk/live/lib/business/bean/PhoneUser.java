package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * The phone number bound to a live user.
 */
public class PhoneUser implements Serializable {
    private static final long serialVersionUID = 1L;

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
}
