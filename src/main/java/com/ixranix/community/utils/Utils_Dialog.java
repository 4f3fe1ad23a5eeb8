/*
 * Holds at most one progress dialog in a static field shared by every screen.
 * showCommitProgressDialog closes any earlier dialog before making a new one. setDialogText,
 * hideDialog and showDialog act on that one instance. dissmisCommitProgressDialog closes and
 * forgets it, and calls made after that find no dialog and do nothing. The two AlertDialog helpers
 * are independent of the field and keep no reference.
 */
package com.ixranix.community.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Dialogs of the community screens: the progress dialog of uploads and recordings (one at a
 * time, its text changed as the work goes on), the leave-without-saving confirmation and a
 * one-button notice.
 */
public class Utils_Dialog {
    private static final String TAG = "Utils_Dialog";
    /**
     * Null whenever no dialog has been made since the last dismiss; every method checks for that
     * before use.
     */
    private static ProgressDialog progressDialog;

    public static void showCommitProgressDialog(Context context, String message) {
        showCommitProgressDialog(context, message, true);
    }

    /** Shows the progress dialog with message, replacing one still open. */
    public static void showCommitProgressDialog(Context context, String message, boolean cancelable) {
        // Closing the old dialog first keeps only one on screen; an old one left open would lose
        // its only reference and could no longer be closed from here.
        dissmisCommitProgressDialog();
        // A finishing activity cannot show a window, so the method returns with the field already
        // null, and later text, hide or show calls are skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dissmisCommitProgressDialog() {
        // dismiss can throw when the window's activity is already gone; the error is logged and
        // the field is still cleared below.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.w(TAG, "dismiss progress dialog after its activity was destroyed", e);
        }
        progressDialog = null;
    }

    /** Changes the text of the progress dialog. */
    public static void setDialogText(String text) {
        if (progressDialog != null) progressDialog.setMessage(text);
    }

    /** Shows the progress dialog again (after hideDialog). */
    public static void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    /** Hides the progress dialog, keeping it for showDialog. */
    public static void hideDialog() {
        // hide keeps the dialog object, so setDialogText still works while it is hidden, and
        // showDialog brings it back with the new text.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.hide();
    }

    /** Asks whether to leave (message msgRes): OK closes the screen, cancel stays. */
    public static void showCommonDialog(final Context context, int okRes, int cancelRes, int msgRes) {
        new AlertDialog.Builder(context)
                .setMessage(msgRes)
                .setPositiveButton(okRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The screen is closed only when the context is an activity; with any
                        // other context the button just closes the dialog.
                        if (context instanceof Activity) ((Activity) context).finish();
                    }
                })
                .setNegativeButton(cancelRes, null)
                .show();
    }

    /** A notice (msgRes) with one button (btnRes) that closes it. */
    public static void showSingleBtnDialog(Context context, int btnRes, int msgRes) {
        new AlertDialog.Builder(context)
                .setMessage(msgRes)
                .setPositiveButton(btnRes, null)
                .show();
    }
}
