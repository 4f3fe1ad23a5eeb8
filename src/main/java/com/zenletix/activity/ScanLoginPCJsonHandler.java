package com.zenletix.activity;

import com.zalterix.http.JsonHttpHandler;
import com.zenletix.module.login.activity.ScanLoginPCActivity;

/**
 * Holds the activity passed in so responses can reach it.
 */
class	ScanLoginPCJsonHandler	extends	JsonHttpHandler{
    final ScanLoginPCActivity outer;

    ScanLoginPCJsonHandler(ScanLoginPCActivity outer) {
        this.outer = outer;
    }
    /**
     * Adds nothing beyond the parent's handling of a success response.
     */
    @Override
    public void onSuccess(int statusCode, String responseString) {
        super.onSuccess(statusCode, responseString);
    }
}
