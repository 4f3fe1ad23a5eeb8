/*
 * Receives the results WeChat sends back. onCreate hands the launching intent to a WeChat API
 * object for WXLogic.APP_ID, which calls onReq or onResp on this activity, and then the activity
 * finishes at once. Requests from WeChat are ignored, and every response goes to
 * WXLoginManager.onResp.
 */
package com.zenletix.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalterix.sdk.live.pull.manager.WXLoginManager;

import io.bravitra.starfish.logic.thirdparty.weixin.WXLogic;

/**
 * Where WeChat brings its answers back (the WeChat open SDK opens the app's
 * wxapi.WXEntryActivity): a sign-in answer goes on to WXLoginManager.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXLogic.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXLoginManager.onResp(resp);
    }
}
