package com.privalio.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.privalio.R;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.ErrorConfig;
import com.elteVia.ui.util.UiThreadUtil;

/**
 * Shows messages as centered toasts with the app's custom layout; every call can come from any
 * thread.
 */
public class ToastUtil {

    private static final String TAG = ToastUtil.class.getSimpleName();

    private ToastUtil() {
    }

    public static void showToast(int errorCode) {
        // Error codes are turned into text through ErrorConfig with the application context.
        showToast(ErrorConfig.getErrorContent(IMLibManager.getContext(), errorCode));
    }

    public static void showToast(String clientErrorMessage) {
        showToast(clientErrorMessage, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(int errorCode) {
        showToast(ErrorConfig.getErrorContent(IMLibManager.getContext(), errorCode));
    }

    /**
     * The message is logged on the calling thread; building and showing the toast is posted to the
     * UI thread.
     */
    public static void showToast(final String clientErrorMessage, final int duration) {
        Logger.v(TAG, "showToast : " + clientErrorMessage);
        UiThreadUtil.post(() -> {
            Toast toast = Toast.makeText(IMLibManager.getContext(), clientErrorMessage, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LayoutInflater inflate = (LayoutInflater)
                    IMLibManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.im_toast_bg_layout, null);
            // The inflated layout replaces the default toast view, so the text must also be set on
            // its toast_textview.
            toast.setView(v);
            TextView tv = (TextView) toast.getView()
                    .findViewById(R.id.toast_textview);
            tv.setText(clientErrorMessage);
            toast.show();
        });
    }

}
