package com.zalterix.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.R;
import com.zalterix.log.AppManager;

import skin.support.content.res.SkinCompatResources;

/**
 * Base of the SDK modules' screens: keeps the screen in {@link AppManager}'s stack and as the
 * screen in front while it is resumed; a screen whose {@link #skinStatusBarColorEnable()} says so
 * has its status bar in the skin's colour.
 */
public class YXTBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().setNowContext(this);
        applySkinStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getAppManager().setNowContext(this);
        applySkinStatusBar();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    void applySkinStatusBar() {
        if (skinStatusBarColorEnable()) {
            getWindow().setStatusBarColor(SkinCompatResources.getColor(this, R.color.base_status_bar));
        }
    }

    /** Whether the status bar takes the skin's colour (off unless the screen turns it on). */
    protected boolean skinStatusBarColorEnable() {
        return false;
    }
}
