/*
 * Detects whether the device is on a carrier WAP mobile connection that needs the system's default
 * proxy, and opens HTTP connections through that proxy.
 */
package com.galleren.myvideo.traffic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;

/**
 * Mobile traffic helpers: on a China Unicom WAP access point (uniwap / 3gwap) connections must go
 * through the carrier's proxy, which the system names as the default proxy.
 */
public class TrafficUtil {

    /** True when the active network is a Unicom WAP mobile connection with a proxy set. */
    public static boolean getUnicomProxyAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Wi-Fi or any other non-mobile network never needs the proxy.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // For a mobile network, the extra info is the access point name.
        String apn = info.getExtraInfo();
        if (apn == null) {
            return false;
        }
        // Lower-cased with a fixed locale so the match doesn't depend on the device's language;
        // e.g. "UNIWAP" still matches.
        apn = apn.toLowerCase(Locale.US);
        return (apn.contains("uniwap") || apn.contains("3gwap"))
                && !TextUtils.isEmpty(android.net.Proxy.getDefaultHost());
    }

    /** Opens the connection through the carrier's proxy. */
    public static HttpURLConnection getUnicomProxyConnection(Context context, URL url) throws IOException {
        String host = android.net.Proxy.getDefaultHost();
        int port = android.net.Proxy.getDefaultPort();
        // Without a usable host and port, the connection is opened without a proxy.
        if (TextUtils.isEmpty(host) || port <= 0) {
            return (HttpURLConnection) url.openConnection();
        }
        // An HTTP proxy at the system's default host and port.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
        return (HttpURLConnection) url.openConnection(proxy);
    }
}
