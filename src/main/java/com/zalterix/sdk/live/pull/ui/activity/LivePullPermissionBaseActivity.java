/*
 * Gives the live pull screens one call that asks for all their runtime permissions and reports
 * back when the question is over. askAllPermission narrows PERMISSIONS to those not yet granted.
 * When some remain, it parks the listener until onRequestPermissionsResult arrives with
 * REQUEST_ALL; when none remain, the listener runs at once, inside the call. showConfirmDialog is
 * separate and only shows a message.
 */
package com.zalterix.sdk.live.pull.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalterix.sdk.live.lib.ui.activity.LiveBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the live pull screens: asks at once for the permissions the live class uses (the phone
 * state, so a call can pause the class; storage, for the logs), and shows one-button notices.
 * The live class works without them, so the callback runs once the user has answered, whatever
 * the answer.
 */
public class LivePullPermissionBaseActivity extends LiveBaseActivity {
    /**
     * Request code that ties the answer in onRequestPermissionsResult to askAllPermission; answers
     * with other codes leave the parked listener alone.
     */
    private static final int REQUEST_ALL = 0x51;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface OnPermissionAnsweredListener {
        void onAnswered();
    }

    /**
     * Held only while a request is open; a second askAllPermission before the answer replaces it,
     * so only the newer listener runs.
     */
    private OnPermissionAnsweredListener answeredListener;

    /** Asks for the permissions not granted yet; the listener (may be null) runs after. */
    public void askAllPermission(OnPermissionAnsweredListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onAnswered();
            }
            return;
        }
        answeredListener = listener;
        // Only the missing permissions are asked for, so the user isn't asked again for those
        // already granted.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_ALL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ALL && answeredListener != null) {
            OnPermissionAnsweredListener listener = answeredListener;
            // Cleared before the call, so a listener that asks again can park a new listener
            // without it being wiped afterwards.
            answeredListener = null;
            // Runs whether the permissions were granted or denied; grantResults is not read.
            listener.onAnswered();
        }
    }

    /** A notice with one confirm button. */
    public void showConfirmDialog(String message) {
        // No dialog is shown on an activity that is finishing, whose window is going away.
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so back or an outside tap won't close it; only the OK button does.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
