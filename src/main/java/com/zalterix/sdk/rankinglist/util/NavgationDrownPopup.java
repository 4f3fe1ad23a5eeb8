/*
 * Builds a new PopupWindow on every showTipPopupWindow call and keeps it in popupWindow, which
 * destroy and getPopupWindow read. currentPos is shared between setCurronPos, the row colours and
 * each tap, so the last tapped row is the one marked the next time the list opens. Taps and closes
 * go out through the one listener.
 */
package com.zalterix.sdk.rankinglist.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down list under the title bar: one row per entry; a tap reports the row's position and
 * closes the list, and every close is reported through onDimiss.
 */
public class NavgationDrownPopup {

    public interface OnPopupItemClickListener {
        void onItemClick(int position);

        void onDimiss();
    }

    private OnPopupItemClickListener listener;
    private PopupWindow popupWindow;
    /** The entry shown now, marked in the list. */
    private int currentPos = -1;

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurronPos(int position) {
        this.currentPos = position;
    }

    /** Closes the list, as when its screen goes away. */
    public void destroy() {
        // Only a showing window is dismissed, which fires onDimiss; the reference is cleared
        // either way.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Each call builds a new window and stores it in popupWindow.
     */
    public PopupWindow showTipPopupWindow(List<PopupDownBean> list, View anchor) {
        Context context = anchor.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 14 dp in pixels; e.g. density 3 gives 42 px around each row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            PopupDownBean bean = list.get(i);
            TextView item = new TextView(context);
            item.setText(bean.getName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // Disabled grey wins over the current-row blue; e.g. with currentPos 2 and row 2
            // disabled, row 2 is grey. Other rows are dark grey.
            item.setTextColor(!bean.isEnable() ? Color.parseColor("#999999")
                    : (i == currentPos ? Color.parseColor("#108EE9") : Color.parseColor("#333333")));
            // A disabled row takes no clicks, so its listener below never runs.
            item.setEnabled(bean.isEnable());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so the next list built marks this row.
                    currentPos = position;
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    // Dismissing fires the dismiss listener, so a tap reports onItemClick first
                    // and then onDimiss.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Focusable, so it takes key events such as back while open.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Runs on every close: a row tap, an outside touch, back, or destroy.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDimiss();
                }
            }
        });
        // Opens just below the anchor, aligned to its left edge.
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
