/*
 * Shrinks the popup's height to the space between the anchor's visible bottom and the bottom of
 * the display before each drop-down show, from API 24 on. The one-argument show goes through the
 * same path with zero offsets.
 */
package com.zalterix.sdk.xuanke.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down keeps below its anchor on Android 7, where a full-height window
 * would otherwise cover the anchor: the height is cut to the room under the anchor.
 */
public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // With a 1920 px display and an anchor ending at 300 px, the height becomes 1620. If
            // the anchor reaches the bottom the result is 0 or less, and the height is left as it
            // was.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (h > 0) {
                setHeight(h);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }
}
