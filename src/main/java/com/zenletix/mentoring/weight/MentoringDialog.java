/*
 * Builds the shared two-button dialog from a layout with a message and two buttons. Message and
 * listeners are set on the Builder first. createTwoButtonDialog then inflates the layout, wires
 * the buttons and keeps the new dialog for getDialog. It does not show the dialog, and the buttons
 * do not close it on their own.
 */
package com.zenletix.mentoring.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenletix.mentoring.R;

/**
 * The mentoring screens' confirmation dialog: a message with a cancel and an OK button.
 */
public class MentoringDialog {

    public static class Builder {
        private final Context context;
        private String message;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        /**
         * Replaced on every createTwoButtonDialog call, so getDialog returns the most recent one.
         */
        private Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveClickListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeClickListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /** The dialog made by createTwoButtonDialog, or null before. */
        public Dialog getDialog() {
            return dialog;
        }

        public Dialog createTwoButtonDialog() {
            View view = LayoutInflater.from(context).inflate(R.layout.mentoring_layout_dialog_two_button, null);
            ((TextView) view.findViewById(R.id.mentoring_dialog_message)).setText(message);
            // A listener left unset clears the button's handler, so the click does nothing. To
            // close the dialog, a listener must dismiss it, for example through getDialog.
            view.findViewById(R.id.mentoring_dialog_positive).setOnClickListener(positiveListener);
            view.findViewById(R.id.mentoring_dialog_negative).setOnClickListener(negativeListener);
            // Only created here, so the caller must still call show.
            dialog = new Dialog(context);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
