/*
 * Runs the path from a training's detail screen to the homework editor, using a LocalServer that
 * answers four calls: the parameter URL, the detail of training m1 whose one period holds task t1
 * of type 4, the saved work for t1, and the submit. Once the first period row is bound and the
 * quick-start view shows, clicking it must start DoHomeworkRequestActivity. The editor is built
 * from the captured intent and must show the saved answer. After an edit, its toolbar action posts
 * the new text and closes the editor.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.common.utils.InitConfig;
import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.mixtrain.activity.MixTrainDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Study now" on a started training whose first task is a homework opens the homework editor with
 * the answer the server kept; the finished answer is handed in and the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DoHomeworkRequestActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // the server domains, as the app start loads them
        // The parameter URL answer wraps its value in a data field, while the saved work comes
        // back as a bare array holding one answer with no attachments.
        server.answer("get/parameter/url", 200, "{\"data\":\"0\"}")
                .answer("mix/train/detail/m1", 200, "{\"datas\":[{\"projectId\":\"m1\",\"id\":\"p1\",\"name\":\"Week one\","
                        + "\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t1\",\"name\":\"Plan a shift\",\"type\":4,\"status\":0}]}]}")
                .answer("mix/tasks/work/t1", 200, "[{\"answerContent\":\"Open at eight\",\"attachments\":[]}]")
                .answer("mix/submit/homework/t1", 200, ""); // the service answers with no body
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void studyNowOpensTheHomeworkWithItsAnswerWhichIsHandedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixTrainDetailActivity.class)
                .putExtra("taskId", "m1").putExtra("taskName", "Store opening camp")
                .putExtra("startTime", "2020-01-01 09:00:00").putExtra("taskStatus", 0);
        MixTrainDetailActivity training = Robolectric.buildActivity(MixTrainDetailActivity.class, intent).setup().get();
        RecyclerView periods = training.findViewById(R.id.mixtrain_detail_recycler);
        TextView start = training.findViewById(R.id.mixtrain_detail_quick_start);
        // Both conditions are needed: the bound row shows the detail has arrived, and the
        // quick-start view is clicked only once it is visible.
        assertTrue("the training loads", LocalServer.await(() -> periods.findViewHolderForAdapterPosition(0) != null && start.getVisibility() == View.VISIBLE));
        start.performClick();
        // peek leaves the intent in place for the next line to take, and the wait covers a start
        // that happens after further main-thread work.
        assertTrue("the homework opens", LocalServer.await(() -> shadowOf(training).peekNextStartedActivity() != null));
        Intent next = shadowOf(training).getNextStartedActivity();
        assertEquals(DoHomeworkRequestActivity.class.getName(), next.getComponent().getClassName());

        DoHomeworkRequestActivity homework = Robolectric.buildActivity(DoHomeworkRequestActivity.class, next).setup().get();
        EditText answer = homework.findViewById(R.id.homework_context);
        // Read right after setup with no wait, so the saved answer must already be in the field
        // when the editor is created.
        assertEquals("Open at eight", answer.getText().toString());
        answer.setText("Open at eight, close at six");
        homework.findViewById(R.id.nav_toolbar_right1_tv).performClick();
        assertTrue("it is handed in and the editor closes", LocalServer.await(homework::isFinishing));
        // get throws if no matching POST was recorded, so this line also proves the submit reached
        // the server despite its empty answer.
        String request = server.requests.stream().filter(r -> r.startsWith("POST mix/submit/homework/t1")).findFirst().get();
        assertTrue(request, request.contains("close") && request.contains("six"));
    }
}
