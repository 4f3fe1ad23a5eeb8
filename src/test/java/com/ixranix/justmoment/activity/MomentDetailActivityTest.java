/*
 * Opens a moment detail by id against a local API stub and checks what is shown and what is sent.
 * The stub's moment is created by u2 while the current user is u1, which hides the delete control.
 * After the detail appears, the test idles the looper so the comment list lays out, then checks
 * the comment row's geometry. Finally it types and sends a comment and waits for that text in a
 * request body.
 */
package com.ixranix.justmoment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {
    private ActivityController<MomentDetailActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // One comment by Kim is included so the comment list has a row to measure.
        api = new LocalApi()
                .answer("sk/moments/mo-7", "{\"pid\":\"mo-7\",\"title\":\"Team lunch\",\"type\":2,\"status\":1,\"creator\":\"u2\","
                        + "\"fullName\":\"Lee\",\"departmentName\":\"Sales\",\"createTime\":\"2026-12-01 10:00:00.0\",\"commentUsers\":[{\"commentId\":\"c1\",\"creator\":\"u3\",\"creatorName\":\"Kim\",\"content\":\"Welcome aboard\",\"createTime\":\"2026-12-01 11:00:00.0\"}]}");
        MomentConstantsData.URL_MOMENT_API = api.base();
        // The current user differs from the creator u2, which is what the hidden-delete assertion
        // depends on.
        MomentConstantsData.MOMENT_USERID = "u1";
        MomentConstantsData.MOMENT_USERNAME = "Ann";
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** The detail loads the moment named in the intent and sends a comment on it. */
    @Test
    public void showsTheMomentAndSendsAComment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("momentId", "mo-7");
        controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        MomentDetailActivity activity = controller.get();
        // The detail container is awaited until it is visible, before any field is read.
        assertTrue(api.requests.toString(),
                LocalApi.await(() -> activity.findViewById(R.id.moment_detail).getVisibility() == View.VISIBLE));
        assertEquals("Team lunch", ((TextView) activity.findViewById(R.id.tv_moment_content)).getText().toString());
        assertEquals("Sales", ((TextView) activity.findViewById(R.id.tv_moment_dept_name)).getText().toString());
        // Someone else's moment has no delete.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_moment_delete).getVisibility());
        // Its comment shows the writer's head and name above the words, and the comment is there to tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView comments = activity.findViewById(R.id.lr_moment_comment);
        // Child 0 is the only comment row, and it is available because the looper was idled above.
        View comment = comments.getChildAt(0).findViewById(R.id.moment_detail_comment);
        TextView name = comment.findViewById(R.id.moment_detail_comment_name);
        TextView words = comment.findViewById(R.id.moment_detail_comment_content);
        assertEquals("Welcome aboard", words.getText().toString());
        // The row must be at least as tall as the name and the words stacked.
        assertTrue(comment.getHeight() >= words.getHeight() + name.getHeight());
        assertTrue(comment.findViewById(R.id.moment_detail_comment_head).getHeight() > 0);
        int[] n = new int[2];
        int[] w = new int[2];
        name.getLocationInWindow(n);
        words.getLocationInWindow(w);
        // Window positions put the top of the words at or below the bottom of the name, so the
        // name sits above the text.
        assertTrue(w[1] >= n[1] + name.getHeight());

        ((EditText) activity.findViewById(R.id.et_moment_comment)).setText("Count me in");
        // performClick returns true only when a click listener is attached, so this also checks
        // that the send control is wired.
        assertTrue(activity.findViewById(R.id.tv_moment_send_comment).performClick());
        // The typed text must appear in some recorded request body.
        assertTrue(api.requests.toString(), LocalApi.await(() -> api.bodies.stream().anyMatch(b -> b.contains("Count me in"))));
    }
}
