/*
 * Tests DoHomeworkActivity against a LocalServer. As a student homework, typed text sent with
 * moreBtnClick must be posted to the submit path built from task t1, tutor tutor7 and a trailing
 * 1, after which the screen finishes. As a mixed homework, the tips loaded for t2 stay unchanged
 * in the field, and the same action must post nothing.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An apprentice writes the homework and hands it in to the tutor. */
@RunWith(RobolectricTestRunner.class)
public class DoHomeworkActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("submit/hoemwork/t1/tutor7/1", 200, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void apprenticeHandsInTheHomework() throws Exception {
        Intent start = new Intent().putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType())
                .putExtra("taskId", "t1").putExtra("teacherId", "tutor7").putExtra("mapId", "m1");
        DoHomeworkActivity activity = Robolectric.buildActivity(DoHomeworkActivity.class, start).setup().get();

        ((EditText) activity.findViewById(R.id.homework_context)).setText("Soup, fish, cake");
        activity.moreBtnClick("");

        // The message includes every recorded request, so a failure shows what did arrive.
        // Requests are recorded as method, a space, then the path.
        assertTrue("the homework reached the service " + server.requests, LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST submit/hoemwork/t1/tutor7/1"))));
        String request = server.requests.stream().filter(r -> r.startsWith("POST")).findFirst().get();
        // Only two words of the typed text are matched, so the check does not depend on how the
        // body wraps the text.
        assertTrue(request, request.contains("fish") && request.contains("cake"));
        assertTrue("the screen closes", LocalServer.await(activity::isFinishing));
    }

    @Test
    public void untouchedTipsWithSpacesAreNotHandedIn() throws Exception {
        // Added after setUp, this answer gives task t2 its tips, which the screen puts into the
        // answer field.
        server.answer("mix/homework/tips/t2", 200, "{\"tips\":\"Write your plan here\"}");
        Intent start = new Intent().putExtra("type", HomeworkActivity.Type.MIX_HOMEWORK.getType()).putExtra("taskId", "t2");
        DoHomeworkActivity activity = Robolectric.buildActivity(DoHomeworkActivity.class, start).setup().get();
        EditText answer = activity.findViewById(R.id.homework_context);
        assertTrue("the tips show", LocalServer.await(() -> "Write your plan here".contentEquals(answer.getText())));

        activity.moreBtnClick("");

        // An absence cannot be awaited, so the test lets 500 pass before checking that no request
        // names submit.
        LocalServer.settle(500);
        assertFalse("the tips were sent as the answer " + server.requests, server.requests.stream().anyMatch(r -> r.contains("submit")));
    }
}
