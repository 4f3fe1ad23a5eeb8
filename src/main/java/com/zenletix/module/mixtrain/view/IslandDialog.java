/*
 * Builds a dialog around one inflated layout with a close button and a summary text. The Builder
 * creates the dialog and sizes its window in its constructor, setIntent optionally supplies the
 * summary, and createDialog wires the close button, sets the content and returns the dialog.
 * getDialog returns that same instance at any time, even before createDialog has set it up.
 */
package com.zenletix.module.mixtrain.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The constructors only pass through to the superclass; all setup lives in Builder.
 */
public class IslandDialog extends AppCompatDialog {

    public IslandDialog(@NonNull Context context) {
        super(context);
    }

    public IslandDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * The inflated root, shared by the constructor, createDialog and the close-button lookup.
         */
        private View layout;
        /**
         * Null unless setIntent found the extra; while null, the summary view keeps the text from
         * its layout.
         */
        private String message;
        private IslandDialog dialog;

        public Builder(final Context context) {
            // A no-action-bar device dialog theme is used, and the window is made transparent
            // below, so only the inflated layout is visible.
            dialog = new IslandDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
            // Inflated with no parent, so the params given to addContentView below decide the
            // root's size.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.activity_layout_mixtrain_island_dialog, null);
            dialog.addContentView(layout, new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            // The layout params are changed on the object the window returns but never set back
            // with setAttributes, so whether the 285x330 dp size applies depends on the window
            // reading that same object.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = Utils.dip2px(285);
            lp.height = Utils.dip2px(330);
            // Color 0 has alpha 0, so the window paints no backdrop of its own behind the layout.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        /** The summary comes from the intent's "description" extra. */
        public Builder setIntent(Intent intent) {
            // getStringExtra returns null when the extra is absent, and a null message leaves the
            // summary untouched in createDialog.
            this.message = intent.getStringExtra("description");
            return this;
        }

        /**
         * Call this once. It wires up the close button, fills in the summary only when a message
         * was set, and keeps the dialog cancelable by back press but not by touching outside.
         */
        public IslandDialog createDialog() {
            layout.findViewById(R.id.mixtrain_island_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Enter and Exit calls wrap the dismiss so the instrumentation sees one
                    // complete click action.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (message != null)
                ((TextView) (layout.findViewById(R.id.mixtrain_island_dialog_summary))).setText(message);
            // The same layout was already added in the constructor. setContentView replaces the
            // content with it.
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Returns the same instance that createDialog returns.
         */
        public IslandDialog getDialog() {
            return dialog;
        }
    }
}
