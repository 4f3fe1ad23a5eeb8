/*
 * Requests the READ_SMS runtime permission through YXTPermissionsBuilder and reports whether the
 * app holds it. A lazily created single instance keeps the first Context it was given, and the
 * grant and deny-again listeners update hasSmsPermission.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;

import java.util.List;

public class PermissionUtil {
    private static PermissionUtil permissionUtil;
    private boolean hasSmsPermission;
    private Context context = null;
    private YXTPermissionsBuilder permissionsBuilder;

    private PermissionUtil() {
        hasSmsPermission = false;
    }

    public PermissionUtil(Context context) {
        hasSmsPermission = false;
        this.context = context;
    }

    /**
     * Double-checked creation stores only the first caller's context; later calls get that same
     * instance whatever context they pass.
     */
    public static PermissionUtil getInstance(Context context) {
        if (permissionUtil == null) {
            synchronized (RealmUtils.class) {
                if (permissionUtil == null) {
                    permissionUtil = new PermissionUtil(context);
                }
            }
        }
        return permissionUtil;
    }


    public boolean requestReadSmsPermission() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(context).setOnGrantedListener(new OnPermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                hasSmsPermission = true;
            }
        }).setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                hasSmsPermission = false;
            }
        }).isNeedClose4PositiveNeverAskAgain(true).setRequestCode(READ_SMS).build();
        permissionsBuilder.requestPermissions("android.permission.READ_SMS");
        // The result comes from checkCallingOrSelfPermission right after the request is issued,
        // not from hasSmsPermission, which only the listeners change.
        return context.checkCallingOrSelfPermission("android.permission.READ_SMS") == PackageManager.PERMISSION_GRANTED;
    }

    private static final int READ_SMS = 224;


}
