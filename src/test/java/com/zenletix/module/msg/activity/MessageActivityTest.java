package com.zenletix.module.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import org.robolectric.annotation.Config;

/**
 * The message centre opens on its notices: with none on the server it says so, and the server's
 * count of unread notices is in the notice tab's title. (Listing rows needs the app's data-binding
 * mapper, DataBinderMapperImpl, which is not in the build yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // ZenletixApp is not in the build yet
public class MessageActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("notice/list", 200, "{\"announcements\":{\"datas\":[]}}")
                .answer("notice/unread", 200, "{\"num\":2}");
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication()); // as the app start does for the IM library
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noNoticesAreSaidAndTheUnreadCountIsInTheTab() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View empty = activity.findViewById(R.id.notice_empty);
        TextView noticeTab = activity.findViewById(R.id.notice_tab_title);
        String tabTitle = activity.getString(R.string.common_notice) + "(2)";
        assertTrue(LocalServer.await(() -> empty.getVisibility() == View.VISIBLE && tabTitle.contentEquals(noticeTab.getText())));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.notice_list)).getAdapter().getItemCount());
    }
}
