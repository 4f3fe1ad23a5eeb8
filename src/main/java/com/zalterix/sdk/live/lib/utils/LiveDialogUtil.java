/*
 * Turns the module's dialog builders into platform AlertDialogs. A resource id of 0 leaves the
 * title or message out, or gives a button the platform's default label. Every button dismisses its
 * dialog before calling the listener, so a listener can open another dialog straight away. Each
 * method returns the shown dialog so the caller can dismiss it from code.
 */
package com.zalterix.sdk.live.lib.utils;

import android.app.AlertDialog;
import android.app.Dialog;

import com.zalterix.sdk.live.lib.helper.SingleButtonDialogBuilder;
import com.zalterix.sdk.live.lib.helper.TwoButtonDialogBuilder;
import com.zalterix.sdk.live.lib.ui.listener.OnSingleButtonClickListener;
import com.zalterix.sdk.live.lib.ui.listener.OnTwoButtonClickListener;

/**
 * The dialogs of the live screens. They can only be closed by their button.
 */
public class LiveDialogUtil {
    private LiveDialogUtil() {
    }

    /** Shows the dialog; the listener (may be null) hears the button after the dialog closes. */
    public static Dialog showSingleButtonDialog(SingleButtonDialogBuilder builder, final OnSingleButtonClickListener listener) {
        // Back presses and outside touches can't close the dialog, so only a button click reaches
        // the listener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.getContext()).setCancelable(false);
        // Resource ids are never 0, so 0 marks a title or message that was not set.
        if (builder.getTitle() != 0) {
            dialog.setTitle(builder.getTitle());
        }
        if (builder.getContent() != 0) {
            dialog.setMessage(builder.getContent());
        }
        // With no button text set, the button gets the platform's OK label.
        dialog.setPositiveButton(builder.getButtonText() != 0 ? builder.getButtonText() : android.R.string.ok,
                (d, which) -> {
                    // The dialog is dismissed first, so the listener runs with it already closed.
                    d.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                });
        // show() builds the dialog, shows it and returns it in one step.
        return dialog.show();
    }

    /** Shows the dialog; the listener (may be null) hears which button after the dialog closes. */
    public static Dialog showTwoButtonDialog(TwoButtonDialogBuilder builder, final OnTwoButtonClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.getContext()).setCancelable(false);
        if (builder.getTitle() != 0) {
            dialog.setTitle(builder.getTitle());
        }
        if (builder.getContent() != 0) {
            dialog.setMessage(builder.getContent());
        }
        // Left is the negative button, labelled Cancel by default, and right is the positive
        // button, labelled OK by default; the platform decides where each one is placed.
        dialog.setNegativeButton(builder.getLeftButtonText() != 0 ? builder.getLeftButtonText() : android.R.string.cancel,
                (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                });
        dialog.setPositiveButton(builder.getRightButtonText() != 0 ? builder.getRightButtonText() : android.R.string.ok,
                (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onRightClick();
                    }
                });
        return dialog.show();
    }
}
