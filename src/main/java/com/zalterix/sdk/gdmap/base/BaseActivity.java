/*
 * Builds the whole screen in code: a vertical root with a padded title bar and, below it, a frame
 * that takes the remaining height and receives the subclass layout. Subclasses adjust the bar
 * through the small show, hide and set helpers.
 */
package com.zalterix.sdk.gdmap.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.gdmap.R;

/**
 * Base of the map screens: a title bar (back image, cancel text, title, sure text) over the
 * screen's own layout from getContentView (none when it is 0). The back image calls setBack, the
 * cancel text setCancle and the sure text setSure. The permission chain runs in
 * PermisionBaseActivity; permissionGranted does nothing unless a screen overrides it.
 */
public abstract class BaseActivity extends PermisionBaseActivity {

    /**
     * The bar views are created in onCreate, so the helper methods below work only after
     * super.onCreate has run.
     */
    private ImageView imgBack;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvSure;
    private FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 12 density-independent pixels converted to screen pixels; at density 2 the padding is 24
        // pixels.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setPadding(pad, pad, pad, pad);
        imgBack = new ImageView(this);
        imgBack.setImageResource(R.drawable.base_back_arrow);
        // Back and cancel start hidden, while sure starts shown with the platform's OK text;
        // showImgBack, showCancel and hideSure change that.
        imgBack.setVisibility(View.GONE);
        bar.addView(imgBack);
        tvCancel = new TextView(this);
        tvCancel.setTextColor(Color.DKGRAY);
        tvCancel.setVisibility(View.GONE);
        bar.addView(tvCancel);
        tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(17);
        // Zero width with weight 1 lets the title take all free space, which pushes sure to the
        // right edge.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tvSure = new TextView(this);
        tvSure.setTextColor(Color.rgb(0x1A, 0x81, 0xDA));
        tvSure.setText(android.R.string.ok);
        bar.addView(tvSure);
        root.addView(bar);
        contentFrame = new FrameLayout(this);
        // Zero height with weight 1 gives the content frame all the height left under the bar.
        root.addView(contentFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (getContentView() != 0) {
            // Inflated with contentFrame as parent, so the layout's root is attached to it and
            // takes FrameLayout layout params.
            LayoutInflater.from(this).inflate(getContentView(), contentFrame);
        }
        imgBack.setOnClickListener(v -> setBack());
        tvCancel.setOnClickListener(v -> setCancle());
        tvSure.setOnClickListener(v -> setSure());
    }

    /** The screen's own layout, 0 for none. */
    public abstract int getContentView();

    protected abstract void setCancle();

    protected abstract void setSure();

    protected abstract void setBack();

    @Override
    public void permissionGranted() {
    }

    protected void setBarTitle(String title) {
        tvTitle.setText(title);
    }

    protected void hideSure() {
        tvSure.setVisibility(View.GONE);
    }

    protected void showImgBack() {
        imgBack.setVisibility(View.VISIBLE);
    }

    protected void showCancel() {
        tvCancel.setVisibility(View.VISIBLE);
    }

    protected void setTvCancel(String text) {
        tvCancel.setText(text);
    }
}
