/*
 * Hosts SmartScanResultFragment in a FrameLayout made in code, with no layout file. The activity's
 * extras are passed through unchanged as the fragment's arguments.
 */
package com.zenletix.module.richscan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zenletix.module.richscan.fragment.SmartScanResultFragment;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * Shows SmartScanResultFragment on its own screen; the starting intent's extras become the
 * fragment's arguments (extra_image_path: the picture to search with).
 */
public class SmartScanResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needChangeStatusColor = false;
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction needs a container id. A generated one cannot clash with ids
        // from the app's layouts.
        root.setId(View.generateViewId());
        setContentView(root);
        // After a recreation the fragment manager restores the old fragment itself. Adding another
        // one here would stack two.
        if (savedInstanceState == null) {
            SmartScanResultFragment fragment = new SmartScanResultFragment();
            // With no extras the fragment still gets a non-null, empty arguments Bundle.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(root.getId(), fragment).commit();
        }
    }
}
