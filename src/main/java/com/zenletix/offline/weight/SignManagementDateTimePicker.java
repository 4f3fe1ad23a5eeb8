/*
 * Replaces the base picker's cancel handling with a call to an optional listener; super.onCancel
 * is not called, so only the listener reacts.
 */
package com.zenletix.offline.weight;

import android.app.Activity;

import cn.qqtheme.framework.picker.DateTimePicker;

/**
 * The date-and-time picker of the sign-in settings; its cancel button (labelled "clear") is
 * reported to the cancel listener.
 */
public class SignManagementDateTimePicker extends DateTimePicker {

    public interface OnCancelListener {
        void onCancel();
    }

    private OnCancelListener onCancelListener;

    public SignManagementDateTimePicker(Activity activity, int mode) {
        super(activity, mode);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected void onCancel() {
        // With no listener set, a cancel does nothing here.
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }
}
