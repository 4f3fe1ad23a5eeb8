/*
 * Builds, shows and returns a dialog that cannot be cancelled, so the user must pick one of its
 * two buttons. The positive button is the continue action and the negative button is the stop
 * action.
 */
package com.zalterix.sdk.course.bplayer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.zalterix.sdk.course.bplayer.R;

/**
 * The player's prompt before it plays on mobile data: continue (right) or stop (left).
 */
public class DialogUtils {

    public static AlertDialog showFlowPromptDialog(Context context, final View.OnClickListener rightListener, final View.OnClickListener leftListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.course_videoplay_msg_mobile_network)
                .setCancelable(false)
                .create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.course_videoplay_btn_continue_play), (d, which) -> {
            if (rightListener != null) {
                // The dialog's own button is passed as the clicked view, so callers get a View
                // even though the click comes from the dialog. The dialog closes itself after
                // either button.
                rightListener.onClick(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.course_videoplay_btn_stop_play), (d, which) -> {
            if (leftListener != null) {
                leftListener.onClick(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            }
        });
        dialog.show();
        return dialog;
    }
}
