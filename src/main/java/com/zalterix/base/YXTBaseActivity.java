/*
 * Every screen reaches AppManager through these callbacks: onCreate registers it (except the
 * launcher) and marks it current, onResume marks it current again and reapplies the status bar
 * colour, onDestroy removes it. A subclass that overrides any of them must call super, or its
 * stack entry and current-screen mark go stale.
 */
package com.zalterix.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.R;
import com.zalterix.log.AppManager;

import skin.support.content.res.SkinCompatResources;

/**
 * Base of the SDK modules' screens: keeps the screen in {@link AppManager}'s stack and as the
 * screen in front while it is resumed; a screen whose {@link #skinStatusBarColorEnable()} says so
 * has its status bar in the skin's colour. The app's start screen (the launcher) is not kept in
 * the stack: it passes the user on, and reads the stack's top as the screen to return to.
 */
public class YXTBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is left out of the stack but still becomes the current screen below.
        if (!isLauncher()) {
            AppManager.getAppManager().addActivity(this);
        }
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
        // Removed before super.onDestroy so the stack stops listing a screen that is being torn
        // down.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    private boolean isLauncher() {
        // Compares this class's name with the component of the package's launch intent; without a
        // launch intent or component no screen counts as the launcher.
        android.content.Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        return launch != null && launch.getComponent() != null && getClass().getName().equals(launch.getComponent().getClassName());
    }

    /**
     * Package-private so YXTBaseSkinActivity can run it again when the skin changes; the colour is
     * read through the skin library, so the active skin's base_status_bar is used.
     */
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
