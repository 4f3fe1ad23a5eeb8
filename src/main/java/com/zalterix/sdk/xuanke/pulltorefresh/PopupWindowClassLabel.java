/*
 * Each call to show builds a fresh vertical list of TextViews, one per page title of the
 * ViewPager's adapter. The list sits in a ScrollView inside a focusable, full-width PopupWindow
 * placed under the anchor. Tapping a label switches the pager to that page and closes the popup.
 */
package com.zalterix.sdk.xuanke.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A drop-down list of all kinds of works (the pager's page titles); choosing one shows its page.
 */
public class PopupWindowClassLabel {

    private final Context context;
    private final ViewPager viewPager;
    /**
     * Replaced on every show; isShowing and dismiss act only on the latest popup.
     */
    private PopupWindow popupWindow;

    public PopupWindowClassLabel(Context context, ViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
    }

    public void show(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels; at density 2.0 that gives 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are no labels, and the popup still opens empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i is needed because the click listener captures it.
            final int index = i;
            TextView label = new TextView(context);
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes empty text, so the row still exists and label index matches
            // page index.
            label.setText(title == null ? "" : title);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                    dismiss();
                }
            });
            list.addView(label);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // The last argument makes the popup focusable, so it takes key events such as back while
        // open.
        popupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because PopupWindow relies on one to close on outside
        // touches on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        // Safe to call before show or after the popup has already closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
