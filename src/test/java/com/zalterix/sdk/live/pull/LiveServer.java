/*
 * Starting a LiveServer also points the live library's URL config at its live path, so every live
 * API request the tested code sends is answered by this local server.
 */
package com.zalterix.sdk.live.pull;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.live.lib.LiveUrlOption;
import com.zalterix.sdk.live.pull.http.UrlConfig;

import java.io.IOException;

/** The shared LocalServer as the live server: the live library's address is its /live/. */
public class LiveServer extends LocalServer {
    public LiveServer() throws IOException {
        LiveUrlOption option = new LiveUrlOption();
        option.setApiUrl(url() + "live/");
        UrlConfig.initUrl(option);
    }
}
