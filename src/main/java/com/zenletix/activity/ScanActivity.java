/*
 * Adapts the inherited CaptureActivity scanner screen: it hides the window title, sets the label
 * text and handles a failure to open the scanner with a permission dialog. When openError is
 * called, a two-button alert asks for access. The right button opens this app's system details
 * page, and the left one closes the scanner. isShow keeps the alert to at most one showing per
 * activity instance.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import com.zenletix.R;
import com.zalterix.library.zxing.activity.CaptureActivity;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;

public class ScanActivity extends CaptureActivity {

    /**
     * Set after the first alert so later openError calls do nothing.
     */
    private boolean isShow = false;

    @Override
    public void onCreate( Bundle bundle ) {
        // Android only accepts window feature requests before content is added, so this comes
        // ahead of super.onCreate.
        getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        super.onCreate( bundle );

        getTv_text().setText( getString( R.string.scan_label_title ) );
    }

    @Override
    public void openError( Exception e ) {
        if (!isShow) {
            Alert.getInstance().showTwo(String.format(getString(R.string.common_label_androidrequesttip),getString(R.string.app_name)), getString(R.string.common_label_requestaccess), getString(R.string.common_btn_cancel),
                    getString(R.string.common_btn_requesttoset), new AlertBackLinstener() {

                @Override
                public void rightBtn(String str) {
                }

                @Override
                public void rightBtn() {
                    // Builds a package: URI from this app's own package name so the settings
                    // screen opens on its details page; a failure is logged and the activity still
                    // finishes.
                    PackageManager packageManager = getPackageManager();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                        Uri packageURI = Uri.parse("package:" + packageInfo.packageName);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e(e.getMessage(), true);
                        e.printStackTrace();
                    }
                    finish();
                }

                @Override
                public void oneBtn() {
                }

                @Override
                public void leftBtn(String str) {
                }

                @Override
                public void leftBtn() {
                    finish();
                }

                @Override
                public void middleBtn() {
                }
            });
            isShow = true;
        }
    }
}
