/*
 * Opens ExperienceActivity with the extras of the summary-to-tutor message, while a LocalServer
 * answers the task result for p1, u1, s1 and t2. That answer holds two summary entries: one with a
 * submit date, and a draft whose date is empty. Once an item is drawn, the list adapter must hold
 * only the dated entry, with its text and date.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** An experience sent to the tutor, opened from the message: the entries handed in are listed, the unsent draft is not. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The skin library is initialised with the application before the screen inflates its
        // views.
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        server = new LocalServer().answer("studenttaskresult/p1/u1/s1/t2", 200, "{\"name\":\"First week\",\"workDetails\":[{\"status\":2}],"
                + "\"summaryContents\":[{\"content\":\"I learned to greet guests\",\"submitDate\":\"2026-03-03\"},{\"content\":\"draft\",\"submitDate\":\"\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHandedInEntriesAreListed() throws Exception {
        // as IMMsgClickListener opens a "mentoringSummaryToTeacher" message
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExperienceActivity.class)
                .putExtra("teacherId", "u1").putExtra("studentId", "s1").putExtra("taskId", "t2")
                .putExtra("mapId", "m1").putExtra("projectId", "p1")
                .putExtra("type", HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
        ExperienceActivity activity = Robolectric.buildActivity(ExperienceActivity.class, start).setup().get();
        // The list is looked up again on every poll, and both the list and an item content view
        // inside it must exist before the wait ends.
        assertTrue("the experience shows", LocalServer.await(() -> {
            View list = activity.findViewById(R.id.experience_list);
            return list != null && list.findViewById(R.id.experience_item_content) != null;
        }));
        RecyclerView list = activity.findViewById(R.id.experience_list);
        // Two summaries come in but one item is shown, because the entry with an empty submit date
        // is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("I learned to greet guests", ((TextView) list.findViewById(R.id.experience_item_content)).getText().toString());
        assertEquals("2026-03-03", ((TextView) list.findViewById(R.id.experience_item_date)).getText().toString());
    }
}
