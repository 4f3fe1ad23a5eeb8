/*
 * Shows a toast, either short at the default place or at a given gravity with its length picked
 * from a millisecond duration.
 */
package com.zalterix.sdk.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast at a given place, shown long for durations over two seconds.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static Toast showToast(Context context, String text, int gravity, int durationMs) {
        // Toast has only two lengths, so durationMs just picks between them: 2000 gives
        // LENGTH_SHORT and 2001 gives LENGTH_LONG.
        Toast t = Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        t.setGravity(gravity, 0, 0);
        t.show();
        return t;
    }

    public static Toast showToast(Context context, String text) {
        Toast t = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        t.show();
        return t;
    }
}
