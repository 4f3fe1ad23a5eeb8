package com.zalterix.sdk.live.pull.http;

import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.http.LiveHttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live pull server's interfaces, under UrlConfig's address.
 */
public class HttpAPI {
    private static final String RC_TOKEN = "user/rctoken";

    private static HttpAPI instance;

    private HttpAPI() {
    }

    public static synchronized HttpAPI getInstance() {
        if (instance == null) {
            instance = new HttpAPI();
        }
        return instance;
    }

    /** A header sent with every later request (the live token, for one). */
    public void setHttpHeader(String name, String value) {
        LiveHttpClient.setHttpHeader(name, value);
    }

    /** Asks for a new chat token of the user (answered as RCTokenInfo). */
    public void getNewRCToken(LiveUser liveUser, AsyncCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        if (liveUser != null) {
            params.put("userId", liveUser.getUserId());
            params.put("userName", liveUser.getUserName());
        }
        LiveHttpClient.get(UrlConfig.getApiUrl() + RC_TOKEN, params, callback);
    }
}
