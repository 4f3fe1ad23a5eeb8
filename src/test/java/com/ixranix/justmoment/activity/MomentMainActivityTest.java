/*
 * Opens the main moment screen against a local API stub. The stub serves one moment with a praise
 * and a comment, the user's own info, and an unread count of two. The test waits for the feed
 * adapter to hold the moment and lays the list out by hand to read its first row. It then waits
 * for the header name and the unread banner, which come from separate replies and may arrive
 * later.
 */
package com.ixranix.justmoment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixranix.community.LocalApi;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MomentMainActivityTest {
    private ActivityController<MomentMainActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // The praise and the comment both come from Kim, user u3.
        api = new LocalApi()
                .answer("sk/moments/search", "{\"paging\":{\"count\":1},\"datas\":[{\"pid\":\"mo-1\",\"title\":\"First day\","
                        + "\"type\":2,\"creator\":\"u2\",\"fullName\":\"Lee\",\"createTime\":\"2026-12-01 10:00:00.0\","
                        + "\"praiseUsers\":[{\"userId\":\"u3\",\"fullName\":\"Kim\"}],"
                        + "\"commentUsers\":[{\"commentId\":\"c1\",\"creator\":\"u3\",\"creatorName\":\"Kim\",\"content\":\"Welcome\"}]}]}")
                .answer("sk/orgusers/userinfo", "{\"pid\":\"u1\",\"fullName\":\"Ann\"}")
                .answer("sk/messages/countUnread", "{\"unreadMsgCount\":2,\"creatorAvatar\":\"\"}");
        MomentConstantsData.URL_MOMENT_API = api.base();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** The moment screen shows the feed from the server, with its praises and comments, and the unread banner. */
    @Test
    public void showsTheFeedFromTheServer() throws Exception {
        controller = Robolectric.buildActivity(MomentMainActivity.class).setup();
        MomentMainActivity activity = controller.get();
        final RecyclerView list = activity.findViewById(R.id.lr_moment_content);
        assertTrue(api.requests.toString(), LocalApi.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        // Measured and laid out at a fixed size so that findViewByPosition(0) returns a bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("First day", ((TextView) row.findViewById(R.id.tv_moment_content)).getText().toString());
        // The praise line shows the name of the user who praised.
        assertEquals("Kim", ((TextView) row.findViewById(R.id.tv_praise)).getText().toString());
        // Ann is the fullName in the userinfo reply.
        assertTrue(LocalApi.await(() -> "Ann".contentEquals(((TextView) activity.findViewById(R.id.tv_moment_head_name)).getText())));
        // The banner is awaited because the unread count of two comes from its own request.
        assertTrue(LocalApi.await(() -> activity.findViewById(R.id.ll_momeng_head_msg).getVisibility() == View.VISIBLE));
        // The shared static user id must equal the pid in the userinfo reply.
        assertEquals("u1", MomentConstantsData.MOMENT_USERID);
    }
}
