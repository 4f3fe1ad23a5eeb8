/*
 * Shows one of two no-permission messages, chosen by an intent extra, and closes when its close
 * view is tapped.
 */
package com.zenletix.module.play.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * Tells the user that he may not open what he asked for and closes on its close icon.
 * The "type" extra: 0 (or none) for a knowledge item the server refused, 1 for a function the
 * user's permissions do not hold.
 */
public class KnowledgeNoPermissionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_no_permission);
        // The activity itself is the click listener, and onClick below matches the view id.
        findViewById(R.id.kng_nopermission_close).setOnClickListener(this);
        // A missing extra reads as 0. Any value other than 0, not just 1, shows the function
        // message; for example, 2 does too.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.kng_nopermission_msg)).setText(type == 0
                ? R.string.kng_nopermission_knowledge : R.string.kng_nopermission_function);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kng_nopermission_close) {
            finish();
        }
    }
}
