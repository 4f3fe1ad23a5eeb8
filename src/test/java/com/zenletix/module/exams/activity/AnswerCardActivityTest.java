/*
 * Drives the exam-time answer card in Robolectric. Each test parses an ExamInfoBean from JSON into
 * the static ExamConstant.EXAM_INFO_STRING_MEMORY, then builds AnswerCardActivity with
 * commitFailCount 0, and the card's cells come from that bean. Picking a cell is observed through
 * EventBus, with this test registered as a subscriber for the length of each test. The layout
 * tests instead read view positions after idling the main looper. The static field and the bus
 * registration outlive a single test, so setUp and tearDown pair them.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.JsonToBean;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.exams.bean.ExamInfoBean;
import com.zenletix.module.exams.event.ReplaceFragmentEvent;
import com.zenletix.module.exams.utils.ExamConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The answer card during an exam: one cell per question, and picking one goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardActivityTest {
    private LocalServer server;
    /**
     * Every ReplaceFragmentEvent posted while this instance is registered, in posting order; the
     * list is fresh per test because JUnit builds a new instance for each test method.
     */
    private final List<ReplaceFragmentEvent> picked = new ArrayList<>();

    /**
     * Uses EventBus's default posting thread mode, so the event is added during the click itself
     * and the asserts right after it need no waiting.
     */
    @Subscribe
    public void onPicked(ReplaceFragmentEvent event) {
        picked.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(); // the app's setup; the card itself calls no server
        // Registered before any activity is built, so no event posted during setup or a click is
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is process-wide; unregistering keeps it from holding this instance and
        // calling into it after the test.
        EventBus.getDefault().unregister(this);
        // Cleared so the next test never starts with this test's questions already in memory.
        ExamConstant.EXAM_INFO_STRING_MEMORY = null;
        server.stop();
    }

    @Test
    public void pickingAQuestionGoesBackToIt() {
        // Must be set before the activity is built, because the card's three cells come from this
        // bean and not from the server.
        ExamConstant.EXAM_INFO_STRING_MEMORY = JsonToBean.getBean("{\"combinedQuestions\":["
                + "{\"OrderIndex\":1,\"QuestionType\":\"SingleChoice\",\"ID\":\"q1\"},"
                + "{\"OrderIndex\":2,\"QuestionType\":\"Judge\",\"ID\":\"q2\"},"
                + "{\"OrderIndex\":3,\"QuestionType\":\"QuestionAnswer\",\"ID\":\"q3\"}]}", ExamInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerCardActivity.class)
                .putExtra("commitFailCount", 0);
        AnswerCardActivity activity = Robolectric.buildActivity(AnswerCardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_option);
        assertEquals(3, list.getAdapter().getItemCount());

        // Measuring with 0, an unspecified spec, then laying out at a fixed 1080 by 1920 gives the
        // list a size so it binds view holders; without a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the second cell, the Judge question q2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, picked.size());
        // The event carries the zero-based adapter position, 1, not the question's OrderIndex, 2.
        assertEquals(1, picked.get(0).getPosition());
        assertEquals("q2", picked.get(0).getCombinedQuestionsBean().getID());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondRowOfQuestionsFitsUnderTheFirst() {
        StringBuilder questions = new StringBuilder();
        for (int i = 1; i <= 7; i++) { // six to a row: the seventh starts the second row
            questions.append(i > 1 ? "," : "").append("{\"OrderIndex\":").append(i)
                    .append(",\"QuestionType\":\"SingleChoice\",\"ID\":\"q").append(i).append("\"}");
        }
        ExamConstant.EXAM_INFO_STRING_MEMORY = JsonToBean.getBean(
                "{\"combinedQuestions\":[" + questions + "]}", ExamInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerCardActivity.class)
                .putExtra("commitFailCount", 0);
        AnswerCardActivity activity = Robolectric.buildActivity(AnswerCardActivity.class, intent).setup().get();
        // Idling runs the layout passes posted during setup, so the positions read below come from
        // the activity's own layout rather than a forced size.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_option);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View seventh = list.findViewHolderForAdapterPosition(6).itemView;
        assertTrue(first.getHeight() > 0);
        // A cell must be under half the list's height, or two rows could not both show.
        assertTrue(first.getHeight() < list.getHeight() / 2);
        // Index 6 is the seventh question; with six to a row it leads row two, so it must start
        // below row one and end inside the list.
        assertTrue(seventh.getTop() >= first.getBottom());
        assertTrue(seventh.getBottom() <= list.getHeight());
    }

    @Test
    public void theCardFillsTheScreenUnderItsBar() {
        ExamConstant.EXAM_INFO_STRING_MEMORY = JsonToBean.getBean("{\"combinedQuestions\":["
                + "{\"OrderIndex\":1,\"QuestionType\":\"SingleChoice\",\"ID\":\"q1\"}]}", ExamInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerCardActivity.class)
                .putExtra("commitFailCount", 0);
        AnswerCardActivity activity = Robolectric.buildActivity(AnswerCardActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.findViewById(android.R.id.content);
        View bar = activity.findViewById(R.id.tool_layout);
        RecyclerView list = activity.findViewById(R.id.list_option);

        assertTrue(list.getTop() >= bar.getBottom());
        // With a content height of 1920, for example, the list must be taller than 1280.
        assertTrue(list.getHeight() > screen.getHeight() * 2 / 3);
    }
}
