/*
 * Shows a one-button prompt from its layout that only its confirm view can close.
 */
package com.zenletix.module.play.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * The anti-idle check of the play screens: every set number of minutes of playing (with face
 * recognition off) the screen opens this prompt, and the learner confirms being there to go on.
 * Back does not close it, so the prompt has to be answered.
 */
public class AdvancedFzbAlertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_fzb_alert);
        TextView confirm = findViewById(R.id.fzb_alert_confirm);
        // Finishing here is the only exit, because onBackPressed below does not call super.
        confirm.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // the prompt must be confirmed
    }
}
