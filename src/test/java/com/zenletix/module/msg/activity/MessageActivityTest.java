/*
 * Opens the message centre against a local server that answers the notice list and the unread
 * count. The notices test waits until the notices tab lists the server's one notice and shows a
 * count of 2 in its title. The conversations test takes the screen through pause, stop and
 * destroy. A fresh server is built before each test and stopped after it.
 */
package com.zenletix.module.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre, opened on its notices (as a web page's "yxt_app_index_msg" with type 0 opens
 * it): the server's notices are listed by title, and its count of unread notices is in the notice
 * tab's title.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Built in setUp and stopped in tearDown, so no test sees another test's answers.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The list has one unread notice but the unread endpoint says 2. Because the two numbers
        // differ, a tab reading (2) shows the count came from that endpoint and not from counting
        // the list.
        server = new LocalServer()
                .answer("notice/list", 200, "{\"announcements\":{\"datas\":[{\"title\":\"Office closed Friday\","
                        + "\"announcementContent\":\"Building work\",\"startDate\":\"2026-12-01\",\"isRead\":0}]}}")
                .answer("notice/unread", 200, "{\"num\":2}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noticesAreListedAndTheUnreadCountIsInTheTab() throws Exception {
        // Tab 0 selects the notices page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("extra_select_tab", 0);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.notice_list);
        TextView noticeTab = activity.findViewById(R.id.notice_tab_title);
        String tabTitle = activity.getString(R.string.common_notice) + "(2)";
        // The list and the tab title both fill in from server answers, so they are awaited
        // together. The tab must read the notice string followed by (2), and the list must have
        // exactly one row.
        assertTrue(LocalServer.await(() -> list.getChildCount() == 1 && tabTitle.contentEquals(noticeTab.getText())));
        assertEquals("Office closed Friday", ((TextView) list.getChildAt(0).findViewById(R.id.msg_title)).getText().toString());
        // With a notice listed, the empty placeholder has to be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.notice_empty).getVisibility());
    }

    @Test
    public void theMessageCentreClosesWithItsConversationsPage() throws Exception {
        // Tab 1 selects the conversations page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("extra_select_tab", 1);
        org.robolectric.android.controller.ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        assertTrue(screen.get().findViewById(R.id.conversation_empty) != null); // the conversations page is up
        // Taking the screen all the way down while the conversations page is up checks that it
        // closes from that page without throwing.
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }
}
