/*
 * Opens the moment message screen against a local API stub, with an unread count passed in the
 * intent. In the first test, three messages arrive but the intent says one is unread. One row must
 * show until the more control is tapped, and the tap must fill the list with all three. The second
 * test serves ten messages out of twelve, with ten unread, and expects all ten rows before more is
 * tapped.
 */
package com.ixranix.justmoment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ixranix.community.LocalApi;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MomentMessageActivityTest {
    private ActivityController<MomentMessageActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // Three messages with a paging count of 3; the second message has no content.
        api = new LocalApi().answer("sk/messages/search", "{\"paging\":{\"count\":3},\"datas\":["
                + "{\"pid\":\"n1\",\"momentId\":\"mo-1\",\"fullName\":\"Lee\",\"content\":\"Nice\"},"
                + "{\"pid\":\"n2\",\"momentId\":\"mo-1\",\"fullName\":\"Kim\"},"
                + "{\"pid\":\"n3\",\"momentId\":\"mo-2\",\"fullName\":\"Park\",\"content\":\"Great\"}]}");
        MomentConstantsData.URL_MOMENT_API = api.base();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** With one unread message, only it shows at first and the rest wait behind "more". */
    @Test
    public void showsTheUnreadMessagesFirst() throws Exception {
        // With unReadCount 1, only one row is expected before more is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentMessageActivity.class).putExtra("unReadCount", 1);
        controller = Robolectric.buildActivity(MomentMessageActivity.class, intent).setup();
        MomentMessageActivity activity = controller.get();
        LRecyclerView list = activity.findViewById(R.id.moment_message_list);
        View more = activity.findViewById(R.id.message_more);
        // The more control becoming visible is taken as the end of loading.
        assertTrue(api.requests.toString(), LocalApi.await(() -> more.getVisibility() == View.VISIBLE));
        // The inner adapter of LRecyclerViewAdapter is read so that wrapper rows are not counted.
        assertEquals(1, ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
        // performClick must return true, so more has a click listener attached.
        assertTrue(more.performClick());
        assertTrue(LocalApi.await(() -> ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 3));
    }

    /** With as many unread messages as a page holds, the whole first page shows before "more". */
    @Test
    public void showsAFullPageOfUnreadMessages() throws Exception {
        StringBuilder datas = new StringBuilder();
        // Builds ten comma-separated messages, n1 to n10, each on its own moment.
        for (int i = 1; i <= 10; i++) {
            datas.append(i > 1 ? "," : "").append("{\"pid\":\"n").append(i).append("\",\"momentId\":\"mo-").append(i).append("\",\"fullName\":\"Lee\"}");
        }
        // The paging count of 12 is more than the ten messages sent, and this reply is given for
        // the same path that setUp already answered.
        api.answer("sk/messages/search", "{\"paging\":{\"count\":12},\"datas\":[" + datas + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentMessageActivity.class).putExtra("unReadCount", 10);
        controller = Robolectric.buildActivity(MomentMessageActivity.class, intent).setup();
        MomentMessageActivity activity = controller.get();
        LRecyclerView list = activity.findViewById(R.id.moment_message_list);
        View more = activity.findViewById(R.id.message_more);
        // The second await runs only if the first returns false, which doubles the wait for this
        // larger reply.
        assertTrue(api.requests.toString(), LocalApi.await(() -> more.getVisibility() == View.VISIBLE)
                || LocalApi.await(() -> more.getVisibility() == View.VISIBLE));
        // Ten unread messages equal the ten rows of the first page, so all ten show.
        assertEquals(10, ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
    }
}
