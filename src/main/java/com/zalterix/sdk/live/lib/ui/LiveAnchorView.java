/*
 * Builds in code a horizontal row, centred vertically, with a 32dp square picture view followed by
 * a white text view. setAnchorName replaces the text. setAnchorHeader hands the picture address to
 * the image loader, which crops the picture to a circle and shows the placeholder drawable while
 * it loads and if the load fails.
 */
package com.zalterix.sdk.live.lib.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.ImageLoaderUtil;
import com.zalterix.sdk.live.pull.R;

/**
 * The host of the live room: their round picture and their name.
 */
public class LiveAnchorView extends LinearLayout {
    private final ImageView headerView;
    private final TextView nameView;

    public LiveAnchorView(Context context) {
        this(context, null);
    }

    public LiveAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Rounded from dp to pixels for this screen's density; at density 3, 32dp gives 96px.
        int size = DisplayUtil.dp2px(context, 32);
        headerView = new ImageView(context);
        nameView = new TextView(context);
        // The fixed id lets other code find the name view by id.
        nameView.setId(R.id.live_anchor_name);
        nameView.setTextColor(Color.WHITE); // over the dark player
        // The picture is added first, so it sits to the left of the name.
        addView(headerView, new LayoutParams(size, size));
        // With no params, the name takes the LinearLayout defaults, wrap content on both sides.
        addView(nameView);
    }

    public void setAnchorName(String name) {
        nameView.setText(name);
    }

    public void setAnchorHeader(String url) {
        ImageLoaderUtil.displayCircleImage(headerView, url, R.drawable.live_avatar_placeholder);
    }
}
