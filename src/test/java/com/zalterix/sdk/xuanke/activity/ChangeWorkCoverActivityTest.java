/*
 * Drives ChangeWorkCoverActivity against a local XuankeTestServer that answers the work's image
 * list and the work/create call. The test picks the second picture and presses the action bar's
 * right text. It then reads the recorded work/create and work/push requests and waits for the
 * screen to close. Setup signs in and points the static AppContext.streamUrl at the server root so
 * that the image list is fetched from the stubbed path. Teardown restores the old address before
 * stopping the server.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing a work's cover: its pictures are offered; a chosen one is published as the cover, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ChangeWorkCoverActivityTest {

    private XuankeTestServer server;
    private String oldStream;

    @Before
    public void start() throws Exception {
        // The path stream/1/2/w1 pairs with the intent's ossNum 1.2 and wordId w1 given below. If
        // either side changes, the list never reaches three items and the wait for them times out.
        server = new XuankeTestServer()
                .answer("stream/1/2/w1/src/images.js", "[{\"image\":{\"url\":\"http://127.0.0.1/pic/a.jpg\"}},{\"image\":{\"url\":\"http://127.0.0.1/pic/b.jpg\"}}]")
                .answer("work/create", "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"w1\",\"thumbnailUrlWidth\":\"300\",\"thumbnailUrlHeight\":\"200\"}}}");
        XuankeTestServer.signIn("t-12");
        // The old value is saved because AppContext.streamUrl is static and shared by every test
        // in the run.
        oldStream = AppContext.streamUrl;
        String root = com.zalterix.sdk.xuanke.data.ConstURL.ROOT;
        AppContext.streamUrl = root + "stream";
    }

    @After
    public void stop() {
        AppContext.streamUrl = oldStream;
        server.stop();
    }

    @Test
    public void publishesTheChosenPictureAsTheCover() throws Exception {
        ChangeWorkCoverActivity activity = Robolectric.buildActivity(ChangeWorkCoverActivity.class,
                new Intent().putExtra("wordId", "w1").putExtra("ossNum", "1.2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.change_list);
        // A count of 3 means one add button plus the two answered pictures, a.jpg and b.jpg. The
        // wait is needed because the list fills only after the image request returns.
        XuankeTestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("the add button and the work's two pictures", 3, list.getAdapter().getItemCount());
        // The measure and layout pass makes the RecyclerView create view holders; without it
        // findViewHolderForAdapterPosition returns null. Position 2 is b.jpg, because position 0
        // holds the add button.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.head_select_img).performClick();

        activity.findViewById(R.id.actionbar_right_text).performClick();
        // The work/create request must name w1, and only afterwards does the test expect a
        // work/push that carries b.jpg as thumbnailUrl.
        String permit = server.next("work/create");
        assertNotNull(permit);
        assertTrue(permit, permit.contains("\"workId\":\"w1\""));
        String push = server.next("work/push");
        assertNotNull("the cover was published", push);
        assertTrue(push, push.contains("\"thumbnailUrl\":\"http://127.0.0.1/pic/b.jpg\""));
        XuankeTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
