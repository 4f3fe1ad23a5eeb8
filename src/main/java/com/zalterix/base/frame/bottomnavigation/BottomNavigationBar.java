/*
 * Draws a row of equal-width tabs inside a FrameLayout. Items collected by addItem() become views
 * only in initialise(), which rebuilds the whole row, wires each tab's click to selectTab and
 * quietly selects the first tab. The items and tabs lists run parallel by index, and
 * selectedPosition records the current choice. Every selection redraws all tabs through bindState,
 * taking colours and icons from each BottomNavigationItem. It then tells the
 * OnTabSelectedListener, unless the caller asked for no callback.
 */
package com.zalterix.base.frame.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of tabs along the bottom of a screen. Items are added with {@link #addItem}, then
 * {@link #initialise()} builds one tab per item (icon, title and badge) and selects the first.
 * Taps and {@link #selectTab(int)} report to the {@link OnTabSelectedListener}.
 */
public class BottomNavigationBar extends FrameLayout {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_SHIFTING = 2;
    public static final int BACKGROUND_STYLE_DEFAULT = 0;
    public static final int BACKGROUND_STYLE_STATIC = 1;
    public static final int BACKGROUND_STYLE_RIPPLE = 2;

    private static final int DEFAULT_ACTIVE_COLOR = Color.parseColor("#2196F3");
    private static final int DEFAULT_INACTIVE_COLOR = Color.parseColor("#999999");

    /**
     * Index-aligned with tabs once initialise() has run. Items added later have no tab until
     * initialise() runs again.
     */
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private final LinearLayout tabContainer;
    private OnTabSelectedListener tabSelectedListener;
    private int mode = MODE_DEFAULT;
    private int backgroundStyle = BACKGROUND_STYLE_DEFAULT;
    /**
     * -1 before initialise() and after clearAll(). initialise() then sets it to 0 with no
     * callback, so a listener always receives a real old position.
     */
    private int selectedPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomNavigationBar setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    /** Removes every item and tab; the bar is empty until items are added and initialised again. */
    public void clearAll() {
        tabContainer.removeAllViews();
        tabs.clear();
        items.clear();
        selectedPosition = -1;
    }

    /** Builds the tabs of the added items and selects the first one without calling the listener. */
    public void initialise() {
        // Clearing first lets initialise() run more than once without doubling the tabs.
        tabContainer.removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            View tab = createTab(items.get(i));
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, true);
                }
            });
            tabs.add(tab);
            // Width 0 with weight 1 gives every tab the same share of the row; with four tabs each
            // gets a quarter.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (!items.isEmpty()) {
            // Passes false, so setting up the bar fires no listener call even when a listener is
            // already set.
            selectTab(0, false);
        }
    }

    public void selectTab(int position) {
        selectTab(position, true);
    }

    public void selectTab(int position, boolean callListener) {
        // Out-of-range positions are ignored with no callback. So is any call before initialise(),
        // while tabs is empty.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Redraws every tab, not just the old and new ones, so each tab's colour and icon match
        // the selection.
        for (int i = 0; i < tabs.size(); i++) {
            bindState(tabs.get(i), items.get(i), i == position);
        }
        // For a tap on the current tab the listener gets only onTabReselected. A change from tab 1
        // to tab 3 gives onTabSelected(3, 1) and then onTabUnselected(1).
        if (callListener && tabSelectedListener != null) {
            if (oldPosition == position) {
                tabSelectedListener.onTabReselected(position);
            } else {
                tabSelectedListener.onTabSelected(position, oldPosition);
                if (oldPosition != -1) {
                    tabSelectedListener.onTabUnselected(oldPosition);
                }
            }
        }
    }

    public int getCurrentSelectedPosition() {
        return selectedPosition;
    }

    private View createTab(BottomNavigationItem item) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        int pad = dp(4);
        tab.setPadding(pad, pad, pad, pad);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setText(item.getTitle());
        content.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The badge view is added after the content, so it draws on top of it, and bind() applies
        // the badge's stored settings right away.
        BadgeItem badgeItem = item.getBadgeItem();
        if (badgeItem != null) {
            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(8));
            badge.setPadding(dp(4), 0, dp(4), 0);
            tab.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            badgeItem.bind(badge);
        }
        // Keeps the icon and title views on the tab so bindState can reach them without searching
        // the view tree.
        tab.setTag(new TabViews(icon, title));
        return tab;
    }

    private void bindState(View tab, BottomNavigationItem item, boolean active) {
        TabViews views = (TabViews) tab.getTag();
        views.title.setTextColor(item.getColor(active, active ? DEFAULT_ACTIVE_COLOR : DEFAULT_INACTIVE_COLOR));
        // A missing URL or a zero resource leaves the icon showing whatever it showed before,
        // rather than clearing it.
        if (item.isUseNetIcon()) {
            String url = item.getIconUrl(active);
            if (url != null && url.length() > 0) {
                Glide.with(getContext()).load(url).into(views.icon);
            }
        } else {
            int res = item.getIconResource(active);
            if (res != 0) {
                views.icon.setImageResource(res);
            }
        }
        tab.setSelected(active);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. At density 2.625, dp(4) is 10.5 + 0.5 =
     * 11 pixels, and dp(24) is 63 + 0.5, which truncates to 63.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static final class TabViews {
        final ImageView icon;
        final TextView title;

        TabViews(ImageView icon, TextView title) {
            this.icon = icon;
            this.title = title;
        }
    }

    /** Receives tab changes: a new selection, the tab it replaced, and a repeated tap. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position, int oldPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
