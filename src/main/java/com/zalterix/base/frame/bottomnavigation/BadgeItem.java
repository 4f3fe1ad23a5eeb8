/*
 * Keeps a badge's settings and applies them to a TextView only once bind() hands it one. Each
 * setter stores its value and calls refresh(), which does nothing until the badge is bound.
 * Settings made before the bar builds its tabs are therefore applied at bind, and later ones show
 * at once.
 */
package com.zalterix.base.frame.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A badge on a bottom navigation tab: a red count bubble, or only a red dot when
 * {@link #setIsOnlyReyTips(boolean)} is set. It can be shown, hidden and changed before and after
 * the bar builds its tabs.
 */
public class BadgeItem {
    private int gravity = Gravity.TOP | Gravity.END;
    private boolean isOnlyRedTips = false;
    private boolean isHidden = false;
    private CharSequence text;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.RED;
    private TextView textView;

    public BadgeItem setGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    public BadgeItem setIsOnlyReyTips(boolean isOnlyReyTips) {
        this.isOnlyRedTips = isOnlyReyTips;
        refresh();
        return this;
    }

    public BadgeItem setText(CharSequence text) {
        this.text = text;
        refresh();
        return this;
    }

    public BadgeItem setTextColor(String textColor) {
        this.textColor = Color.parseColor(textColor);
        refresh();
        return this;
    }

    public BadgeItem hide() {
        isHidden = true;
        refresh();
        return this;
    }

    public BadgeItem show() {
        return show(true);
    }

    public BadgeItem show(boolean animate) {
        isHidden = false;
        refresh();
        return this;
    }

    public boolean isHidden() {
        return isHidden;
    }

    CharSequence getText() {
        return text;
    }

    boolean isOnlyRedTips() {
        return isOnlyRedTips;
    }

    /** Binds the badge to the view a tab made for it. */
    void bind(TextView view) {
        textView = view;
        refresh();
    }

    /**
     * Rebuilds the whole look from the stored fields on every call, so the order of setter calls
     * does not matter. It needs the view's layout params to be FrameLayout.LayoutParams, which the
     * bar's tab gives it.
     */
    private void refresh() {
        if (textView == null) {
            return;
        }
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        bg.setCornerRadius(10 * density);
        textView.setBackground(bg);
        textView.setTextColor(textColor);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();
        // Dot mode clears the text and makes the view an 8dp square with a 10dp corner radius. The
        // radius is more than half the side, so the view draws as a circle; at density 2 that is a
        // 16px square with a 20px radius.
        if (isOnlyRedTips) {
            textView.setText("");
            lp.width = lp.height = (int) (8 * density);
        } else {
            textView.setText(text);
            lp.width = lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = gravity;
        textView.setLayoutParams(lp);
        textView.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }
}
