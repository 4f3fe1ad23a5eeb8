/*
 * Asks the IM server to read a web page for a shared link. getWebInfo checks the url and sends it
 * as {"url": ...} in a POST with the owner's token. The caller's callback goes to RESTClient
 * unwrapped, so the caller gets the raw response text, the error code and onFinish directly.
 */
package com.elteVia.manager.server;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web pages read by the IM server (for shared links): the server's extract service answers
 * the page's title, summary and pictures as JSON (WebCrawlInfo), which goes to onSuccess as text.
 */
public class WebManager {

    public static void getWebInfo(String url, AsyncCallback callback) {
        // An invalid url fails at once with EC_CLIENT_UNKNOWN, and nothing is sent.
        if (!CommonUtil.isValid(url)) {
            if (callback != null) {
                callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                callback.onFinish();
            }
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("url", url);
        } catch (JSONException e) {
            // the key is never null
        }
        // Mode 0 is POST.
        RequestBody request = new RequestBody(0, NetConfig.getWebCrawlUrl(), body.toString(), callback);
        request.addCustomHeaders(NetConfig.SOURCE, Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }
}
