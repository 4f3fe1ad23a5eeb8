/*
 * Both entry points go through isAlive. A non-Activity context counts as alive when it is not
 * null, and an Activity only until it starts finishing or is destroyed.
 */
package com.zalterix.sparring.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Shows and closes dialogs only while their activity is alive, so no dialog is shown on, or
 * left behind by, a finishing activity.
 */
public class DialogControlShowUtil {

    private static boolean isAlive(Context context) {
        if (!(context instanceof Activity)) return context != null;
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Shows (isShow true) or dismisses the dialog when the activity is alive. */
    public static void controlDialogShow(Dialog dialog, Context context, boolean isShow) {
        if (dialog == null || !isAlive(context)) return;
        if (isShow) {
            // Checking isShowing first makes repeated show or dismiss calls do nothing.
            if (!dialog.isShowing()) dialog.show();
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void colseSomeDialog(Context context, Dialog dialog) {
        // Differs from controlDialogShow only in checking isShowing before checking the context.
        if (dialog == null || !dialog.isShowing()) return;
        if (isAlive(context)) {
            dialog.dismiss();
        }
    }
}
