/*
 * Launches the older welcome screen under the plain test application and saves a picture of it as
 * a PNG. It then advances the main looper's clock past the fade-in and checks that the screen
 * moves to native sign-in and finishes. A second test starts the screen from the cleanup link and
 * checks that it finishes during setup. setUp gives the screens the app context and database they
 * read.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the older version as a user did: its welcome screen (under a plain Application). The welcome picture fades in; when the fade ends a first-time user, not
 * signed in, is sent to sign-in. A picture of the welcome screen is saved to
 * target/screens/welcome-old.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        // What ZenletixApp.onCreate does for the screens' settings store and database.
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        ZenletixDbUtils.getInstance().initDB(RuntimeEnvironment.getApplication(), null);
        OldMain.reset(); // a first-time user: the settings store outlives earlier tests
    }

    @Test
    public void launcherShowsWelcomeThenGoesToSignIn() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.welcome));

        // The decor view holds the whole window, so the saved picture shows everything drawn on
        // the screen.
        View root = activity.getWindow().getDecorView();
        saveScreen(root, new File("target/screens/welcome-old.png"));

        // Let the fade-in run to its end, where the launcher moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The next intent is read only after the clock has advanced. Before that, the launcher has
        // not moved on.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the launcher went nowhere", next);
        assertEquals(NativeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCleanupLinkClosesTheAppWithoutACrash() {
        // When started from this link, the screen must finish during setup without throwing.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yxtstartapp://startapp/cleanup"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static void saveScreen(View root, File file) throws Exception {
        // Native graphics mode makes drawing real, so the picture uses the view's laid-out size. A
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This creates target/screens if it is missing; opening the file would fail otherwise.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that the PNG was written.
        assertTrue(file.length() > 0);
    }
}
