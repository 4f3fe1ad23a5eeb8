/*
 * Hooks dismiss so that a set listener runs first, on every dismiss, before the dialog leaves the
 * screen.
 */
package com.ixranix.justmoment.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that tells its listener before it goes away, so the caller can hide the soft keyboard
 * while the input field is still on screen.
 */
public class MyDialog extends Dialog {

    private OnBeforeDismissListener onBeforeDismissListener;

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
        this.onBeforeDismissListener = onBeforeDismissListener;
    }

    @Override
    public void dismiss() {
        // This runs before super.dismiss, while the window and its views are still attached.
        // Dialog.cancel also ends in dismiss, so a back-key close reaches here too.
        if (onBeforeDismissListener != null) {
            onBeforeDismissListener.onDismiss();
        }
        super.dismiss();
    }

    /** Called just before the dialog is dismissed. */
    public interface OnBeforeDismissListener {
        void onDismiss();
    }
}
