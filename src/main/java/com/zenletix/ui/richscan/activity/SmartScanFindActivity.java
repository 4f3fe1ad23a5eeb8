/*
 * Hosts a single SmartScanFindFragment in a bare frame built in code and passes the starting
 * intent's extras on as the fragment's arguments.
 */
package com.zenletix.ui.richscan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zenletix.ui.richscan.fragment.SmartScanFindFragment;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * Shows SmartScanFindFragment on its own screen; the starting intent's extras become the
 * fragment's arguments.
 */
public class SmartScanFindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base activity's onCreate already sees it.
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction needs a container id, so the frame gets a fresh one.
        root.setId(View.generateViewId());
        setContentView(root);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a second copy.
        if (savedInstanceState == null) {
            SmartScanFindFragment fragment = new SmartScanFindFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(root.getId(), fragment).commit();
        }
    }
}
