package com.zalterix.sdk.share.global;

/**
 * Told how a share went. onclick comes first, when a place is chosen in the share window;
 * then onResult (with onSuccess) when it was handed over, or onError or onCancel.
 */
public class ShareCallBack {

    public void onclick(int position, SHARE_TYPE type) {
    }

    public void onResult(SHARE_TYPE type) {
    }

    public void onSuccess(SHARE_TYPE type) {
    }

    public void onError(SHARE_TYPE type, Throwable throwable) {
    }

    public void onCancel(SHARE_TYPE type) {
    }
}
