package com.zenletix.mentoring.tutor.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import skin.support.SkinCompatManager;
import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tutor scores an OJT practice: the score and remark go to the batch review, and the last one closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer().answer("mentoring/review/batch/t1/m1/1", 200, "{\"count\":0}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tutorScoresThePractice() throws Exception {
        Intent start = new Intent().putExtra("actionType", 1).putExtra("taskType", 0)
                .putExtra("originType", ReviewActivity.ORIGIN_OJT).putExtra("taskId", "t1").putExtra("mapId", "m1");
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, start).setup().get();

        ((EditText) activity.findViewById(R.id.mentoring_review_input_score)).setText("80");
        ((EditText) activity.findViewById(R.id.mentoring_review_input_content)).setText("Clear voice");
        activity.moreBtnClick("");

        assertTrue("the review reached the service", LocalServer.await(() -> !server.requests.isEmpty()));
        String request = server.requests.get(0);
        assertTrue(request, request.startsWith("PUT mentoring/review/batch/t1/m1/1") && request.contains("80") && request.contains("Clear voice"));
        assertTrue("the last review closes the screen", LocalServer.await(activity::isFinishing));
    }
}
