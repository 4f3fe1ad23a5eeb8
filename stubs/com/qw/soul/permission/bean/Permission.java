// Stand-in for com.qw.soul.permission.bean.Permission of the SoulPermission library: one
// permission and whether it is granted.
package com.qw.soul.permission.bean;

public class Permission {
    public final String permissionName;
    private final boolean granted;

    public Permission(String permissionName, boolean granted) {
        this.permissionName = permissionName;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    /** Whether a reason should be shown before asking again; the stand-in never asks, so no. */
    public boolean shouldRationale() {
        return false;
    }

    public String getPermissionNameDesc() {
        int dot = permissionName.lastIndexOf('.');
        return dot >= 0 ? permissionName.substring(dot + 1) : permissionName;
    }
}
