/*
 * Starts AccountManagementUserActivity with a user id extra against a LocalServer that answers
 * only that user's info path, waits until the name appears, and then checks how the other fields
 * are shown.
 */
package com.zenletix.module.accountManagement.activity;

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

/** A manager opens one user's account: the user's details come from the user service. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementUserActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(AccountManagementUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserFromTheService() throws Exception {
        // The prefix ends with the id put in the extra, so the activity must build its request
        // path from that extra to get this reply.
        server.answer("get/user/info/u42", 200, "{\"cnName\":\"Chen Jing\",\"userName\":\"chenjing\","
                + "\"departmentName\":\"Finance\",\"birthday\":\"1990-05-06 00:00:00\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountManagementUserActivity.class)
                .putExtra(AccountManagementUserActivity.EXTRA_USER_ID, "u42");
        AccountManagementUserActivity activity =
                Robolectric.buildActivity(AccountManagementUserActivity.class, intent).setup().get();

        // The name is used as the sign that the reply has been applied; the other fields are read
        // only after it appears.
        assertTrue(LocalServer.await(() -> "Chen Jing".equals(text(activity, R.id.name))));
        assertEquals("Finance", text(activity, R.id.department));
        // The reply's birthday carries a time of midnight, and only the date part is expected on
        // screen.
        assertEquals("1990-05-06", text(activity, R.id.birthday));
        // The reply has no position field, and "-" is expected in its place.
        assertEquals("-", text(activity, R.id.position));
    }
}
