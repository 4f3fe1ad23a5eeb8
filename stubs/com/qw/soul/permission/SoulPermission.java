// Stand-in for the SoulPermission runtime-permission library (com.qw.soul.permission), which no
// registry here serves. It answers from the permissions the app already holds; it shows no system
// request dialog, so a permission not yet granted is reported as refused.
package com.qw.soul.permission;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();
    private static Application application;
    private static boolean debug;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        List<Permission> granted = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (String name : permissions.getPermissionsString()) {
            boolean ok = application != null
                    && application.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            Permission permission = new Permission(name, ok);
            (ok ? granted : refused).add(permission);
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(granted.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    /**
     * Only NOTIFICATION is checked against the system; SYSTEM_ALERT, UNKNOWN_APP_SOURCES and
     * WRITE_SETTINGS always give false here, while the library checks each against its own system
     * setting.
     */
    public boolean checkSpecialPermission(Special special) {
        if (application == null) {
            return false;
        }
        if (special == Special.NOTIFICATION) {
            return NotificationManagerCompat.from(application).areNotificationsEnabled();
        }
        return false;
    }

    public void goPermissionSettings() {
        if (application == null) {
            return;
        }
        Context context = application;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
