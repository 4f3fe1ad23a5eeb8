/*
 * Called by PicCaptcha from either dialog button with a non-null bean.
 */
package com.zenletix.module.play.captcha;

/** Told the outcome of a picture captcha. */
public interface PicCaptchaListener {
    void onVerifyCallback(PicCaptchaBean picCaptchaBean);
}
