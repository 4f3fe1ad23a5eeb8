/*
 * Checks that the project audit screen, given an applicant id and an application id in its intent,
 * fetches the application's detail from the local server and fills its text views with it. setUp
 * creates a LocalServer for each test and tearDown stops it, so answers registered in one test
 * never reach another.
 */
package com.zenletix.module.projectsign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reviewing a project application: who applied, for what, when and where, from the project service. */
@RunWith(RobolectricTestRunner.class)
public class ProjectAuditActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a view's current text by its id. The cast means an id that belongs to a view other
     * than a TextView throws ClassCastException.
     */
    private String text(ProjectAuditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheApplicationAndWhereItIs() throws Exception {
        // The path ends with the two intent extras, u5 then ap3, so this answer is reached only if
        // the screen puts both ids into its request in that order.
        server.answer("get/projectauditdetail/u5/ap3", 200, "{\"userName\":\"Zhao Lei\",\"departmentFullname\":\"Sales/East\","
                + "\"name\":\"Store opening\",\"applyStartDate\":\"2026-04-01\",\"description\":\"Open two stores\","
                + "\"province\":\"Zhejiang\",\"city\":\"Hangzhou\",\"address\":\" West Lake Rd 1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectAuditActivity.class)
                .putExtra("applyUserId", "u5").putExtra("applyId", "ap3");
        ProjectAuditActivity activity = Robolectric.buildActivity(ProjectAuditActivity.class, intent).setup().get();

        // Only the first field is awaited, because the answer arrives off the main thread. Once it
        // shows, the other fields are asserted at once, since they come from the same answer.
        assertTrue(LocalServer.await(() -> "Zhao Lei".equals(text(activity, R.id.project_audit_username))));
        assertEquals("Store opening", text(activity, R.id.project_audit_name));
        assertEquals("2026-04-01", text(activity, R.id.project_audit_time));
        // Department and address are checked only by their ending, because the screen puts a label
        // before the colon. The address check shows that province, city and address are joined
        // with nothing between them, so the leading space in the address value is the only
        // separator.
        assertTrue(text(activity, R.id.project_audit_deptname).endsWith(": Sales/East"));
        assertTrue(text(activity, R.id.project_audit_address).endsWith(": ZhejiangHangzhou West Lake Rd 1"));
    }
}
