package com.zenletix.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

import org.json.JSONException;

/**
 * Web-view bridge callbacks for the enclosing activity; every override runs the base handling
 * first, then logs, so default protocol behaviour is kept.
 */
class CommonHalfMeetingActivity$1 extends OnProxyCallBack {
    final CommonHalfMeetingActivity this$0;

    CommonHalfMeetingActivity$1(CommonHalfMeetingActivity this$0) {
        this.this$0 = this$0;
    }

    public void proxyCallBack(View webView, ProtocolModel protocolModel) throws JSONException {
        super.proxyCallBack(webView, protocolModel);
        Log.e("Tag", "--proxyCallBack--: " + protocolModel.toString());
    }

    public void biz_util_open(View webView, ProtocolModel protocolModel) throws JSONException {
        super.biz_util_open(webView, protocolModel);
        Log.e("Tag", "--biz_util_open--: " + protocolModel.toString());
    }

    public void biz_util_openlink(View webView, ProtocolModel protocolModel) throws JSONException {
        super.biz_util_openlink(webView, protocolModel);
        Log.e("Tag", "--biz_util_openlink--: " + protocolModel.toString());
        // The "url" value is read from the call's parameter JSON and handed to
        // InnerWebViewActivity unchanged; no check is made here for a missing or empty value.
        String url = this.this$0.getJsonValue(protocolModel.getParam(), "url");
        Intent intent = new Intent(this.this$0, InnerWebViewActivity.class);
        intent.putExtra("url", url);
        this.this$0.startActivity(intent);
    }
}
