/*
 * Process-wide singleton that sorts the active connection into no network, Wi-Fi-like, mobile or
 * unknown, and tells listeners when that class changes. The status is computed once in the
 * constructor to give a baseline. A CONNECTIVITY_ACTION receiver is registered only while at least
 * one listener exists. On each broadcast it recomputes the status, compares it with the cached
 * mNetStatus and, only when they differ, calls every listener with the new and old values.
 */
package com.zalterix.sdk.live.lib.netmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    private static final String TAG = "NetworkMonitor";

    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;
    public static final int STATUS_UNKNOWN = 3;

    public interface OnNetworkStatusChangedListener {

        void onStatusChanged(int status, int oldStatus);
    }


    private static NetworkMonitor mInstance;
    private ConnectivityManager mConnectivityManager;
    /**
     * The cached status is written only by init and isNetStatusChanged, and is the reference for
     * the next comparison.
     */
    private int mNetStatus = STATUS_NO_NETWORK;

    private List<OnNetworkStatusChangedListener> mListeners = new ArrayList<>();

    private final Context mContext;

    private NetworkMonitor(Context context) {
        mContext = context;
        init(context);
    }

    /**
     * The Context from the first call is kept for the life of the process, and Contexts passed
     * later are ignored.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NetworkMonitor.class) {
                if (mInstance == null) {
                    mInstance = new NetworkMonitor(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册网络状态监听器
     */
    public void registerNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        // A null or already-registered listener is ignored. The receiver is registered only when
        // the list goes from empty to one listener, so it is registered once.
        if (listener != null && !mListeners.contains(listener)) {
            if (mListeners.isEmpty()) {
                IntentFilter filter = new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(mReceiver, filter);
            }
            mListeners.add(listener);
        }
    }

    /**
     * 移除网络状态监听器
     */
    public void removeNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        // The receiver is unregistered when the last listener leaves; an exception from
        // unregisterReceiver is logged instead of thrown.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
            if (mListeners.isEmpty() && mReceiver != null) {
                try {
                    mContext.unregisterReceiver(mReceiver);
                } catch (Exception e) {
                    Log.e(TAG, "removeNetworkStatusChangeListener--", e);
                }
            }
        }
    }


    private void init(Context context) {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // Setting the baseline here means the first broadcast compares against the real starting
        // state, not the STATUS_NO_NETWORK default.
        mNetStatus = populateNetworkStatus();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The old value must be read before isNetStatusChanged overwrites mNetStatus.
            int oldStatus = mNetStatus;
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 当前网络是否发生改变
                boolean result = isNetStatusChanged();
                if (result) {
                    // Iterating a copy lets a listener remove itself inside its callback without a
                    // ConcurrentModificationException.
                    for (OnNetworkStatusChangedListener l : new ArrayList<OnNetworkStatusChangedListener>(mListeners)) {
                        l.onStatusChanged(mNetStatus, oldStatus);
                    }
                }

            }
        }
    };


    /**
     * 判断当前网络状态是否发生改变
     */
    private boolean isNetStatusChanged() {
        // For example, if the cached value is STATUS_WIFI (1) and mobile data is now active (2),
        // mNetStatus becomes 2, true is returned, and listeners receive (2, 1).
        int status = populateNetworkStatus();
        if (mNetStatus != status) {
            mNetStatus = status;
            return true;
        }
        return false;
    }

    public int populateNetworkStatus() {
        // 确认实时是否连接到网络
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        // A missing or unconnected active network gives STATUS_NO_NETWORK. WiMAX and Ethernet
        // count as STATUS_WIFI, and types such as Bluetooth or VPN give STATUS_UNKNOWN.
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            switch (mNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                    return STATUS_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return STATUS_MOBILE;
                default:
                    return STATUS_UNKNOWN;
            }
        }
        return STATUS_NO_NETWORK;
    }

}
