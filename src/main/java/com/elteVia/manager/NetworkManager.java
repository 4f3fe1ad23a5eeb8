package com.elteVia.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;

public class NetworkManager {

    private static final String TAG = NetworkManager.class.getSimpleName();

    /**
     * Cached flags, false until updateNetworkStatus or a setter runs.
     */
    private static boolean isWifiConnected = false;

    private static boolean isGPRSConnected = false;

    public static boolean getIsWifiConnected() {
        return isWifiConnected;
    }

    public static void setIsWifiConnected(boolean isWifiConnected) {
        NetworkManager.isWifiConnected = isWifiConnected;
    }

    public static boolean getIsGPRSConnected() {
        return isGPRSConnected;
    }

    public static void setIsGPRSConnected(boolean isGPRSConnected) {
        NetworkManager.isGPRSConnected = isGPRSConnected;
    }

    /**
     * When the system returns null for a network type, that flag keeps its previous value instead
     * of being reset.
     */
    public static void updateNetworkStatus() {
        ConnectivityManager conMan = (ConnectivityManager) IMLibManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if(mobNetInfo != null) {
            Logger.d(TAG, "initial gprs, is connected:" + mobNetInfo.isConnected());
            setIsGPRSConnected(mobNetInfo.isConnected());
        }
        if(wifiInfo != null) {
            Logger.d(TAG, "initial wifi, is connected:" + wifiInfo.isConnected());
            setIsWifiConnected(wifiInfo.isConnected());
        }
    }
}
