/*
 * Writes a blank 200 by 200 PNG to the app's files and starts AC_Cropper with its path and a fixed
 * aspect ratio. It then taps the right icon of the action bar and checks that the screen finishes
 * with RESULT_OK and a non-empty file at headImagePath. A LocalServer is created for each test and
 * stopped afterwards.
 */
package com.zenletix.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The older head picture cropper (nothing in the app opens it; started with the picture its code
 * reads): confirming hands the cropped picture back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AC_CropperTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmingHandsTheCroppedPictureBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality of 100 has no effect; the file only has to be a
            // readable picture.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // originalPath and isFixedAspectRatio are the extras passed to the screen at start.
        ActivityController<AC_Cropper> controller = Robolectric.buildActivity(AC_Cropper.class,
                new Intent().putExtra("originalPath", picture.getPath()).putExtra("isFixedAspectRatio", true));
        // The theme is set on the uncreated activity, so it is in place before setup runs
        // onCreate.
        controller.get().setTheme(R.style.OldAppTheme); // the older screens' theme: their title bar is the action bar
        AC_Cropper cropper = controller.setup().get();

        // The confirm icon sits in the custom view of the action bar that getValidActionBar
        // returns.
        cropper.getValidActionBar().getCustomView().findViewById(R.id.actionbar_right_icon).performClick();
        // The screen may finish some time after the click, so the check waits until isFinishing is
        // true.
        assertTrue("the picture is handed back", LocalServer.await(cropper::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // File.length is 0 when the file is missing, so a length above zero shows that a cropped
        // picture was written at the returned path.
        File cropped = new File(shadowOf(cropper).getResultIntent().getStringExtra("headImagePath"));
        assertTrue(cropped.getPath(), cropped.length() > 0);
    }
}
