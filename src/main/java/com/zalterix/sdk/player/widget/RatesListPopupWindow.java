/*
 * Rebuilds the menu's views in code each time it opens, from the rate list kept by updateData.
 * showPopupWindow reads that list. dismiss drops the one open window, so reopening always replaces
 * the old menu rather than stacking a second.
 */
package com.zalterix.sdk.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.player.presenter.YXTPlayerVideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list player's rate menu: the video's rates above the bottom bar, the current one marked;
 * picking one plays it (through the presenter) and closes the menu. With one rate or none the
 * rate button is hidden.
 */
public class RatesListPopupWindow {

    private final Context context;
    private final YXTPlayerVideoPresenter presenter;
    /**
     * A copy filled by updateData, so later changes to the caller's list reach the menu only on
     * the next updateData.
     */
    private final List<BaiduBean> rates = new ArrayList<>();
    /**
     * The open menu, or null when none is shown.
     */
    private PopupWindow window;

    public RatesListPopupWindow(Context context, YXTPlayerVideoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void updateData(List<BaiduBean> list, TextView rateView) {
        rates.clear();
        if (list != null) {
            rates.addAll(list);
        }
        if (rateView != null) {
            // A choice needs two or more rates; e.g. a single rate hides the button.
            rateView.setVisibility(rates.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void showPopupWindow(View anchor) {
        // With no anchor or no rates there is nothing to place or list.
        if (anchor == null || rates.isEmpty()) {
            return;
        }
        // Closes a menu still open, so only one exists at a time.
        dismiss();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        // 10 dp in pixels; e.g. density 2 gives 20 px, so each row gets 40 px at the sides and 20
        // px above and below.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (final BaiduBean rate : rates) {
            TextView item = new TextView(context);
            // A rate with no label shows its 1-based place as found by indexOf; e.g. the third
            // rate shows "3".
            item.setText(TextUtils.isEmpty(rate.getLabel()) ? String.valueOf(rates.indexOf(rate) + 1) : rate.getLabel());
            item.setTextColor(rate.isCurrent() ? Color.rgb(0x1A, 0x81, 0xDA) : Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            // Closes the menu before the presenter switches rates.
            item.setOnClickListener(v -> {
                dismiss();
                presenter.changeRate(rate);
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Measured before showing, because the offsets below need the menu's size.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // x aligns the menu's right edge with the anchor's; y lifts it from below the anchor to
        // just above it. E.g. anchor 100x40 and menu 80x120 give x 20 and y -160.
        window.showAsDropDown(anchor, anchor.getWidth() - list.getMeasuredWidth(), -anchor.getHeight() - list.getMeasuredHeight());
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
