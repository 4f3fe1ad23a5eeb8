/*
 * Opens the sign-in share activity with a streak length and checks that the look grid holds three
 * choices and highlights the picked one. It then presses share and expects a non-empty PNG in the
 * cache directory and a visible share dialog. Setup wires the app context, preferences and
 * database first, because the activity is created only after all three exist.
 */
package com.zenletix.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The sign-in share card: a look is picked from the grid, and sharing renders the card to a picture offered to the share targets. */
@RunWith(RobolectricTestRunner.class)
public class SignShareActivityTest {

    @Before
    public void setUp() {
        // The app-manager context, preferences and DB must be initialised before the activity is
        // built; the test creates them in this order.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
    }

    @Test
    public void picksALookAndSharesTheRenderedCard() {
        // The streak length goes in as the string extra CONTINUE_DAYS, not as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignShareActivity.class).putExtra("CONTINUE_DAYS", "7");
        ActivityController<SignShareActivity> controller = Robolectric.buildActivity(SignShareActivity.class, intent).setup();
        SignShareActivity activity = controller.get();

        assertEquals(3, activity.signShareGridView.getAdapter().getCount());
        // Item views come straight from the adapter, so their alpha reflects the adapter's
        // selection state rather than a stale grid child.
        View second = activity.signShareGridView.getAdapter().getView(1, null, activity.signShareGridView);
        activity.signShareGridView.performItemClick(second, 1, 1);
        // After picking position 1 that item renders fully opaque (1f) and position 0 at half
        // alpha (0.5f), compared with zero tolerance.
        assertEquals(1f, activity.signShareGridView.getAdapter().getView(1, null, activity.signShareGridView).getAlpha(), 0f);
        assertEquals(0.5f, activity.signShareGridView.getAdapter().getView(0, null, activity.signShareGridView).getAlpha(), 0f);

        activity.signShareBtn.performClick();
        // lets ButterKnife take clicks again (its debouncer re-enables on the main looper)
        shadowOf(Looper.getMainLooper()).idle();
        // Looks in the external cache directory and falls back to the internal cache when there is
        // no external one, under the name sign_share.png.
        File card = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "sign_share.png");
        assertTrue(card.exists() && card.length() > 0);
        // The share sheet is taken as the most recently shown dialog; it is dismissed before
        // teardown so no window outlives the activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        sheet.dismiss();
        // Drives the lifecycle through to destroy so the activity is released before the next
        // test.
        controller.pause().stop().destroy();
    }
}
