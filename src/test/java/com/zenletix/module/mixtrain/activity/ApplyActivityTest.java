/*
 * Opens ApplyActivity from an applyInfo JSON extra and checks that only the sections its flags ask
 * for are shown. It then submits and checks the PUT body and the ProjectJoinActivity that follows.
 * The answer for the submission is registered inside the test, before the activity is built.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.projectsign.activity.ProjectJoinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing up with extra needs: only the asked-for sections show, and the answers go to the project's sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
    /**
     * A new server for each test, stopped after it; requests holds each call as method then path,
     * as the filter below reads it.
     */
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
    public void sendsTheNeedsAndGoesOnToTheJoinedScreen() throws Exception {
        server.answer("mixtrain/apply/ap7", 200, "");
        // isAccommodation "1" shows the residence section and isTransportation "0" hides the
        // traffic section, as the next two assertions check; the id ap7 becomes both the PUT path
        // and the next screen's applyId.
        String applyInfo = "{\"id\":\"ap7\",\"data\":{\"isAccommodation\":\"1\",\"isTransportation\":\"0\","
                + "\"tipContent\":\"Diet\",\"isAttachment\":\"0\",\"from\":\"1\",\"showTip\":\"1\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class).putExtra("applyInfo", applyInfo);
        ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mixtrain_apply_residence_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mixtrain_apply_traffic_layout).getVisibility());

        ((CheckBox) activity.findViewById(R.id.mixtrain_apply_residence)).setChecked(true);
        ((EditText) activity.findViewById(R.id.mixtrain_apply_info)).setText(" no peanuts ");
        // The request must carry what was entered: the checked residence box gives
        // needAccommodation 1, the hidden traffic box gives needTransportation 0, and " no peanuts
        // " arrives trimmed as "no peanuts".
        activity.moreBtnClick("");

        // Submitting is asynchronous; finishing is awaited first so the request list is complete
        // before it is searched.
        assertTrue(LocalServer.await(activity::isFinishing));
        // orElse("") turns a missing PUT into an empty string, so the assertion below fails with
        // an empty message instead of throwing.
        String put = server.requests.stream().filter(r -> r.startsWith("PUT mixtrain/apply/ap7")).findFirst().orElse("");
        assertTrue(put, put.contains("\"needAccommodation\":1") && put.contains("\"needTransportation\":0") && put.contains("\"comments\":\"no peanuts\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectJoinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ap7", next.getStringExtra("applyId"));
    }
}
