package com.zalterix.sdk.gdmap.base;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.gdmap.R;
import com.zalterix.sdk.gdmap.constant.Const;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;

import java.util.List;

/**
 * Base activity that runs a chained runtime-permission flow on first resume: GET_LOCATIONS, then
 * WRITE_STORAGE, then READ_STORAGE. Subclasses get permissionGranted only when the last step is
 * granted.
 */
public abstract class PermisionBaseActivity extends YXTBaseSkinActivity {

    private boolean isFirst = true;
    public YXTPermissionsBuilder permissionsBuilder;
    /**
     * Stays true while the first-resume chain is in progress. It is cleared on the final grant or
     * on any later resume.
     */
    protected boolean isReqPermission = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // API 22 and below grant permissions at install, so the chain runs only on API 23 and
        // above, and only on the first resume. Clearing isFirst keeps later resumes from asking
        // again.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1 && isFirst){
            requestLocationPermission();
            isFirst = false;
        }else{
            isReqPermission = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each step replaces permissionsBuilder, so results go to the step that issued the
        // request. Codes other than the three used here are not forwarded.
        if (permissionsBuilder != null){
            if (requestCode == Const.READ_STORAGE||requestCode == Const.GET_LOCATIONS||requestCode == Const.WRITE_STORAGE ){
                permissionsBuilder.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
            }
        }

    }

    /**
     * Last step of the chain, under Const.READ_STORAGE. Granting it completes the flow and calls
     * permissionGranted.
     */
    private void requestReadStoragePermission(){
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        isReqPermission = false;
                        Log.e("permission","isReqPermission2=false");
                        permissionGranted();
                    }

                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the rationale dialog after a repeated denial ends the activity,
                        // so a subclass never runs without the chain finishing.
                        finish();
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRationale4NeverAskAgain(
                        String.format(getString(R.string.permission_tips),
                                getString(R.string.app_name), getString(R.string.map_sdcard_read), getString(R.string.app_name)))
                .setRequestCode(Const.READ_STORAGE)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Middle step, under Const.WRITE_STORAGE. Only a grant moves on to the last step.
     */
    private void requestWriteStoragePermission(){
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                      requestReadStoragePermission();
                    }

                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRationale4NeverAskAgain(
                        String.format(getString(R.string.permission_tips),
                                getString(R.string.app_name), getString(R.string.map_sdcard_write), getString(R.string.app_name)))
                .setRequestCode(Const.WRITE_STORAGE)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * First step, under Const.GET_LOCATIONS. permission_tips is formatted with three values: app
     * name, permission label, app name.
     */
    private void requestLocationPermission(){
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                       requestWriteStoragePermission();
                    }

                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRationale4NeverAskAgain(
                        String.format(getString(R.string.permission_tips),
                                getString(R.string.app_name), getString(R.string.map_msg_location), getString(R.string.app_name)))
                .setRequestCode(Const.GET_LOCATIONS)
                .build();
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * In this class it is called only from the final grant of the chain. Below API 23 the chain
     * never starts.
     */
    public abstract void permissionGranted();



}
