/*
 * Builds a vertical list of TextViews from PopupDownBean items and shows it in a focusable
 * PopupWindow below an anchor. currentPos is shared state: it decides which row is highlighted
 * when the menu is built, and a click stores the clicked position there before closing the menu
 * and calling onItemClick. Only one window is kept, and showing again closes the previous one
 * first. Every close, whether by click, destroy or outside touch, reaches onDimiss through the
 * window's dismiss listener.
 */
package com.zalterix.sdk.ui.pop;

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
 * A drop-down menu under a view; the current entry is highlighted, and choosing one tells the
 * listener its position and closes the menu.
 */
public class NavgationDrownPopup {

    public interface OnPopupItemClickListener {
        void onItemClick(int position);

        /** The menu closed, by a pick or from outside. */
        void onDimiss();
    }

    private OnPopupItemClickListener listener;
    /**
     * Position of the highlighted entry; it is 0 until set and may lie outside the list, in which
     * case no row is highlighted.
     */
    private int currentPos;
    private PopupWindow window;

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurronPos(int position) {
        currentPos = position;
    }

    public int getCurronPos() {
        return currentPos;
    }

    /** Shows the menu under the anchor and returns its window (null without anchor or items). */
    public PopupWindow showTipPopupWindow(List<PopupDownBean> items, View anchor) {
        if (anchor == null || items == null) {
            return null;
        }
        // Closes any window still open, which also calls onDimiss for it, before a new one is
        // built.
        destroy();
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 14 dp in pixels, used as padding on every side of each row; for example, 42 px at
        // density 3.
        int pad = (int) (14 * anchor.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(anchor.getContext());
            PopupDownBean bean = items.get(i);
            // The tick needs both conditions, a marked entry that is also the current one; a
            // current entry that is not marked is only coloured.
            tv.setText(bean.isMarked() && i == currentPos ? bean.getName() + "  ✓" : bean.getName());
            tv.setTextColor(i == currentPos ? Color.rgb(0x1E, 0x90, 0xFF) : Color.DKGRAY);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(v -> {
                currentPos = position;
                destroy();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            list.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Focusable, with a background and outside touches enabled, so a touch outside the window
        // or the back key closes it.
        window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDimiss();
            }
        });
        window.showAsDropDown(anchor);
        return window;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void destroy() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
