/*
 * Shows a fixed layout with the action bar hidden and changes only the back key, which finishes
 * every activity AppManager tracks instead of returning to an earlier screen.
 */
package com.zenletix.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenletix.R;
import com.zalterix.log.AppManager;

/**
 * Opened by the token refresh when the server reports that the organisation's licence has
 * expired: it says so, and leads nowhere else; leaving it closes the app.
 */
public class AC_LicenseExpired extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_license_expired);
        hideActionBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishAllActivity();
            // True consumes the key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
