/*
 * These tests exercise the check result screen against a LocalServer from CheckScreens.server().
 * Each server is opened in try-with-resources, so it is closed at the end of the test. The screen
 * posts its shop id, then shows the score and one row per category. Replies arrive off the main
 * thread, so asserts follow LocalServer.waitUntil, which idles the main looper while it polls.
 * Signing goes through SignatureActivity with request code 101, and the pad's result is handed
 * back to the screen before the upload is checked.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.signature.SignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The result of a shop's check comes from the server: the score, and the pass rate by category;
 * the evaluator signs it on the signature pad.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckResultActivityTest {

    @Test
    public void resultOfTheShopIsShown() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The two items give a category list of two rows, with Kitchen second at 100 and shown
            // as "100%".
            server.answer("inspection/checks/result", "{\"projectName\":\"Spring check\",\"shopName\":\"Harbour shop\","
                    + "\"score\":\"92\",\"totalScore\":\"100\",\"qualified\":\"1\",\"passPercent\":\"90\","
                    + "\"items\":[{\"name\":\"Front\",\"passPercent\":\"80\"},{\"name\":\"Kitchen\",\"passPercent\":\"100\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckResultActivity.class);
            intent.putExtra("shopId", "s9");
            CheckResultActivity activity = Robolectric.buildActivity(CheckResultActivity.class, intent).setup().get();
            final TextView score = activity.findViewById(R.id.check_score);
            final RecyclerView categories = activity.findViewById(R.id.rec_result);

            // This polls for up to 15 seconds, because the adapter only fills once the reply has
            // been handled.
            assertTrue(LocalServer.waitUntil(() -> categories.getAdapter().getItemCount() == 2, 15000));
            // Requests are recorded as "path METHOD body", so this checks both the POST method and
            // the shopId taken from the intent extra.
            assertTrue(server.saw("/inspection/checks/result POST {\"shopId\":\"s9\"}"));
            assertEquals("92", score.getText().toString());
            // Row 1 is the second category, Kitchen.
            TextView kitchen = CheckScreens.row(categories, 1).findViewById(R.id.tv_result_item_percent);
            assertEquals("100%", kitchen.getText().toString());
        }
    }

    /** The evaluator signs on the pad that the result screen opens; the pad's answer goes back to the screen. */
    private static CheckResultActivity signedByTheEvaluator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckResultActivity.class);
        intent.putExtra("shopId", "s9");
        CheckResultActivity activity = Robolectric.buildActivity(CheckResultActivity.class, intent).setup().get();
        // Clicking the summary area starts the signature pad for a result, which must carry
        // request code 101.
        activity.findViewById(R.id.llt_summary_pingu).performClick();
        ShadowActivity.IntentForResult toSign = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, toSign.requestCode);

        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class, toSign.intent).setup().get();
        // The pad's views are reached by index: the first child is the drawing surface, and the
        // second child is a bar whose second child is the Save button.
        ViewGroup screen = (ViewGroup) ((ViewGroup) pad.findViewById(android.R.id.content)).getChildAt(0);
        View surface = screen.getChildAt(0);
        // One stroke runs from (20,20) to (120,60), with event times of 0, 10 and 20 ms.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 60, 0));
        ((ViewGroup) screen.getChildAt(1)).getChildAt(1).performClick(); // "Save"
        assertEquals(101, Shadows.shadowOf(pad).getResultCode());
        // The pad's result intent is handed back to the result screen, as onActivityResult would
        // deliver it.
        Shadows.shadowOf(activity).receiveResult(toSign.intent, 101, Shadows.shadowOf(pad).getResultIntent());
        return activity;
    }

    @Test
    public void theEvaluatorSignsOnThePadAndTheSignatureIsUploaded() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            server.answer("files/upload", "{\"fileId\":\"f1\",\"fileUrl\":\"http://localhost/sign.png\"}");
            CheckResultActivity activity = signedByTheEvaluator();
            // Once the signature comes back, the "sign" prompt is hidden, before any upload reply
            // arrives.
            assertEquals(View.GONE, activity.findViewById(R.id.llt_pingu_sign_tv).getVisibility());
            assertTrue(LocalServer.waitUntil(() -> server.saw("/files/upload POST"), 15000));
            // The file's bytes go up as they are, labelled as such (find 98).
            assertTrue(server.contentTypes.contains("/files/upload application/octet-stream"));
        }
    }

    @Test
    public void aSignatureTheServerRefusesLeavesTheScreenOpen() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The upload is answered with status 500 and an empty object.
            server.answer("files/upload", 500, "{}");
            CheckResultActivity activity = signedByTheEvaluator();
            assertTrue(LocalServer.waitUntil(() -> server.saw("/files/upload POST"), 15000));
            // The condition never holds, so this just runs the looper for about 500 ms, and its
            // false result is ignored.
            LocalServer.waitUntil(() -> false, 500); // the refusal comes back
            assertFalse(activity.isFinishing());
        }
    }
}
