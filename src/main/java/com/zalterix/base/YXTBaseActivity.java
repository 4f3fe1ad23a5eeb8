package com.zalterix.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.log.AppManager;

/**
 * Base of the SDK modules' screens: keeps the screen in {@link AppManager}'s stack and as the
 * screen in front while it is resumed.
 */
public class YXTBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().setNowContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getAppManager().setNowContext(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
