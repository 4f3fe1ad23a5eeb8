/*
 * Adds skin tracking to YXTBaseActivity: onCreate registers this screen as an observer of the skin
 * manager, onDestroy unregisters it, and each skin change calls updateSkin, which recolours the
 * status bar through the shared applySkinStatusBar. The first colour is set inside super.onCreate;
 * later ones come from updateSkin.
 */
package com.zalterix.base;

import android.os.Bundle;
import android.view.View;


import skin.support.SkinCompatManager;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;

/**
 * A {@link YXTBaseActivity} that follows the skin: its status bar takes the skin's colour (and the
 * new colour when the skin changes) unless the screen turns that off ({@link #skinStatusBarColorEnable()}).
 */
public class YXTBaseSkinActivity extends YXTBaseActivity implements SkinObserver {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the status bar already has its first colour.
        SkinCompatManager.withoutActivity(this).addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the manager from calling a finished screen.
        SkinCompatManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /** The skin changed: the status bar takes the new skin's colour. */
    @Override
    public void updateSkin(SkinObservable observable, Object arg) {
        applySkinStatusBar();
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
    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }
}
