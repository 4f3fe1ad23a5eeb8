/*
 * Seeds the static AppContext.userInfoBean with a parsed profile for Ann before the activity
 * starts, and clears it afterwards. The test taps the name row and checks that the
 * TitleEditActivity request carries the current name. It then feeds back result code 1 with res
 * set to Annie. That result must trigger a user/update request carrying the new name and the token
 * t-14, after which the name label shows Annie.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile: a new nickname from the title editor is saved with the service and shown. */
@RunWith(RobolectricTestRunner.class)
public class InfomationActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
        XuankeTestServer.signIn("t-14");
        // The JSON follows the status/data/result shape, so Gson fills the bean's nested result
        // with id, nickName, gender and phoneNumber.
        AppContext.userInfoBean = new Gson().fromJson("{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"u1\",\"nickName\":\"Ann\",\"gender\":\"1\",\"phoneNumber\":\"13800000000\"}}}", UserInfoBean.class);
    }

    @After
    public void stop() {
        server.stop();
        AppContext.userInfoBean = null;
    }

    @Test
    public void savesTheNewNickname() throws Exception {
        InfomationActivity activity = Robolectric.buildActivity(InfomationActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.info_name_textView);
        assertEquals("Ann", name.getText().toString());

        activity.findViewById(R.id.info_name_layout).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TitleEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Ann", edit.getStringExtra("edit"));
        // receiveResult hands the result to the activity for the recorded intent, using code 1
        // rather than RESULT_OK.
        shadowOf(activity).receiveResult(edit, 1, new Intent().putExtra("res", "Annie"));

        String request = server.next("user/update");
        assertNotNull("the new name reached the service", request);
        assertTrue(request, request.contains("nickName=Annie") && request.contains("token=t-14"));
        // The label may change only after the request completes, so the test polls instead of
        // reading it at once.
        XuankeTestServer.waitFor(() -> "Annie".contentEquals(name.getText()));
        assertEquals("Annie", name.getText().toString());
    }
}
