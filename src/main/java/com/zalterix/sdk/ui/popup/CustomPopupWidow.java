/*
 * Builds a list of TextViews from PopupBean items and shows it in a focusable PopupWindow dropped
 * below the anchor, aligned to the anchor's end edge. A click closes the window through dismiss()
 * and then passes the item's action string to the listener.
 */
package com.zalterix.sdk.ui.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A pop-up menu under a view; choosing an entry tells the listener its action name.
 */
public class CustomPopupWidow {

    public interface OnActionListener {
        void onAction(String action);
    }

    private OnActionListener listener;
    /**
     * The most recently shown window; dismiss() closes it and clears the field, so repeated calls
     * do nothing.
     */
    private PopupWindow window;

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void showTipPopupWindow(List<PopupBean> items, View anchor) {
        if (anchor == null || items == null) {
            return;
        }
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12 dp in pixels: rows get this on top, bottom and start and twice it at the end, so at
        // density 2 that is 24 px and 48 px.
        int pad = (int) (12 * anchor.getResources().getDisplayMetrics().density);
        for (final PopupBean bean : items) {
            TextView tv = new TextView(anchor.getContext());
            tv.setText(bean.getName());
            tv.setTextColor(Color.DKGRAY);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad, pad, pad * 2, pad);
            // An icon id of 0 means no icon; any other id is drawn at the row's start, separated
            // from the text by half the padding (12 px at density 2).
            if (bean.getIcon() != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(bean.getIcon(), 0, 0, 0);
                tv.setCompoundDrawablePadding(pad / 2);
            }
            tv.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onAction(bean.getAction());
                }
            });
            list.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        // Gravity.END lines the window up with the anchor's end edge instead of its start.
        window.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
