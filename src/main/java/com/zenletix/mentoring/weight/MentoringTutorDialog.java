/*
 * Builds the tutor's early-close confirmation from the same two-button layout as MentoringDialog.
 * The builder collects the message, the remaining-task count and the button listeners.
 * createTwoButtonDialog fills the count into the message when it has the placeholder, wires both
 * buttons and stores the dialog. The caller shows it, and each listener must dismiss it.
 */
package com.zenletix.mentoring.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenletix.mentoring.R;

import java.util.Locale;

/**
 * The tutor's confirmation before closing a plan early: the message (which may name the number of
 * tasks the student still has, as %1$d) with a cancel and an OK button.
 */
public class MentoringTutorDialog {

    public static class Builder {
        private final Context context;
        private String message;
        private int role;
        /**
         * Only used when the message contains the %1$d placeholder.
         */
        private int leftTaskCount;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** role: 1 for the tutor; leftTaskCount: the tasks the student has still to do. */
        public Builder setLeftTasks(int role, int leftTaskCount) {
            this.role = role;
            this.leftTaskCount = leftTaskCount;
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
            String text = message;
            // Formatting runs only when the placeholder is present, so a plain message is shown as
            // given. For example, "Still %1$d tasks" with a count of 3 becomes "Still 3 tasks".
            if (text != null && text.contains("%1$d")) {
                // The default locale decides how the digits are written.
                text = String.format(Locale.getDefault(), text, leftTaskCount);
            }
            ((TextView) view.findViewById(R.id.mentoring_dialog_message)).setText(text);
            // Unset listeners leave their buttons without a handler.
            view.findViewById(R.id.mentoring_dialog_positive).setOnClickListener(positiveListener);
            view.findViewById(R.id.mentoring_dialog_negative).setOnClickListener(negativeListener);
            dialog = new Dialog(context);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
