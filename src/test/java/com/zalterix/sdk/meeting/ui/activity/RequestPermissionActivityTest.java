/*
 * Robolectric test that RequestPermissionActivity asks for READ_CONTACTS as soon as it starts and
 * stays open while the request is pending. A denied result must finish the activity.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The permission screen before a meeting: it asks for the contacts, and a refusal closes it. */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    @Test
    public void asksForTheContactsAndClosesWhenRefused() {
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        // The shadow keeps the last permission request, so its code and permissions can be sent
        // back as the system's answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // While the request is pending, the activity must not finish by itself.
        assertFalse(activity.isFinishing());

        // The request's own code is reused so the activity knows the answer is to its request; one
        // denial is enough to close it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
