/*
 * Checks the project sign-up list. It loads the open projects from the local server, and tapping a
 * row fetches that project's detail and opens the sign-up detail screen in its not-yet-signed
 * mode. A second case gives a project that is already full and checks that its sign-up button
 * sends no detail request. setUp registers both answers, and a test may overwrite the answer for a
 * path before it builds the activity.
 */
package com.zenletix.module.projectsign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Project sign-up opens on the projects not yet signed up for; a project opens its sign-up detail. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSignActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // answer returns the server, so the list answer and the detail answer can be chained. Both
        // use project ap7, so the tapped row leads to the registered detail path.
        server = new LocalServer()
                .answer("get/apply/applylist", 200, "{\"datas\":[{\"id\":\"ap7\",\"name\":\"New store managers\",\"maxUserCount\":30}]}")
                .answer("get/applydetail/ap7", 200, "{\"id\":\"ap7\",\"name\":\"New store managers\",\"type\":0,\"maxUserCount\":30}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProjectOpensItsSignUpDetail() throws Exception {
        ProjectSignActivity activity = Robolectric.buildActivity(ProjectSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectSignActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.project_list);
        // A row's view holder exists only after the list answer is bound and laid out, so the
        // await checks for null before it reads the title.
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "New store managers".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.project_name)).getText())));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail fetch is asynchronous, so the test polls with peek, which leaves the intent
        // queued, and getNextStartedActivity then takes it.
        assertTrue(LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectSignDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ap7", ((ProjectDetailBean) next.getSerializableExtra("projectDetail")).getId());
        // The default of -1 makes both a missing extra and a wrong mode fail. Mode 0 is the
        // not-yet-signed mode, as opposed to the 1 that ProjectJoinActivityTest expects.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void aFullProjectCannotBeSignedUpFor() throws Exception {
        // An attendUserCount equal to maxUserCount, 30 of 30, makes the project full. The detail
        // answer from setUp is still registered, so a request for it would show up in
        // server.requests.
        server.answer("get/apply/applylist", 200, "{\"datas\":[{\"id\":\"ap7\",\"name\":\"New store managers\",\"maxUserCount\":30,\"attendUserCount\":30}]}");
        ProjectSignActivity activity = Robolectric.buildActivity(ProjectSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectSignActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.project_list);
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.project_sign_btn).performClick();
        // Nothing is expected to happen, so there is no condition to await. The fixed wait gives
        // any background request time to reach the server before the check.
        LocalServer.settle(500);
        // The list of requests is the failure message, so a failure shows which paths were called.
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.contains("applydetail")));
    }
}
