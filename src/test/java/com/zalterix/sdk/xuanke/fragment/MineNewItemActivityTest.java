/*
 * Opens the user's works screen against a test server that answers "work/list" with one draft. The
 * first list request must carry the token signed in during setup and page 0. Once the adapter
 * holds the entry, the list is laid out and its first item tapped. The tap must start
 * VoiceBroadcastActivity with the draft's id and its title without the bracketed draft prefix.
 */
package com.zalterix.sdk.xuanke.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's own works: listed from the service with the user's token; a draft reopens in its editor. */
@RunWith(RobolectricTestRunner.class)
public class MineNewItemActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("work/list", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":["
                + "{\"id\":\"d1\",\"title\":\"[草稿]Weekly news\",\"workType\":\"006\",\"islocal\":\"0\",\"smallThumbnailUrl\":\"\",\"readCnt\":\"0\",\"praiseCnt\":\"0\"}]}}}");
        // Signs in with token "t-7" before the screen is built, so the screen's first request
        // carries "token=t-7".
        XuankeTestServer.signIn("t-7");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheWorksAndReopensADraft() throws Exception {
        MineNewItemActivity activity = Robolectric.buildActivity(MineNewItemActivity.class).setup().get();
        String request = server.next("work/list");
        assertNotNull(request);
        // "pageNumber=0" shows the screen asks for the first page.
        assertTrue(request, request.contains("token=t-7") && request.contains("pageNumber=0"));
        RecyclerView list = activity.findViewById(R.id.rv_recyclerview_data);
        XuankeTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The entry arrives after the screen was built. Measuring and laying out the list at 480
        // by 2000 pixels binds a view holder for position 0 so that it can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the draft reopened", opened);
        assertEquals(VoiceBroadcastActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Weekly news", opened.getStringExtra("title"));
        assertEquals("d1", opened.getStringExtra("workId"));
    }
}
