/*
 * Builds one permission request for the calendar or the contacts permission from whatever activity
 * or fragment the caller passes, then reports the outcome to the listener as onSuccess or
 * onFailure. The view receives the built request before the request starts. The screen must pass
 * its permission result into that object's onRequestPermissionsResult, because only that call
 * reaches the denied path. When every permission is already held, onSuccess runs at once, inside
 * requestPermissions.
 */
package com.zalterix.sdk.meeting.util;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Context;

import com.zalterix.sdk.meeting.listener.CommonInitListener;
import com.zalterix.sdk.meeting.mvp.IView;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;

import java.util.List;

/**
 * Asks for the calendar or the contacts permission for a meeting screen; the screen keeps the
 * builder (for the request's result) and the listener hears granted (onSuccess) or denied
 * (onFailure).
 */
public class MeetingPermissionUtil {
    /**
     * The two codes differ so that YXTPermissionsBuilder.onRequestPermissionsResult drops a result
     * that belongs to the other request.
     */
    private static final int REQUEST_CALENDAR = 0x31;
    private static final int REQUEST_CONTACTS = 0x32;
    private final IView view;

    public MeetingPermissionUtil(IView view) {
        this.view = view;
    }

    public void requestCalendePermission(Context context, Object contextObject, CommonInitListener listener) {
        request(contextObject, listener, REQUEST_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public void requestContactPermission(Context context, Object contextObject, CommonInitListener listener) {
        request(contextObject, listener, REQUEST_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    /**
     * An object that is neither an Activity nor one of the two Fragment kinds returns at once, so
     * the listener hears neither success nor failure.
     */
    private void request(Object contextObject, final CommonInitListener listener, int requestCode, String... perms) {
        YXTPermissionsBuilder.Builder builder;
        if (contextObject instanceof Activity) {
            builder = new YXTPermissionsBuilder.Builder((Activity) contextObject);
        } else if (contextObject instanceof Fragment) {
            builder = new YXTPermissionsBuilder.Builder((Fragment) contextObject);
        } else if (contextObject instanceof android.support.v4.app.Fragment) {
            builder = new YXTPermissionsBuilder.Builder((android.support.v4.app.Fragment) contextObject);
        } else {
            return;
        }
        YXTPermissionsBuilder permissionsBuilder = builder
                .setRequestCode(requestCode)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int code, List<String> granted) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .setOnDeniedListener(new OnPermissionsDeniedListener() {
                    @Override
                    public void onPermissionsDenied(int code, List<String> denied) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                })
                .build();
        // The view is handed the builder before asking, so it already holds it when the result
        // arrives; view has no null check and must be set.
        view.providePermissionBuilder(permissionsBuilder);
        permissionsBuilder.requestPermissions(perms);
    }
}
