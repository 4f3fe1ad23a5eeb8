/* Stand-in for ToastUtils (com.hjq.toast), which no registry here serves: shows a plain Toast, in the custom layout set with setView when there is one (its text goes into the view with id android:id/message, else its first TextView). */
package com.hjq.toast;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;
    private static int sLayoutId;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void show(CharSequence text) {
        if (sApplication == null || text == null) return;
        cancel();
        // This stub shows the toast on the calling thread, so Toast.makeText needs a Looper there.
        // The library posts the toast to the main thread, so it can be called from any thread.
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(sApplication).inflate(sLayoutId, null);
            TextView message = findText(view);
            if (message != null) message.setText(text);
            toast.setView(view);
        }
        sToast = toast;
        toast.show();
    }

    private static TextView findText(View view) {
        View byId = view.findViewById(android.R.id.message);
        if (byId instanceof TextView) return (TextView) byId;
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = findText(group.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    public static void show(int stringId) {
        if (sApplication != null) show(sApplication.getString(stringId));
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
