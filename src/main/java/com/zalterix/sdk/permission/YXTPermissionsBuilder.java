/*
 * Wraps one runtime permission request for an activity, an androidx fragment or a support
 * fragment; all three resolve to a host activity for checks and dialogs. requestPermissions asks
 * only for the permissions still missing, or reports them all granted at once. The screen must
 * forward its result to onRequestPermissionsResult, which splits the result by grant state and
 * calls the granted or the denied listener. After a denial it checks whether any denied permission
 * can no longer be asked for. It then shows the settings dialog when a rationale text is set, or
 * else may fall back to the denied-again listener. Builder collects the options, and build()
 * copies them into final fields.
 */
package com.zalterix.sdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import android.app.AlertDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity or fragment. Granted permissions go to the granted
 * listener; denied ones to the denied listener. When the user has ticked "never ask again", a
 * dialog with the rationale offers the app's settings page; its cancel button calls the "denied
 * again" listener.
 */
public class YXTPermissionsBuilder {

    /**
     * The Builder constructor used sets at most one of the three hosts; host() reads them in this
     * order.
     */
    private final Activity activity;
    private final Fragment fragment;
    private final android.support.v4.app.Fragment supportFragment;
    private final OnPermissionsGrantedListener grantedListener;
    private final OnPermissionsDeniedListener deniedListener;
    private final DialogInterface.OnClickListener deniedAgainListener;
    private final String rationale4NeverAskAgain;
    /**
     * When true, tapping OK in the settings dialog also finishes the host activity after opening
     * settings.
     */
    private final boolean needClose4PositiveNeverAskAgain;
    private final boolean custom;
    /**
     * It is 0 when setRequestCode was never called; onRequestPermissionsResult drops any result
     * that carries another code.
     */
    private final int requestCode;

    private YXTPermissionsBuilder(Builder b) {
        activity = b.activity;
        fragment = b.fragment;
        supportFragment = b.supportFragment;
        grantedListener = b.grantedListener;
        deniedListener = b.deniedListener;
        deniedAgainListener = b.deniedAgainListener;
        rationale4NeverAskAgain = b.rationale4NeverAskAgain;
        needClose4PositiveNeverAskAgain = b.needClose4PositiveNeverAskAgain;
        custom = b.custom;
        requestCode = b.requestCode;
    }

    /**
     * A fragment that is not attached to an activity gives null, and then requestPermissions and
     * the result's dialog do nothing.
     */
    private Activity host() {
        if (activity != null) {
            return activity;
        }
        if (fragment != null) {
            return fragment.getContext() instanceof Activity ? (Activity) fragment.getContext() : null;
        }
        return supportFragment != null ? supportFragment.getActivity() : null;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isCustom() {
        return custom;
    }

    /**
     * Asks for those of the permissions not granted yet; when all are granted already the granted
     * listener is told at once.
     */
    public void requestPermissions(String... perms) {
        Activity host = host();
        if (host == null || perms == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            // For example, asking for READ and WRITE calendar with READ already granted asks only
            // for WRITE.
            if (ContextCompat.checkSelfPermission(host, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (grantedListener != null) {
                // The list holds every permission asked for, in the given order and with any
                // duplicates.
                List<String> all = new ArrayList<>();
                for (String p : perms) {
                    all.add(p);
                }
                grantedListener.onPermissionsGranted(requestCode, all);
            }
            return;
        }
        String[] ask = missing.toArray(new String[0]);
        // Fragments ask through their own requestPermissions, so the result is delivered to that
        // fragment's callback.
        if (fragment != null) {
            fragment.requestPermissions(ask, requestCode);
        } else if (supportFragment != null) {
            supportFragment.requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions(host, ask, requestCode);
        }
    }

    /**
     * Passes the result of a request on to the listeners; results of other request codes are
     * left alone. The last argument is the activity or fragment that received the result.
     */
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults, Object receiver) {
        if (code != requestCode || permissions == null || grantResults == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Names and results are paired by index, stopping at the shorter array.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Only a result with no denial reaches the granted listener. A partial grant goes to the
        // denied listener with just the denied names, and the granted names are not reported.
        if (denied.isEmpty()) {
            if (grantedListener != null) {
                grantedListener.onPermissionsGranted(code, granted);
            }
            return;
        }
        if (deniedListener != null) {
            deniedListener.onPermissionsDenied(code, denied);
        }
        Activity host = host();
        if (host == null) {
            return;
        }
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again, so one such permission is enough to choose the settings dialog.
        boolean neverAskAgain = false;
        for (String p : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, p)) {
                neverAskAgain = true;
                break;
            }
        }
        // Without a rationale text no dialog is shown. The denied-again listener is then called
        // directly, with a null dialog and the negative button, only when no denied listener is
        // set.
        if (neverAskAgain && rationale4NeverAskAgain != null) {
            showNeverAskAgainDialog(host);
        } else if (deniedAgainListener != null && deniedListener == null) {
            deniedAgainListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    private void showNeverAskAgainDialog(final Activity host) {
        new AlertDialog.Builder(host)
                .setMessage(rationale4NeverAskAgain)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getPackageName(), null));
                    // Opens this app's system settings page, where the user can grant the
                    // permission by hand; nothing from that page comes back through this object.
                    host.startActivity(intent);
                    if (needClose4PositiveNeverAskAgain) {
                        host.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancel passes the real dialog and button to the denied-again listener;
                    // without such a listener it just closes the dialog.
                    if (deniedAgainListener != null) {
                        deniedAgainListener.onClick(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Collects the options for one request: each constructor sets only its host, and each setter
     * returns the builder for chaining. build() copies the current values, so setter calls made
     * later do not change an object already built.
     */
    public static class Builder {
        private Activity activity;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private OnPermissionsGrantedListener grantedListener;
        private OnPermissionsDeniedListener deniedListener;
        private DialogInterface.OnClickListener deniedAgainListener;
        private String rationale4NeverAskAgain;
        private boolean needClose4PositiveNeverAskAgain;
        private boolean custom;
        private int requestCode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Asks through the context when it is an activity; any other context asks nothing. */
        public Builder(Context context) {
            this.activity = context instanceof Activity ? (Activity) context : null;
        }

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            this.supportFragment = fragment;
        }

        public Builder setOnGrantedListener(OnPermissionsGrantedListener listener) {
            grantedListener = listener;
            return this;
        }

        public Builder setOnDeniedListener(OnPermissionsDeniedListener listener) {
            deniedListener = listener;
            return this;
        }

        public Builder setOnDeniedAgainListener(DialogInterface.OnClickListener listener) {
            deniedAgainListener = listener;
            return this;
        }

        public Builder setRationale4NeverAskAgain(String rationale) {
            rationale4NeverAskAgain = rationale;
            return this;
        }

        public Builder isNeedClose4PositiveNeverAskAgain(boolean close) {
            needClose4PositiveNeverAskAgain = close;
            return this;
        }

        public Builder isCustom(boolean custom) {
            this.custom = custom;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public YXTPermissionsBuilder build() {
            return new YXTPermissionsBuilder(this);
        }
    }
}
