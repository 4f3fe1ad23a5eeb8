/*
 * Every layout a subclass sets is inflated into the content container of a shared frame that holds
 * the tool bar. The tool bar setters look up their views in that frame, so setContentView must run
 * before them.
 */
package com.zalterix.sdk.live.lib.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.R;

/**
 * A live screen with its own tool bar: the screen's layout goes below a bar with a back button and
 * a title. The back button finishes the screen unless the screen sets its own listener.
 */
public class LiveBaseCustomActivity extends LiveBaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_live_base_custom_live_lib_yxtsdk);
        ViewGroup container = findViewById(R.id.live_custom_content_container);
        // attachToRoot true adds the inflated views straight into the container, using that
        // container's layout params.
        LayoutInflater.from(this).inflate(layoutResID, container, true);
        // This runs on every setContentView call, so a listener set with setBackClickListener must
        // come after it or it gets replaced.
        findViewById(R.id.live_custom_toolbar_back).setOnClickListener(v -> finish());
    }

    public void setToolbarTitle(int resId) {
        ((TextView) findViewById(R.id.live_custom_toolbar_title)).setText(resId);
    }

    public void setBackClickVisible(boolean visible) {
        findViewById(R.id.live_custom_toolbar_back).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        findViewById(R.id.live_custom_toolbar_back).setOnClickListener(listener);
    }
}
