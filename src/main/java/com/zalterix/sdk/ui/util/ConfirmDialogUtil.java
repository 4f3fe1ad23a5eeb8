/*
 * Builds, shows and returns a new Dialog on every showConfirm call; the two shorter overloads pass
 * no outside-cancel and no linkify. The title and content rows hide when their text is empty, and
 * the btnName array decides which of the two equal-width buttons appear. Each button closes the
 * dialog before calling the listener. The listener's isCanKeyBack decides, through the key
 * listener, whether back may close the dialog. The fields hold the views and dialog of the latest
 * call.
 */
package com.zalterix.sdk.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.ui.pickerview.bean.LinkifyEnum;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;

/**
 * A confirm dialog: title, text and up to two buttons. One button name labels a single (cancel)
 * button; two label cancel then confirm. Confirm calls onSuccess, cancel onFailure; both close
 * the dialog.
 */
public class ConfirmDialogUtil {

    private final Context context;
    private Dialog dialog;
    /**
     * Package-visible and replaced on every showConfirm, so they always refer to the last dialog
     * built.
     */
    TextView titleTv;
    TextView contentTv;
    Button cancelBtn;
    Button confirmBtn;

    private ConfirmDialogUtil(Context context) {
        this.context = context;
    }

    /** A new dialog helper for the context. */
    public static ConfirmDialogUtil getInstance(Context context) {
        // Each call gives a fresh helper, so dialogs from separate calls do not share fields.
        return new ConfirmDialogUtil(context);
    }

    public Dialog showConfirm(String title, String content, String[] btnName, CallBackListener callBackListener) {
        return showConfirm(title, content, btnName, false, LinkifyEnum.NONE, callBackListener);
    }

    public Dialog showConfirm(String title, String content, String[] btnName, boolean outsideCancel, CallBackListener callBackListener) {
        return showConfirm(title, content, btnName, outsideCancel, LinkifyEnum.NONE, callBackListener);
    }

    public Dialog showConfirm(String title, String content, String[] btnName, boolean outsideCancel, LinkifyEnum linkify,
                              final CallBackListener callBackListener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title; the content
        // row below follows the same rule.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleTv);
        contentTv = new TextView(context);
        contentTv.setTextColor(Color.DKGRAY);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setPadding(0, pad / 2, 0, pad / 2);
        contentTv.setText(content);
        // A null linkify or a mask of 0 leaves the content as plain text; any other mask makes
        // Linkify turn matching text into links.
        if (linkify != null && linkify.getMask() != 0) {
            Linkify.addLinks(contentTv, linkify.getMask());
        }
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        root.addView(contentTv);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelBtn = new Button(context);
        confirmBtn = new Button(context);
        cancelBtn.setTextColor(Color.parseColor("#1e90ff"));
        confirmBtn.setTextColor(Color.parseColor("#1e90ff"));
        // Button cases: null or an empty array hides both buttons; one name shows only cancel; two
        // or more name cancel then confirm, and any extra names are ignored.
        if (btnName == null || btnName.length == 0) {
            cancelBtn.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        } else if (btnName.length == 1) {
            cancelBtn.setText(btnName[0]);
            confirmBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(btnName[0]);
            confirmBtn.setText(btnName[1]);
        }
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBackListener != null) {
                callBackListener.onFailure();
            }
        });
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBackListener != null) {
                callBackListener.onSuccess();
            }
        });
        // Both buttons take weight 1 with width 0, and confirm gets its own copy of the params; a
        // GONE button takes no space, so a single visible button fills the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelBtn, lp);
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outsideCancel);
        // Returning true consumes the key, so the dialog ignores back whenever there is no
        // listener or isCanKeyBack is false; every key passes through here, not only back.
        dialog.setOnKeyListener((di, keyCode, event) -> callBackListener == null || !callBackListener.isCanKeyBack());
        if (dialog.getWindow() != null) {
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = context.getResources().getDisplayMetrics().heightPixels;
            // Width is three quarters of the shorter screen side (1080 by 2340 px gives 810 px),
            // so it is the same in either orientation.
            dialog.getWindow().setLayout(Math.min(w, h) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Shown before returning, so callers get a dialog that is already on screen.
        dialog.show();
        return dialog;
    }

    public Dialog getDialog() {
        // Null until the first showConfirm; after that, the dialog from the latest call.
        return dialog;
    }
}
