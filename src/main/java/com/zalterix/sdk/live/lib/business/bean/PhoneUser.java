package com.zalterix.sdk.live.lib.business.bean;

import java.io.Serializable;

/**
 * The phone number bound to a live user.
 */
public class PhoneUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
