/*
 * Opens ExamAttachPreviewActivity for attachment f1 at index 2, with examAttachType 1 or 0. On
 * creation the activity asks LocalServer for the picture's knowledge detail, answered with an
 * empty 404 here, and open waits for that request before the test looks at the screen. Deleting is
 * observed through EventBus: this test subscribes to DelSingleAttachFileEvent between setUp and
 * tearDown.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.exams.event.DelSingleAttachFileEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The preview of a picture attached to an answer: it can be deleted only while the answer is open. */
@RunWith(RobolectricTestRunner.class)
public class ExamAttachPreviewActivityTest {
    private LocalServer server;
    /**
     * Indexes from each DelSingleAttachFileEvent, added on the posting thread while the click is
     * still running.
     */
    private final List<Integer> deleted = new ArrayList<>();

    @Subscribe
    public void onDeleted(DelSingleAttachFileEvent event) {
        deleted.add(event.getIndex());
    }

    @Before
    public void setUp() throws Exception {
        // An empty 404 is enough, because the tests check the request and the buttons, not the
        // picture.
        server = new LocalServer().answer("common/get/knowledge/detail", 404, "");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private ExamAttachPreviewActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAttachPreviewActivity.class)
                .putExtra("examAttachFileid", "f1").putExtra("examAttachType", type).putExtra("examAttachIndex", 2);
        ExamAttachPreviewActivity activity = Robolectric.buildActivity(ExamAttachPreviewActivity.class, intent).setup().get();
        // the picture's address is asked for at once; its answer is let in before the test goes on
        try {
            assertTrue(LocalServer.await(() -> !server.requests.isEmpty()));
            LocalServer.settle(1000);
        } catch (InterruptedException e) {
            // The tests call open without declaring exceptions, so an interruption is turned into
            // a test failure.
            throw new AssertionError(e);
        }
        // The first request must be the knowledge detail path with fileId f1 as its first query
        // parameter.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET common/get/knowledge/detail?fileId=f1"));
        return activity;
    }

    @Test
    public void deletingTellsWhichAttachmentGoes() {
        // With type 1, btn_clear is shown and can be clicked.
        ExamAttachPreviewActivity activity = open(1);
        // the picture fills the screen; cancel and delete show their words on the bar over it
        View picture = activity.findViewById(R.id.img_acctch);
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), picture.getHeight());
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_clear}) {
            TextView button = activity.findViewById(id);
            assertTrue(button.isShown() && button.getText().length() > 0);
            // Each button must be shorter than a quarter of the picture, so the buttons sit on a
            // bar rather than cover it.
            assertTrue(button.getHeight() > 0 && button.getHeight() < picture.getHeight() / 4);
        }
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(1, deleted.size());
        // The event carries the examAttachIndex extra, 2; the cast to int avoids an ambiguous
        // assertEquals call between the long and Object forms.
        assertEquals(2, (int) deleted.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSubmittedAnswerCannotLoseItsAttachment() {
        ExamAttachPreviewActivity activity = open(0);
        // Type 0 makes btn_clear GONE, so no delete can be clicked.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_clear).getVisibility());
    }
}
