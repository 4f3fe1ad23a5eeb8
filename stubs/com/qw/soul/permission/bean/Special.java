// Stand-in for com.qw.soul.permission.bean.Special of the SoulPermission library: permissions
// granted in the system settings rather than at run time.
package com.qw.soul.permission.bean;

public enum Special {
    NOTIFICATION, SYSTEM_ALERT, UNKNOWN_APP_SOURCES, WRITE_SETTINGS
}
