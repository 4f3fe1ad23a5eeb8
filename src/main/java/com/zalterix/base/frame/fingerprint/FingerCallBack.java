package com.zalterix.base.frame.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

/**
 * 指纹登录回调
 */
public class FingerCallBack extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Called once the session has stopped for good; errMsgId 7 only logs, and no other error code
     * does anything.
     */
    @Override
    public void onAuthenticationError(int errMsgId,
                                      CharSequence errString) {
        //7：尝试次数过多，指纹被锁定
        if (errMsgId == 7) {
            Log.e(errString+"");
        }
    }

    /**
     * A finger was read but did not match; scanning continues, so this can fire several times per
     * session.
     */
    @Override
    public void onAuthenticationFailed() {
        Log.e("指纹认证失败，请再试一次");
        Alert.getInstance().showToast("指纹认证失败，请再试一次");
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId,
                                     CharSequence helpString) {
        //helpString就是失败的信息提示
        Log.e("指纹错误:" + helpString);
        // The help text comes from the system, so the toast wording depends on the device's
        // language.
        Alert.getInstance().showToast("指纹错误:" + helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        Log.e("认证完成:" + result);
    }
}
