/*
 * Helpers for the moments screens. getProtoPrm parses an H5 call's param JSON, and the one-key
 * version reads a string from it. Others give the screen density, show or hide the soft keyboard,
 * and find the device's local IPv4 address. None of them throws for bad input: malformed JSON, a
 * missing view or a failed network lookup gives an empty or neutral result.
 */
package com.zalterix.goldteam.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Small helpers of the moments screens: the parameters of an H5 protocol call, the screen
 * density, the soft keyboard and the device's IP address.
 */
public class AppCommonDateUtils {

    /** The param JSON of an H5 protocol call; empty when missing or malformed. */
    public static JSONObject getProtoPrm(String param) {
        // Null or empty text gives an empty object instead of a parse error.
        if (TextUtils.isEmpty(param)) return new JSONObject();
        try {
            return new JSONObject(param);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** One string value of an H5 protocol call's param JSON; "" when missing or malformed. */
    public static String getProtoPrm(String param, String key) {
        // Non-string values are returned as text, for example 5 becomes "5".
        return getProtoPrm(param).optString(key, "");
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * A null view is ignored, so this can be called before a view exists.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        if (view == null) return;
        // Focuses the view first, because the keyboard is only shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The Wi-Fi address when on Wi-Fi, else the first IPv4 address of the device's interfaces. */
    @SuppressWarnings("deprecation")
    public static String getLocalIpAddress(Context context) {
        try {
            // Uses the application context for the Wi-Fi service, so no activity is held.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.isWifiEnabled() && wifi.getConnectionInfo() != null) {
                int ip = wifi.getConnectionInfo().getIpAddress();
                // An address of 0 means Wi-Fi is on but not connected, and the search falls back
                // to the interfaces.
                if (ip != 0) {
                    // The int holds the lowest byte first. For example, 0x0100A8C0 gives
                    // 192.168.0.1. The mask keeps each byte in 0 to 255 even after the
                    // sign-extending shift.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
            // The first non-loopback IPv4 address wins, in the order the interfaces are listed.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address to report
        }
        // Errors, including a null interface list, end here with an empty string.
        return "";
    }
}
