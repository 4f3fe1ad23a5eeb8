/*
 * Overloads for short or long toasts, from text or from a string resource, all end in one method.
 * That method skips a null context or null text and shows the toast through the application
 * context.
 */
package com.zalterix.sdk.live.lib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the live screens.
 */
public class LiveToastUtil {

    public static void showToast(Context context, String text, int duration) {
        if (context != null && text != null) {
            // The application context keeps the toast from holding on to the calling activity.
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        }
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context != null) {
            // The resource is resolved with the caller's context before the text is passed on.
            showToast(context, context.getString(resId), duration);
        }
    }

    public static void showToast(Context context, String text) {
        // Without a duration, toasts are short.
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }
}
