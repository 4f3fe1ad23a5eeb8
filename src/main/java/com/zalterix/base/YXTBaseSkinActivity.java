package com.zalterix.base;

import android.os.Bundle;
import android.view.View;

import com.zalterix.base.frame.R;

import skin.support.content.res.SkinCompatResources;

/**
 * A {@link YXTBaseActivity} that follows the skin: its status bar takes the skin's colour unless
 * the screen turns that off ({@link #skinStatusBarColorEnable()}).
 */
public class YXTBaseSkinActivity extends YXTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySkinStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applySkinStatusBar();
    }

    private void applySkinStatusBar() {
        if (skinStatusBarColorEnable()) {
            getWindow().setStatusBarColor(SkinCompatResources.getColor(this, R.color.base_status_bar));
        }
    }

    /** Colours the status bar with the given colour. */
    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** The view of that id in this screen's layout. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** Whether the status bar takes the skin's colour (screens with their own bar return false). */
    protected boolean skinStatusBarColorEnable() {
        return true;
    }
}
