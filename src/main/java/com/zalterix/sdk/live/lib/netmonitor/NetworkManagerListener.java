/*
 * LiveNetworkManager calls one method for each status transition, and only the registered listener
 * hears them.
 */
package com.zalterix.sdk.live.lib.netmonitor;

/**
 * Told how the network changed during a live class.
 */
public interface NetworkManagerListener {
    /** Wi-Fi came after no network. */
    void onWifiOpened();

    /** The mobile network came after no network. */
    void onMobileNetworkOpened();

    void onNetworkDisconnected();

    void onWifi2Mobile();

    void onMobile2Wifi();
}
