/*
 * Shows a three-choice dialog for a homework draft and returns it. showConfirm inflates the layout
 * and puts in the title if one is given. It wires each button to dismiss the dialog and then call
 * the matching CallBackListener method, and it shows the dialog itself.
 */
package com.zenletix.mentoring.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.listener.CallBackListener;

/**
 * Asked when a learner leaves a homework draft: keep it (save), throw it away (delete), or stay
 * (cancel). The pick goes to the CallBackListener and the dialog closes.
 */
public class SaveOrDeleteDialog {

    private final Context context;

    private SaveOrDeleteDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns a new object each call. Nothing is shared between calls.
     */
    public static SaveOrDeleteDialog getInstance(Context context) {
        return new SaveOrDeleteDialog(context);
    }

    /** An empty title leaves the dialog's own question. */
    public Dialog showConfirm(String title, final CallBackListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.mentoring_layout_dialog_save_or_delete, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.mentoring_dialog_message)).setText(title);
        }
        view.findViewById(R.id.mentoring_dialog_save).setOnClickListener(v -> {
            // Each handler dismisses before calling back, so the callback runs with the dialog
            // already closed. listener must not be null, or the click throws.
            dialog.dismiss();
            listener.onSave();
        });
        view.findViewById(R.id.mentoring_dialog_delete).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDelete();
        });
        view.findViewById(R.id.mentoring_dialog_negative).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        // Unlike the builder dialogs, this one shows itself before it is returned.
        dialog.show();
        return dialog;
    }
}
