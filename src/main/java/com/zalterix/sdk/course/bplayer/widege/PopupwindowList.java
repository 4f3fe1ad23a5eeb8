/*
 * Wraps a new ListView as the content of a focusable popup that fills the height at its content's
 * width. Callers set its adapter and then show it at the top right of the anchor's window.
 */
package com.zalterix.sdk.course.bplayer.widege;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * List window of the tablet player that opens at the right edge, next to the anchor line.
 */
public class PopupwindowList extends PopupWindow {
    private final View anchor;
    private final ListView listView;

    public PopupwindowList(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        listView = new ListView(context);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Older platform versions dismiss a popup on an outside touch or back press only when it
        // has a background drawable.
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void showAtLocation() {
        // Before the anchor is attached its window token is null and showing would fail, so the
        // call then does nothing.
        if (anchor != null && anchor.getWindowToken() != null) {
            showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, 0, 0);
        }
    }
}
