/*
 * One shared instance maps the active network to a CommitteeNetworkStatus and passes each change
 * on to its listeners. The first getInstance call with a context fixes the application context.
 * The first listener added after that registers a NetWorkStatueService for connectivity
 * broadcasts, and the receiver calls back into notifyStatus. Listeners are kept in a copy-on-write
 * list, so they can be added or removed while a notification runs.
 */
package com.zalterix.sdk.networkstate.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zalterix.sdk.networkstate.listener.CommitteeNetworkListener;
import com.zalterix.sdk.networkstate.receiver.NetWorkStatueService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the current connection and tells the added listeners when it changes.
 */
public class NetWorkUtils {

    private static NetWorkUtils instance;

    /**
     * Set by the first getInstance call with a context and never replaced; until it is set, no
     * receiver can be registered and nowNetStatus(null) returns NO_NETWORK.
     */
    private Context appContext;
    /**
     * notifyStatus iterates a snapshot of this list, so a listener that removes itself inside
     * statusChanged does not disturb the loop.
     */
    private final List<CommitteeNetworkListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Registered at most once, on the application context, so one receiver serves every listener.
     */
    private NetWorkStatueService receiver;

    private NetWorkUtils() {
    }

    /**
     * The one instance; a non-null context is kept (its application context) for the first
     * context-less calls.
     */
    public static synchronized NetWorkUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NetWorkUtils();
        }
        // Later contexts never replace the first one, and the application context is preferred, so
        // no activity is held.
        if (context != null && instance.appContext == null) {
            instance.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    /**
     * The connection now, read from the given context (or the kept one).
     */
    public CommitteeNetworkStatus nowNetStatus(Context context) {
        // The caller's context wins; the kept one is used only for a null argument.
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return CommitteeNetworkStatus.NO_NETWORK;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return CommitteeNetworkStatus.NO_NETWORK;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return CommitteeNetworkStatus.NO_NETWORK;
        }
        if (!info.isConnected()) {
            return CommitteeNetworkStatus.OUTAGE;
        }
        // Ethernet is reported as WIFI as well.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return CommitteeNetworkStatus.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes are grouped into 2G and 3G. Any other subtype, LTE and unknown
            // included, reads as MOBILE, whose value is "4g".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return CommitteeNetworkStatus.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return CommitteeNetworkStatus.MOBILE_3G;
                default:
                    return CommitteeNetworkStatus.MOBILE;
            }
        }
        // A connected network of any other type, such as Bluetooth or VPN, ends up as MOBILE_WAP.
        return CommitteeNetworkStatus.MOBILE_WAP;
    }

    /**
     * Adds a listener; the first one starts watching connectivity broadcasts.
     */
    public void addNetworkListener(CommitteeNetworkListener listener) {
        // A null listener or one already added is ignored, so each listener hears every change
        // only once.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // When no application context is kept yet, the listener is stored, but no receiver starts
        // until a later add finds a context.
        if (receiver == null && appContext != null) {
            receiver = new NetWorkStatueService();
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void removeNetworkListener(CommitteeNetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener the given status.
     */
    public void notifyStatus(CommitteeNetworkStatus status) {
        for (CommitteeNetworkListener l : listeners) {
            l.statusChanged(status);
        }
    }
}
