/*
 * Process-wide holder of the IClient transport and of a stored token-valid flag. getInstance
 * creates the one instance lazily under the class lock. setClient must run before any request can
 * go out.
 */
package com.elteVia.logic.client;

import com.elteVia.logic.client.model.IClient;
import com.elteVia.logic.client.model.RequestBody;

import io.bravitra.starfish.logic.config.PrefConfig;

/**
 * Sends the REST requests of the Hyphenate-based IM library through the client set at start
 * (IMOkHttpClient), and keeps whether the backend token is valid.
 */
public class RESTClient {

    private static RESTClient restClient;
    private IClient client;

    public static synchronized RESTClient getInstance() {
        if (restClient == null) {
            restClient = new RESTClient();
        }
        return restClient;
    }

    public void setClient(IClient value) {
        client = value;
    }

    public boolean isTokenValid() {
        // Read from PrefConfig, so the flag outlives the process; it is false until setTokenValid
        // has been called.
        return PrefConfig.getBoolean("hx_is_token_valid", false);
    }

    public void setTokenValid(boolean tokenValid) {
        PrefConfig.setBoolean("hx_is_token_valid", tokenValid);
    }

    /** Until setClient is called, requests are dropped without any callback. */
    public void sendRequest(RequestBody requestBody) {
        if (client != null) {
            client.sendRequest(requestBody);
        }
    }
}
