package com.zalterix.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to use a copied link: shows the link with "Use" and "Cancel"; the listener hears
 * which was chosen.
 */
public class PopwindowDialog {

    public interface OnSheetItemClickListener {
        void confirmAction();

        void cancelAction();
    }

    private final Context context;
    private Dialog dialog;
    private TextView urlView;
    private OnSheetItemClickListener listener;

    public PopwindowDialog(Context context) {
        this.context = context;
    }

    public PopwindowDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        urlView = new TextView(context);
        urlView.setTextColor(Color.DKGRAY);
        urlView.setMaxLines(4);
        root.addView(urlView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.cancelAction();
            }
        });
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.confirmAction();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        return this;
    }

    public PopwindowDialog setUrl(String url) {
        urlView.setText(url);
        return this;
    }

    public PopwindowDialog setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
