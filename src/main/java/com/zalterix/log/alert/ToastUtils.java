package com.zalterix.log.alert;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes a toast for the caller to show (callers call show() on it).
 */
public class ToastUtils {

    public static Toast showToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
