/*
 * Builds a vertical list of text items in code and shows it as a drop-down. A tap on an item first
 * closes the window and then hands the item's tag to the listener set through
 * setOnPopupItemClickListener. Items must be added before show, which does nothing while the list
 * is empty.
 */
package com.zalterix.base.frame.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The title bar's "more" menu: a list of items dropped under the more button; a tap tells the
 * listener the item's tag and closes the menu.
 */
public class MyPopupWindow extends PopupWindow {

    /** Told the tag of the tapped item. */
    public interface OnPopupItemClickListener {
        void onItemClick(String tag);
    }

    private final Context context;
    private final LinearLayout list;
    private OnPopupItemClickListener listener;

    public MyPopupWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, the menu closes on back or on a tap outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    /** Adds an item with its text and tag. */
    public void addItem(String text, final String tag) {
        TextView item = new TextView(context);
        // 12dp in pixels: at density 3 that is 36px, so an item gets 72px at each side and 36px
        // above and below.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onItemClick(tag);
        });
        list.addView(item);
    }

    /** Drops the menu under the view. */
    public void show(View anchor) {
        // Nothing is shown without items, or while the anchor has no window token, that is, before
        // it is attached to a window.
        if (list.getChildCount() == 0 || anchor.getWindowToken() == null) return;
        showAsDropDown(anchor);
    }
}
