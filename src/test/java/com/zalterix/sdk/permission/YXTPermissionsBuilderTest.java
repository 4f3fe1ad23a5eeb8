/*
 * Builds a YXTPermissionsBuilder on a bare activity with granted and denied listeners and request
 * code 230. A permission already granted reaches the granted listener at once. A denied one is
 * requested from the activity, and only a result carrying code 230 goes on to the denied listener.
 */
package com.zalterix.sdk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Granted permissions go to the granted listener at once; a refusal to the denied listener. */
@RunWith(RobolectricTestRunner.class)
public class YXTPermissionsBuilderTest {

    @Test
    public void grantedAtOnceOrAskedAndDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        YXTPermissionsBuilder builder = new YXTPermissionsBuilder.Builder(activity)
                .setOnGrantedListener((code, perms) -> granted.addAll(perms))
                .setOnDeniedListener((code, perms) -> denied.addAll(perms))
                .setRequestCode(230)
                .build();

        // With CAMERA granted beforehand, requestPermissions calls the granted listener without
        // asking the system.
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        builder.requestPermissions(Manifest.permission.CAMERA);
        assertEquals(1, granted.size());

        Shadows.shadowOf(activity).denyPermissions(Manifest.permission.RECORD_AUDIO);
        builder.requestPermissions(Manifest.permission.RECORD_AUDIO);
        // The shadow records the last permission request, showing the builder asked for
        // RECORD_AUDIO under its own code.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(230, asked.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);

        // A result for code 999 belongs to some other request, so it is ignored and the denied
        // list stays empty.
        builder.onRequestPermissionsResult(999, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}, activity);
        assertTrue(denied.isEmpty());
        builder.onRequestPermissionsResult(230, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}, activity);
        assertEquals(Manifest.permission.RECORD_AUDIO, denied.get(0));
        // The granted list still holds only CAMERA, so the denial did not also reach the granted
        // listener.
        assertEquals(1, granted.size());
    }
}
