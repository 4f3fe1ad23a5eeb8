/*
 * Turns the telephony service's call-state callbacks into the four codes of OnCallStateListener
 * and hands them to the one listener given at construction. The inner PhoneStateListener keeps the
 * previous state, so an off-hook change can be told apart by what came before it. startListener
 * registers that object for call-state changes and stopListener unregisters the same object, so
 * the two are meant to be called as a pair around the time calls should be reported.
 */
package com.zenletix.module.exams.widget;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听电话: tells the exam page the phone's call state while it is open.
 * States: 0 hung up (idle), 1 answered, 2 dialling out, 3 ringing (with the caller's number).
 */
public class CallingStateListener {

    public interface OnCallStateListener {
        void onCallState(int state, String phoneNumber);
    }

    private final TelephonyManager telephonyManager;
    private final OnCallStateListener listener;
    /**
     * Starts idle, so an off-hook change seen before any ringing is reported as 2.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    notifyState(3, phoneNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Off the hook right after ringing is an answered call; otherwise a call out.
                    notifyState(lastState == TelephonyManager.CALL_STATE_RINGING ? 1 : 2, phoneNumber);
                    break;
                // Idle and any other state report 0.
                default:
                    notifyState(0, phoneNumber);
                    break;
            }
            // Stored after notifying, so the off-hook branch above still compares with the state
            // before this change.
            lastState = state;
        }
    };

    public CallingStateListener(Context context, OnCallStateListener listener) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.listener = listener;
    }

    private void notifyState(int state, String phoneNumber) {
        if (listener != null) {
            listener.onCallState(state, phoneNumber);
        }
    }

    public void startListener() {
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                // Without the phone-state permission calls are simply not seen.
            }
        }
    }

    public void stopListener() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
