package com.zenletix.module.play.captcha;

import android.content.Context;

/**
 * Stands in for the picture captcha, an outside verification service (a web captcha the user
 * solves) that is not part of this build: no captcha can be shown, so every request is answered at
 * once as not solved (ret -1), and the caller sends no verification code.
 */
public class PicCaptcha {

    public static final int RET_UNAVAILABLE = -1;

    public static void show(Context context, PicCaptchaListener listener) {
        if (listener != null) {
            listener.onVerifyCallback(new PicCaptchaBean(RET_UNAVAILABLE, null, null, "captcha service not available"));
        }
    }
}
