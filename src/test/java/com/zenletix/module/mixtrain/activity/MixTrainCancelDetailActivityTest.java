/*
 * Follows a finished project from MixTrainUtils.openMixDetail to its summary screen and on to the
 * read-only detail. openMixDetail starts the next screen from the context held in AppManager, so a
 * bare Activity is set there before the call and cleared in tearDown. The info answer carries
 * status 2 and orgGroupId g1, and the summary is stubbed at the path ending p1/g1. The honour
 * answer fills the honour section.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;
import com.zenletix.module.mixtrain.util.MixTrainUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A finished mixed training project opens on its summary from the server; its details open read-only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixTrainCancelDetailActivityTest {
    /**
     * Holds the stubbed info, summary and honour answers for the one test; stopped in tearDown.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("mix/train/detail/info/p1", 200, "{\"id\":\"p1\",\"name\":\"Store opening\",\"status\":2,\"orgGroupId\":\"g1\",\"description\":\"Done in March\"}")
                .answer("mix/train/summary/detail/p1/g1", 200, "{\"projectName\":\"Store opening\",\"totalTaskCount\":\"6\",\"qualifiedTaskCount\":\"5\","
                        + "\"notQualifiedTaskCount\":\"1\",\"projectScore\":\"88\",\"isQualified\":1,\"comments\":\"Well run\",\"isOutstanding\":1,"
                        + "\"userCertificateId\":\"uc1\",\"certificateName\":\"Store lead\",\"certificateNo\":\"No. 42\"}")
                .answer("mix/train/summary/honor/p1", 200, "{\"datas\":[{\"honorId\":\"h1\",\"honorName\":\"Best team\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the context so the app-wide AppManager does not keep this test's Activity into
        // the next test.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void theSummaryShowsAndTheDetailsOpen() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(list);
        MixTrainUtils.openMixDetail("p1"); // a project tapped in the list, or its code scanned
        // The screen is started only after a server answer, so it is awaited, with the request
        // list as the failure message; peek leaves the Intent in place for the next line to take.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MixTrainCancelDetailActivity.class.getName(), next.getComponent().getClassName());

        MixTrainCancelDetailActivity summary = Robolectric.buildActivity(MixTrainCancelDetailActivity.class, next).setup().get();
        TextView score = summary.findViewById(R.id.mixtrain_cancel_detail_result_score);
        // The score is awaited as the sign that the summary answer has been applied; the views
        // checked next come from the same answer, for example totalTaskCount "6" and certificateNo
        // "No. 42".
        assertTrue(server.requests.toString(), LocalServer.await(() -> "88".contentEquals(score.getText())));
        assertEquals("Store opening", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_title)).getText().toString());
        assertEquals("6", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_total_num)).getText().toString());
        assertEquals("Well run", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_result_summary)).getText().toString());
        assertEquals("No. 42", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_certificate_no)).getText().toString());
        // The honour section comes from the third answer, so it is awaited on its own.
        assertTrue(LocalServer.await(() -> summary.findViewById(R.id.mixtrain_cancel_detail_honor_layout).getVisibility() == View.VISIBLE));
        ScreenPicture.save(summary, "mixtrain_cancel_detail");

        summary.findViewById(R.id.mixtrain_cancel_detail_detail).performClick();
        // settle lets the work queued by the click run before the started Intent is read.
        LocalServer.settle(100);
        Intent details = shadowOf(summary).getNextStartedActivity();
        assertEquals(MixTrainDetailActivity.class.getName(), details.getComponent().getClassName());
        // The detail is told it is completed through the taskStatus extra; -1 is only the fallback
        // if the extra is missing.
        assertEquals(MixTrainDetailActivity.MIX_TRAIN_DETAIL_COMPLETED, details.getIntExtra("taskStatus", -1));
    }
}
