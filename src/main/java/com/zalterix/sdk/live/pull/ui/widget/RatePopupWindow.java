/*
 * Rebuilds its menu on every show from the parallel RATES and RATE_TEXTS arrays and marks the item
 * equal to LiveStreamUrlManager's current rate. A click dismisses the menu and sends the
 * rate_change UI event through EventDelegate only when the rate differs from the current one at
 * click time, so picking the selected rate does nothing.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.eventbus.ui.UIActionEvent;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.constant.VideoRateType;
import com.zalterix.sdk.live.pull.manager.LiveStreamUrlManager;

/**
 * The video rate menu (high, standard, fluency) over the rate button; the rate playing is shown
 * selected, and choosing another sends a "rate_change" action with it.
 */
public class RatePopupWindow extends PopupWindow {
    /**
     * The same index in both arrays pairs a rate with its label, so the order of one must match
     * the other.
     */
    private static final int[] RATES = {VideoRateType.HIGH, VideoRateType.STANDARD, VideoRateType.FLUENCY};
    private static final int[] RATE_TEXTS = {R.string.live_pull_ui_rate_high, R.string.live_pull_ui_rate_standard,
            R.string.live_pull_ui_rate_fluency};

    private final Activity activity;
    private final LinearLayout menuLayout;

    public RatePopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundResource(R.color.live_pull_ui_overlay_bg);
        setContentView(menuLayout);
        setOutsideTouchable(true);
        setFocusable(true);
        // An empty, transparent background drawable lets a touch outside the popup dismiss it on
        // older Android versions.
        setBackgroundDrawable(new ColorDrawable());
    }

    public void initRateMenu() {
        // Cleared first because initRateMenu runs on every show; without it, items would pile up.
        menuLayout.removeAllViews();
        int currentRate = LiveStreamUrlManager.INSTANCE.getCurrentVideoRate();
        for (int i = 0; i < RATES.length; i++) {
            final int rate = RATES[i];
            TextView item = (TextView) activity.getLayoutInflater().inflate(R.layout.menu_setting_text_item, menuLayout, false);
            item.setText(RATE_TEXTS[i]);
            item.setSelected(rate == currentRate);
            item.setOnClickListener(v -> {
                dismissRateMenu();
                // The rate is read again here rather than taken from currentRate, since it may
                // have changed while the menu was open.
                if (rate != LiveStreamUrlManager.INSTANCE.getCurrentVideoRate()) {
                    EventDelegate.sendUIEvent(new UIActionEvent("rate_change", rate));
                }
            });
            menuLayout.addView(item);
        }
    }

    public void showRateMenu(android.view.View anchor) {
        initRateMenu();
        // The anchor only supplies the window; the menu sits at the window's bottom right corner,
        // raised by the anchor's height.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.END, 0, anchor.getHeight());
    }

    public void dismissRateMenu() {
        if (isShowing()) {
            dismiss();
        }
    }
}
