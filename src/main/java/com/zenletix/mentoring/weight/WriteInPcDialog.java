/*
 * Builds a dialog with a message, a text field and two buttons. OK closes the dialog and then
 * passes the trimmed input to the listener. Cancel only closes it. The dialog is returned unshown.
 */
package com.zenletix.mentoring.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenletix.mentoring.R;

/**
 * "Write it on a computer": the learner enters an e-mail address and the homework's link is sent
 * there. OK hands the entered text to the positive listener.
 */
public class WriteInPcDialog {

    public interface OnPositiveClickListener {
        void onClick(String content);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * May stay unset, and then OK just closes the dialog.
         */
        private OnPositiveClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveClickListener(OnPositiveClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Dialog createTwoButtonDialog() {
            View view = LayoutInflater.from(context).inflate(R.layout.mentoring_layout_dialog_write_in_pc, null);
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(view);
            ((TextView) view.findViewById(R.id.mentoring_dialog_message)).setText(message);
            final EditText input = view.findViewById(R.id.mentoring_dialog_input);
            view.findViewById(R.id.mentoring_dialog_positive).setOnClickListener(v -> {
                dialog.dismiss();
                if (positiveListener != null) {
                    // The text is trimmed but not checked. The listener may receive an empty
                    // string or text that is not an e-mail address, and must validate it.
                    positiveListener.onClick(input.getText().toString().trim());
                }
            });
            // Cancel does not notify anyone.
            view.findViewById(R.id.mentoring_dialog_negative).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }
    }
}
