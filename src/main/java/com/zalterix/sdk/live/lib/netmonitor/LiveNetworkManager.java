/*
 * A lazily created singleton over NetworkMonitor, which it fetches from LiveLibManager's context
 * on each use. Status questions ask the monitor every time. Change notices come to
 * onStatusChanged, which turns the new and old status into one call on the single registered
 * listener.
 */
package com.zalterix.sdk.live.lib.netmonitor;

import com.zalterix.sdk.live.lib.LiveLibManager;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

/**
 * The network as the live screens see it (on the library's context): whether there is one, whether
 * it is the mobile network, and one listener told each change.
 */
public class LiveNetworkManager {
    private static LiveNetworkManager instance;

    private NetworkManagerListener listener;
    /**
     * Created once so that register and remove hand the monitor the same object; writing
     * this::onStatusChanged at each call would make a different instance.
     */
    private final NetworkMonitor.OnNetworkStatusChangedListener statusListener = this::onStatusChanged;

    private LiveNetworkManager() {
    }

    public static synchronized LiveNetworkManager getInstance() {
        if (instance == null) {
            instance = new LiveNetworkManager();
        }
        return instance;
    }

    private NetworkMonitor monitor() {
        return NetworkMonitor.getInstance(LiveLibManager.getContext());
    }

    public boolean isNetWorkAvailable() {
        return monitor().populateNetworkStatus() != NetworkMonitor.STATUS_NO_NETWORK;
    }

    /** The connection now; OUTAGE while the live screens see no network. */
    public CommitteeNetworkStatus getCurrentNetworkStatus() {
        if (!isNetWorkAvailable()) {
            return CommitteeNetworkStatus.OUTAGE;
        }
        // NetWorkUtils gives only the type of a live connection; having no network is decided by
        // the monitor.
        return NetWorkUtils.getInstance(LiveLibManager.getContext()).nowNetStatus(LiveLibManager.getContext());
    }

    public boolean isMobileNetwork() {
        return monitor().populateNetworkStatus() == NetworkMonitor.STATUS_MOBILE;
    }

    /** Replaces the listener registered before. */
    public void registerNetworkManagerListener(NetworkManagerListener listener) {
        this.listener = listener;
        monitor().registerNetworkStatusChangeListener(statusListener);
    }

    public void unregisterNetworkManagerListener() {
        listener = null;
        monitor().removeNetworkStatusChangeListener(statusListener);
    }

    private void onStatusChanged(int status, int oldStatus) {
        // Read once into a local, so an unregister on another thread between the check and the
        // call cannot turn it null.
        NetworkManagerListener l = listener;
        if (l == null) {
            return;
        }
        if (status == NetworkMonitor.STATUS_NO_NETWORK) {
            l.onNetworkDisconnected();
        } else if (status == NetworkMonitor.STATUS_WIFI) {
            // The old status picks the call: Wi-Fi after mobile gives onMobile2Wifi, and Wi-Fi
            // after no network, or after Wi-Fi, gives onWifiOpened.
            if (oldStatus == NetworkMonitor.STATUS_MOBILE) {
                l.onMobile2Wifi();
            } else {
                l.onWifiOpened();
            }
        } else if (status == NetworkMonitor.STATUS_MOBILE) {
            if (oldStatus == NetworkMonitor.STATUS_WIFI) {
                l.onWifi2Mobile();
            } else {
                l.onMobileNetworkOpened();
            }
        }
    }
}
