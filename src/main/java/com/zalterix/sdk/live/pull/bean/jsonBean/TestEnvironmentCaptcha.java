/*
 * Holds the answer of HttpAPI.fetchPhoneCaptcha on a test server; captcha stays null when the
 * server leaves it out.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean;

import java.io.Serializable;

/**
 * The SMS code as a test server answers it, so the code field can be filled without a phone.
 */
public class TestEnvironmentCaptcha implements Serializable {
    private static final long serialVersionUID = 1L;

    private String captcha;

    public String getCaptcha() {
        return captcha;
    }
}
