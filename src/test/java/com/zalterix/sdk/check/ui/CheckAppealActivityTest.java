/*
 * Starts CheckAppealActivity for shop s9 against the local server, which returns the appealed
 * items. The first test waits for the list to fill, clicks hand-in, confirms the dialog and
 * expects the submit POST followed by a jump to CheckSuccessActivity. The second gives one item
 * with haveCotent 0. A click then must open no dialog and send no submit request, so the check for
 * unfilled items runs before the confirm dialog.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The items appealed come from the server; handing the appeal in, once confirmed, reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CheckAppealActivityTest {

    @Test
    public void confirmedAppealIsHandedIn() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // One item whose haveCotent is 1 counts as filled, so hand-in may go ahead.
            server.answer("inspection/appeals", "{\"appealStatus\":0,\"items\":["
                    + "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"property\":\"c\",\"isQualified\":\"3\",\"haveCotent\":1}]}");
            // The submit answers 204 with an empty body, which the screen must take as success.
            server.answer("inspection/appeals/submit", 204, "");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckAppealActivity.class);
            intent.putExtra("shopId", "s9");
            CheckAppealActivity activity = Robolectric.buildActivity(CheckAppealActivity.class, intent).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            // A single row means the items answer was parsed and bound.
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 1, 15000));
            // The items are asked for with a POST whose body carries the shopId from the extra.
            assertTrue(server.saw("/inspection/appeals POST {\"shopId\":\"s9\"}"));

            activity.findViewById(R.id.llt_appeal_sub_r).performClick();
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The dialog's NEGATIVE action is the one that goes on to hand the appeal in on this
            // screen.
            confirm.getActionButton(DialogAction.NEGATIVE).performClick();

            // The success screen starts only after the submit answer comes back, so waiting for it
            // also waits for the request.
            assertTrue(LocalServer.waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null, 15000));
            assertTrue(server.saw("/inspection/appeals/submit POST {\"shopId\":\"s9\"}"));
            assertEquals(CheckSuccessActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** An appeal with an item still unfilled is not handed in, whatever the order of its items. */
    @Test
    public void appealWithAnUnfilledItemIsNotHandedIn() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The unfilled item comes first, before a filled one.
            server.answer("inspection/appeals", "{\"appealStatus\":0,\"items\":["
                    + "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"property\":\"c\",\"isQualified\":\"3\",\"haveCotent\":0},"
                    + "{\"pid\":\"i2\",\"name\":\"Shelves full\",\"property\":\"c\",\"isQualified\":\"3\",\"haveCotent\":1}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckAppealActivity.class);
            intent.putExtra("shopId", "s9");
            CheckAppealActivity activity = Robolectric.buildActivity(CheckAppealActivity.class, intent).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 2, 15000));

            activity.findViewById(R.id.llt_appeal_sub_r).performClick();
            // No dialog opened at all, since Robolectric clears dialogs between tests.
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(server.saw("/inspection/appeals/submit"));
        }
    }
}
