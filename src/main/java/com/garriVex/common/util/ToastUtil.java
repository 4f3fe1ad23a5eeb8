package com.garriVex.common.util;

import android.view.Gravity;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.ui.util.UiThreadUtil;

public class ToastUtil {
    private static final String TAG = "ToastUtil";

    private ToastUtil() {
    }

    public static void showErrorToast(int errorCode) {
        showToast(ErrorConfig.getErrorContent(errorCode));
    }

    public static void showToast(final String msg) {
        showToast(msg, 0);
    }

    /**
     * Messages rejected by CommonUtil.isValid are logged and then dropped. Display is posted
     * through UiThreadUtil, so callers on any thread may use it.
     */
    public static void showToast(final String msg, int area) {
        Logger.v(TAG, "showErrorToast : " + msg);
        if (!CommonUtil.isValid(msg)) {
            return;
        }
        UiThreadUtil.post(() -> com.zalterix.sdk.ui.util.ToastUtil.showToast(IMLibManager.getContext(), msg, Gravity.CENTER, area));
    }
}
