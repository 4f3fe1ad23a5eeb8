/*
 * Builds a bottom, full-width dialog holding an optional title, a scrollable column of items and a
 * separate cancel item, and offers chained setters. builder() must run first, because it creates
 * the dialog and the views that setTitle, setCancelable, setCanceledOnTouchOutside, addSheetItem,
 * show and dismiss all use. addSheetItem numbers items through the shared count. Each item closes
 * the dialog before its listener gets that number.
 */
package com.zalterix.sdk.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom with a cancel item. Choices are numbered from 1 in the order
 * added; the listener of the chosen item gets its number.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Each constant carries a colour string for Color.parseColor; getName returns that string,
         * not the constant's name.
         */
        Blue("#037BFF"), Red("#FD4A2E"), C_333333("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getName() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private LinearLayout items;
    private TextView title;
    /**
     * Number given to the last added item; the cancel item is not counted, so the first
     * addSheetItem gets 1.
     */
    private int count;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Converts dp to pixels and truncates: at density 2.75, dp(12) is 33 px.
     */
    private int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.GRAY);
        title.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Hidden until setTitle, so a sheet without a title shows only its items and cancel.
        title.setVisibility(View.GONE);
        content.addView(title);
        // The items go in a ScrollView; cancel is not among them and is added below with an 8 dp
        // gap.
        ScrollView scroll = new ScrollView(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(items);
        content.addView(scroll);
        // Cancel is built with item() but not through addSheetItem, so it takes no number and only
        // closes the dialog.
        TextView cancel = item("Cancel", SheetItemColor.C_333333);
        cancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        content.addView(cancel, lp);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView item(String text, SheetItemColor color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(17);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // A null colour falls back to C_333333.
        tv.setTextColor(Color.parseColor((color == null ? SheetItemColor.C_333333 : color).getName()));
        tv.setPadding(dp(12), dp(14), dp(12), dp(14));
        return tv;
    }

    public ActionSheetDialog setTitle(String text, SheetItemColor color) {
        title.setText(text);
        if (color != null) {
            title.setTextColor(Color.parseColor(color.getName()));
        }
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        return setTitle(text, null);
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment gives the first item 1 and the third item 3; the lambda captures this
        // value, not the later count.
        final int which = ++count;
        TextView tv = item(text, color);
        tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every item after the first gets a 1 px top margin, through which the content background
        // shows as a line between items.
        lp.topMargin = count > 1 ? 1 : 0;
        items.addView(tv, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        // Returns false before builder() has created the dialog.
        return dialog != null && dialog.isShowing();
    }
}
