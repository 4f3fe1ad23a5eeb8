package com.zenletix.module.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenletix.R;
import com.zenletix.ZenletixApp;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.activity.NativeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user does: the manifest's launcher under ZenletixApp. A first-time user of
 * the general package is asked to agree to the privacy terms; after agreeing the start goes on to
 * sign-in. A picture of the welcome screen is saved to target/screens/welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherAsksForPrivacyThenGoesToSignIn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZenletixApp);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.iv_welcome));
        saveScreen(activity.getWindow().getDecorView(), new File("target/screens/welcome.png"));

        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_privacy_agree).performClick();

        assertTrue("the launcher went nowhere", LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void saveScreen(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
