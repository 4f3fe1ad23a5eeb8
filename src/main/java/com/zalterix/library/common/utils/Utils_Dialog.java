package com.zalterix.library.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.zalterix.sdk.course.bplayer.utils.DialogUtils;

/**
 * The older library's dialogs: a progress dialog while work runs, and the player's prompt before
 * it plays on mobile data.
 */
public class Utils_Dialog {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** The mobile-data prompt: the left button stops, the right one goes on playing. */
    public static void showFlowPromptDialog(Context context, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        DialogUtils.showFlowPromptDialog(context, rightListener, leftListener);
    }
}
