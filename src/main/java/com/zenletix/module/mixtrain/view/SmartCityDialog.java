/*
 * Builds a popup card that shows one summary text with a close button. The Builder creates the
 * dialog and inflates its layout at once in its constructor. The summary is copied into the view
 * only in createDialog, so setIntent has to come before it. getDialog and createDialog hand out
 * the same instance, so calling createDialog twice re-registers the listener and re-sets the
 * content on one dialog.
 */
package com.zenletix.module.mixtrain.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 智慧之城对话框
 */

public class SmartCityDialog extends AppCompatDialog {

    /**
     * Uses the context's default dialog theme; the Builder uses the themed constructor below
     * instead.
     */
    public SmartCityDialog(@NonNull Context context) {
        super(context);
    }

    public SmartCityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * One dialog per Builder, created in the constructor; createDialog returns this same
         * instance rather than a new one.
         */
        private SmartCityDialog dialog;
        private View layout;
        /**
         * Summary text for the card; null until setIntent runs, and still null after it if the
         * intent has no such extra.
         */
        private String message;

        public Builder(Context context) {
            // The dialog is built eagerly in the Builder with a no-action-bar device dialog theme,
            // so getDialog returns it even before createDialog.
            dialog = new SmartCityDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's own layout_* attributes are dropped; the
            // params passed to addContentView take their place.
            layout = inflater.inflate(R.layout.activity_layout_mixtrain_smartcity_dialog, null);
            // The layout is added here and set again in createDialog. setContentView replaces this
            // first attachment along with its params.
            dialog.addContentView(layout, new AutoLinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置宽高
            Window m = dialog.getWindow();
            WindowManager.LayoutParams p;
            p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // 285×330dp is written to the window attributes, but setAttributes is never called
            // here. The new size only applies if the window reads these params later.
            p.width = Utils.dip2px(285);
            p.height = Utils.dip2px(330);
            // The transparent window background lets the layout's own shape show through.
            m.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        /** The summary comes from the intent's "description" extra. */
        public Builder setIntent(Intent intent) {
            // getStringExtra gives null when the extra is absent, so message stays null and the
            // layout text is kept.
            this.message = intent.getStringExtra("description");
            return this;
        }

        /**
         * Wires the close button, writes the summary, then sets the window content and the cancel
         * rules. It can run any number of times on the one dialog.
         */
        public SmartCityDialog createDialog() {
            // Only the close button dismisses the dialog. Touches outside are ignored, but back
            // still cancels it.
            layout.findViewById(R.id.mixtrain_smartcity_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Without a message, the summary keeps the text from the layout.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.mixtrain_smartcity_dialog_summary)).setText(message);
            }

            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Returns the Builder's single dialog, which exists from the constructor on; before
         * createDialog it has no close listener and no summary text.
         */
        public SmartCityDialog getDialog() {
            return dialog;
        }

    }

}
