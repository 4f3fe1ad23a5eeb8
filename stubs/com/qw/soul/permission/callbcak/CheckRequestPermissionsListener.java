// Stand-in for com.qw.soul.permission.callbcak.CheckRequestPermissionsListener of the
// SoulPermission library.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
