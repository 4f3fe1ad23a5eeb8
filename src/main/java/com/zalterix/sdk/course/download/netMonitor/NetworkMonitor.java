package com.zalterix.sdk.course.download.netMonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalterix.sdk.course.lib.utils.CourseLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 网络状态监听器
 *
 */

public class NetworkMonitor {

    private static final String TAG = NetworkMonitor.class.getSimpleName();

    /**
     * 当前无网络连接
     */
    public static final int STATUS_NO_NETWORK = 0;
    /**
     * 当前是Wifi网络
     */
    public static final int STATUS_WIFI = 1;
    /**
     * 当前是移动网络
     */
    public static final int STATUS_MOBILE = 2;
    /**
     * 当前是未知网络
     */
    public static final int STATUS_UNKNOWN = 3;

    private final Context mContext;

    /**
     * Last status seen; init fills it, so a broadcast that repeats this status notifies nobody.
     */
    private int mNetStatus = STATUS_NO_NETWORK;

    private ConnectivityManager mConnectivityManager;

    private static NetworkMonitor mInstance = null;

    private List<OnNetworkStatusChangedListener> mListeners = new ArrayList<OnNetworkStatusChangedListener>();

    /**
     * 获取NetworkMonitor单例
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
     * 注册网络连接状态改变的监听
     */
    public void registerNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        // Null and duplicate listeners are ignored. The receiver is registered only when the first
        // listener is added, so it is not registered twice.
        if (listener == null || mListeners.contains(listener)) return;
        if (mListeners.isEmpty()) {
            IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mReceiver, filter);
        }
        mListeners.add(listener);
    }

    /**
     * 取消监听
     */
    public void removeNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        // Unknown listeners are ignored; the receiver is unregistered only when the last listener
        // leaves.
        if (!mListeners.contains(listener)) return;
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            if (mReceiver != null) {
                try {
                    // 如果执行到这里没找到广播接收器，将会抛出IllegalArgumentException，需要捕获
                    mContext.unregisterReceiver(mReceiver);
                } catch (Exception e) {
                    CourseLogUtil.e(TAG,"removeNetworkStatusChangeListener-e: ",e);
                }
            }
        }
    }

    private NetworkMonitor(Context context) {
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        if (mConnectivityManager == null)
            mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetStatus = populateNetworkStatus();
    }

    /**
     * 网络连接状态改变的监听器
     */
    public static interface OnNetworkStatusChangedListener {
        /**
         * 该方法运行在UI线程中
         *
         * @param newStatus 新的网络状态
         * @param oldStatus 旧的网络状态
         */
        public void onStatusChanged(int newStatus, int oldStatus);
    }

    private boolean isNetStatusChanged() {
        int newNetStatus = populateNetworkStatus();
        if (mNetStatus != newNetStatus) {
            mNetStatus = newNetStatus;
            return true;
        }
        return false;
    }

    /**
     * 返回当前网络状态
     *
     * @return 网络状态代码
     * @see #STATUS_MOBILE
     * @see #STATUS_WIFI
     * @see #STATUS_NO_NETWORK
     * @see #STATUS_UNKNOWN
     */
    private int populateNetworkStatus() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // Wimax and ethernet count as STATUS_WIFI, every mobile subtype as STATUS_MOBILE, and
            // any other connected type as STATUS_UNKNOWN.
            switch (networkInfo.getType()) {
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
        } else {
            // An active network that is not yet connected is reported as no network.
            return STATUS_NO_NETWORK;
        }
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The old status must be read before isNetStatusChanged overwrites mNetStatus, or
            // listeners would receive the new value twice.
            final int prevStatus = mNetStatus;
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                    && isNetStatusChanged()) {
                // Listeners run only when the status code differs; moving from one wifi network to
                // another gives 1 then 1 and no callback.
                for (OnNetworkStatusChangedListener listener : new ArrayList<OnNetworkStatusChangedListener>(mListeners)) {
                    listener.onStatusChanged(mNetStatus, prevStatus);
                }
            }
        }
    };

}
