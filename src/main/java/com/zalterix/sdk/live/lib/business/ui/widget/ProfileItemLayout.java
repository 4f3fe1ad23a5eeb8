/*
 * Builds a form row in code. The header keeps its natural width, and the value, with width 0 and
 * weight 1, takes all the rest and is right-aligned, so a long value never pushes the header off
 * the row. The row is at least as tall as the given dimension resource.
 */
package com.zalterix.sdk.live.lib.business.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 * One row of a profile form: the item's name on the left, its value on the right; the row is
 * tapped to edit it.
 */
public class ProfileItemLayout extends LinearLayout {
    private final TextView headerView;
    private final TextView contentView;

    public ProfileItemLayout(Context context) {
        this(context, null);
    }

    public ProfileItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.collect_item_row_height_live_pull_yxtsdk));
        headerView = new TextView(context);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        contentView.setTextColor(getResources().getColor(R.color.color_collect_item_content_live_pull_yxtsdk));
        addView(headerView);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setHeaderText(String text) {
        headerView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * Returns what the value view shows, which is an empty string before setContentText is first
     * called.
     */
    public String getContentText() {
        return contentView.getText().toString();
    }
}
