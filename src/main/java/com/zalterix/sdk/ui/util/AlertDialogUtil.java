/*
 * Shows a one-button dialog through ConfirmDialogUtil and translates its callbacks: the single
 * button, which ConfirmDialogUtil treats as cancel, reports onSuccess here.
 */
package com.zalterix.sdk.ui.util;

import android.app.Dialog;
import android.content.Context;

import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;

/**
 * A message with one button; the button calls onSuccess.
 */
public class AlertDialogUtil {

    private final Context context;

    private AlertDialogUtil(Context context) {
        this.context = context;
    }

    public static AlertDialogUtil getInstance(Context context) {
        // Returns a new instance on every call, so nothing is shared between dialogs.
        return new AlertDialogUtil(context);
    }

    public Dialog showAlert(String title, String content, String btnName, boolean outsideCancel, final CallBackListener callBackListener) {
        ConfirmDialogUtil c = ConfirmDialogUtil.getInstance(context);
        Dialog d = c.showConfirm(title, content, new String[]{btnName}, outsideCancel, new CallBackListener() {
            @Override
            public void onFailure() {
                if (callBackListener != null) {
                    callBackListener.onSuccess();
                }
            }

            @Override
            public boolean isCanKeyBack() {
                // With no listener, back is allowed, since ConfirmDialogUtil consumes keys only
                // while isCanKeyBack is false.
                return callBackListener == null || callBackListener.isCanKeyBack();
            }
        });
        return d;
    }
}
