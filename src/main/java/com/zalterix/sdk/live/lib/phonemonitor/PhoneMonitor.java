/*
 * Singleton that reports telephone call events to registered listeners through a broadcast
 * receiver that is registered while at least one listener exists. An outgoing-call broadcast
 * notifies listeners at once. Any other phone-state broadcast registers the PhoneStateListener
 * with TelephonyManager, and that listener notifies listeners when the call state reaches IDLE.
 * The OFFHOOK and RINGING states are only printed to standard output.
 */
package com.zalterix.sdk.live.lib.phonemonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class PhoneMonitor {
    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;
    public static final int STATUS_UNKNOWN = 3;
    /**
     * The call codes start at 0x1001, which keeps them apart from the 0 to 3 network status values
     * declared above.
     */
    public static final int PHONE_STATUS_OUTGOING_CALL = 0x1001;//拨打电话

    public static final int PHONE_STATUS_CALL_IDLE = 0x1002;
    public static final int PHONE_STATUS_CALL_OFFHOOK = 0x1003;//接电话
    public static final int PHONE_STATUS_CALL_RINGING = 0x1004;//响铃

    public interface OnPhoneStatusChangedListener {

        /**
         * Both delivery paths in this class pass PHONE_STATUS_OUTGOING_CALL as the status.
         */
        void onStatusChanged(int status);
    }


    private static final String TAG = "PhoneMonitor";
    private static PhoneMonitor mInstance;
    private ConnectivityManager mConnectivityManager;
    private int mNetStatus = STATUS_NO_NETWORK;

    private List<OnPhoneStatusChangedListener> mListeners = new ArrayList<>();

    private final Context mContext;

    private PhoneMonitor(Context context) {
        mContext = context;
        init(context);
    }

    /**
     * As in the network monitor, the first Context is kept and later ones are ignored.
     */
    public static PhoneMonitor getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PhoneMonitor.class) {
                if (mInstance == null) {
                    mInstance = new PhoneMonitor(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册拨打电话监听器
     */
    public void registerPhoneStatusChangeListener(OnPhoneStatusChangedListener listener) {
        // A single filter covers both the outgoing-call and the phone-state actions. It is
        // registered only when the list goes from empty to one listener.
        if (listener != null && !mListeners.contains(listener)) {
            if (mListeners.isEmpty()) {
                IntentFilter filter = new IntentFilter(
                        Intent.ACTION_NEW_OUTGOING_CALL);
                filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                mContext.registerReceiver(mReceiver, filter);
            }
            mListeners.add(listener);
        }
    }

    /**
     * 移除拨打监听器
     */
    public void removePhoneStatusChangeListener(OnPhoneStatusChangedListener listener) {
        // The receiver is unregistered with the last listener; any exception from
        // unregisterReceiver is silently dropped.
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
            if (mListeners.isEmpty() && mReceiver != null) {
                try {
                    mContext.unregisterReceiver(mReceiver);
                } catch (Exception e) {
                }
            }
        }
    }


    private void init(Context context) {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    private PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Only CALL_STATE_IDLE reaches listeners; OFFHOOK and RINGING only print.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //挂断
                    for (OnPhoneStatusChangedListener l : mListeners) {
                        l.onStatusChanged(PHONE_STATUS_OUTGOING_CALL);
                    }
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                    System.out.println("接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃:来电号码
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
            }
        }
    };


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Outgoing calls are reported straight from the broadcast, without consulting
            // TelephonyManager.
            if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                for (OnPhoneStatusChangedListener l : mListeners) {
                    l.onStatusChanged(PHONE_STATUS_OUTGOING_CALL);
                }
            } else {
                // 监听通话状态在 IDLE、RINGING、OFFHOOK 之间的变化
                TelephonyManager telManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                // Each phone-state broadcast passes the same PhoneStateListener instance to listen
                // with LISTEN_CALL_STATE. Call-state changes then arrive through
                // onCallStateChanged, not through this receiver.
                telManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);//监听电话的状态
            }

        }
    };


}
