/*
 * Builds a bottom-anchored, full-width dialog whose content is a vertical list of text items,
 * appended in the order addItem is called. Choosing any item first dismisses the dialog, then runs
 * its action if one was given. mDismissed mirrors whether the dialog is closed: true before show,
 * false after it, and true again on any dismissal.
 */
package com.zalterix.sdk.photoviewer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen, with a cancel item.
 */
public class ActionSheet {

    private final Dialog dialog;
    private final LinearLayout items;
    private boolean mDismissed = true;

    public ActionSheet(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        dialog.setContentView(items);
        // Catches dismissals that skip dismiss(), such as the back key or a touch outside, so
        // ismDismissed stays right.
        dialog.setOnDismissListener(d -> mDismissed = true);
        // getWindow can return null, so gravity and layout are set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Adds a choice; choosing it closes the sheet and runs the action. */
    public ActionSheet addItem(String text, Runnable action) {
        TextView item = new TextView(dialog.getContext());
        item.setText(text);
        item.setTextSize(17);
        item.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        item.setGravity(Gravity.CENTER);
        // 14 dp turned into pixels: at density 2 the padding is 28 px on every side.
        int pad = (int) (14 * dialog.getContext().getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            // Dismissing before the action means the sheet is already closed when the action opens
            // the gallery or camera.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ActionSheet show() {
        mDismissed = false;
        dialog.show();
        return this;
    }

    public void dismiss() {
        mDismissed = true;
        dialog.dismiss();
    }

    public boolean ismDismissed() {
        return mDismissed;
    }
}
