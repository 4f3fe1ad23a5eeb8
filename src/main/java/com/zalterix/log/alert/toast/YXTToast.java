package com.zalterix.log.alert.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one showing.
 */
public class YXTToast {

    private static Toast toast;

    public static void showSingleToast(Context context, String msg) {
        if (context == null || msg == null) return;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
