/*
 * Relays a payment message from the shop page to one listener held in a shared singleton.
 * setOnPayListener must come before callBackPaymsg, and a later registration replaces the earlier
 * one.
 */
package com.zalterix.sdk.meeting.logic;

/**
 * Hands the payment message of the meeting-room shop page to the app's payment handler. With no
 * handler registered nothing is paid.
 */
public class PayLogic {
    private static PayLogic ins;
    private OnPayListener onPayListener;

    public interface OnPayListener {
        void onPay(String payMessage);
    }

    public static synchronized PayLogic getIns() {
        if (ins == null) {
            ins = new PayLogic();
        }
        return ins;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /** @return false when no payment handler took the message */
    public boolean callBackPaymsg(String payMessage) {
        if (onPayListener == null) {
            return false;
        }
        // The listener runs on the caller's thread, and true is returned once it returns.
        onPayListener.onPay(payMessage);
        return true;
    }
}
