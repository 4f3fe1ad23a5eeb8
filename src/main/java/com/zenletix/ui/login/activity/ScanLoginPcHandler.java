package com.zenletix.ui.login.activity;

import com.zenletix.module.login.activity.ScanLoginPCActivity;

import com.zalterix.http.JsonHttpHandler;

/**
 * Keeps a reference to the scan activity, though onSuccess only defers to the parent handler.
 */
class ScanLoginPcHandler extends JsonHttpHandler{
    final ScanLoginPCActivity activity;

    ScanLoginPcHandler(ScanLoginPCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        super.onSuccess(statusCode, responseString);
    }
}
