/*
 * Opens ExamAnswerDetailsActivity for user exam ue7 against a LocalServer. Each test sets the
 * result answer before calling open(), then checks how the questions are drawn. firstQuestion
 * waits until the adapter holds exactly one question, drains the main looper, and lays the list
 * out at 1080 by 5000 so the first row is bound and sized. where() turns a view into a rectangle
 * in window coordinates for position checks. The cases are a single-choice question, a
 * question-answer, a fill-in with null blanks, an unordered fill-in with one wrong blank, and a
 * failed load that closes the screen.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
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

/** The answers of a finished exam, question by question, with what was picked and what was right. */
@RunWith(RobolectricTestRunner.class)
public class ExamAnswerDetailsActivityTest {
    /**
     * Created empty in setUp; each test adds the result answer it needs.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ExamAnswerDetailsActivity open() {
        // userExamId ue7 is the id that the path get/exam/result/info/ue7 is keyed by.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerDetailsActivity.class)
                .putExtra("userExamId", "ue7").putExtra("arrangeId", "a1").putExtra("userExamMapId", "m2");
        return Robolectric.buildActivity(ExamAnswerDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsEachQuestionWithTheAnswerGiven() throws Exception {
        // Choice A is marked as the answer and B as selected, with Score 0 of MaxScore 5 and
        // IsFault true.
        server.answer("get/exam/result/info/ue7", 200, "{\"isShowCorrectAnswers\":1,\"isShowQuestionsResolution\":1,"
                + "\"combinedQuestions\":[{\"OrderIndex\":1,\"QuestionType\":\"SingleChoice\",\"QuestionContent\":\"Which exit?\","
                + "\"Score\":0,\"MaxScore\":5,\"IsFault\":true,\"ChoiceItems\":["
                + "{\"ItemCode\":\"A\",\"ItemContent\":\"North\",\"IsAnswer\":true},"
                + "{\"ItemCode\":\"B\",\"ItemContent\":\"South\",\"IsSelected\":true}]}]}");
        ExamAnswerDetailsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list_detail);

        // The adapter is checked for null first, because the list has none until the answer
        // arrives.
        assertTrue(LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // the questions fill the screen under the title bar
        shadowOf(Looper.getMainLooper()).idle();
        View back = activity.findViewById(R.id.tool_back);
        assertTrue(back.isShown() && back.getHeight() > 0);
        // In window coordinates, the list's top must sit at or below the back button's bottom, so
        // the list starts below the title bar, not behind it.
        assertTrue(where(list).top >= where(back).bottom);
        assertTrue(list.getHeight() > list.getRootView().getHeight() / 2);
        // After the window-sized checks, the list is laid out again 5000 pixels tall so the whole
        // first row is bound and measured.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        android.view.View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1.", ((TextView) item.findViewById(R.id.tv_questions_no)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.tv_questions)).getText().toString().contains("Which exit?"));
        // replaceAll drops every non-digit, so a label such as "5 points" still compares as "5",
        // the MaxScore.
        assertEquals("5", ((TextView) item.findViewById(R.id.tv_total_score)).getText().toString().replaceAll("\\D", ""));
        // a choice's letter sits beside its words
        Rect letter = where(item.findViewById(R.id.tv_item_code));
        Rect words = where(item.findViewById(R.id.tv_item_content));
        // letter.right <= words.left puts the letter on the left; the two top and bottom
        // comparisons require their vertical ranges to overlap, so both sit on one line.
        assertTrue(letter.right <= words.left && letter.top < words.bottom && words.top < letter.bottom);
        // the answer given is a word on its line, not a line of its own
        TextView given = item.findViewById(R.id.tv_commit_result);
        assertEquals("B", given.getText().toString());
        // At 1080 pixels wide, a quarter is 270, so a row-wide line of its own would fail this
        // check.
        assertTrue(given.getWidth() > 0 && given.getWidth() < list.getWidth() / 4);
    }

    @Test
    public void showsTheAnswerGivenToAQuestionAnswer() throws Exception {
        server.answer("get/exam/result/info/ue7", 200, "{\"isShowCorrectAnswers\":1,\"isShowQuestionsResolution\":1,"
                + "\"combinedQuestions\":[{\"OrderIndex\":1,\"QuestionType\":\"QuestionAnswer\",\"QuestionContent\":\"Where do you meet?\","
                + "\"Score\":5,\"MaxScore\":5,\"SubmitContent\":\"At the gate\",\"AnswerContent\":\"At the north gate\"}]}");
        // SubmitContent must fill the answer-given field exactly, while AnswerContent only needs
        // to appear within the right-answer text.
        View item = firstQuestion(open());
        assertEquals("At the gate", ((TextView) item.findViewById(R.id.tv_commit_result)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.tv_right_result)).getText().toString().contains("At the north gate"));
    }

    @Test
    public void showsAFillInQuestionWithoutBlanks() throws Exception {
        server.answer("get/exam/result/info/ue7", 200, "{\"isShowCorrectAnswers\":1,\"isShowQuestionsResolution\":1,"
                + "\"combinedQuestions\":[{\"OrderIndex\":1,\"QuestionType\":\"FillIn\",\"QuestionContent\":\"Name the exit\","
                + "\"Score\":0,\"MaxScore\":5,\"FillInItems\":null}]}");
        View item = firstQuestion(open());
        assertTrue(((TextView) item.findViewById(R.id.tv_questions)).getText().toString().contains("Name the exit"));
    }

    @Test
    public void marksOnlyTheWrongBlankOfAnUnorderedFillIn() throws Exception {
        // NoOrderMark is true and Score is 1 of 2: blank 1 matches Paris, and blank 2 holds Milan
        // where Rome is the answer.
        server.answer("get/exam/result/info/ue7", 200, "{\"isShowCorrectAnswers\":1,\"isShowQuestionsResolution\":1,"
                + "\"combinedQuestions\":[{\"OrderIndex\":1,\"QuestionType\":\"FillIn\",\"QuestionContent\":\"Two capitals\","
                + "\"NoOrderMark\":true,\"Score\":1,\"MaxScore\":2,\"FillInItems\":["
                + "{\"OrderIndex\":1,\"ItemAnswer\":\"Paris\",\"SubmitAnswer\":\"Paris\"},"
                + "{\"OrderIndex\":2,\"ItemAnswer\":\"Rome\",\"SubmitAnswer\":\"Milan\"}]}]}");
        RecyclerView given = firstQuestion(open()).findViewById(R.id.list_commit_result);
        // The inner list's children 0 and 1 stand for the two blanks in order.
        TextView right = given.getChildAt(0).findViewById(R.id.tv_commit_result);
        TextView wrong = given.getChildAt(1).findViewById(R.id.tv_commit_result);
        assertEquals("(1) Paris", right.getText().toString());
        // Colors are compared as the ARGB ints that parseColor gives: green for the right blank,
        // red for the wrong one.
        assertEquals(android.graphics.Color.parseColor("#23beae"), right.getCurrentTextColor());
        assertEquals("(2) Milan", wrong.getText().toString());
        assertEquals(android.graphics.Color.parseColor("#ff5253"), wrong.getCurrentTextColor());
    }

    private static View firstQuestion(ExamAnswerDetailsActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.list_detail);
        assertTrue(LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void closesWhenTheResultCannotBeLoaded() throws Exception {
        // A 500 with an error key body stands for a result that cannot be loaded.
        server.answer("get/exam/result/info/ue7", 500, "{\"error\":{\"key\":\"global.server.error\"}}");
        ExamAnswerDetailsActivity activity = open();
        assertTrue(LocalServer.await(activity::isFinishing));
    }

    private static Rect where(View view) {
        // getLocationInWindow writes the view's left and top into at[0] and at[1]; for example, at
        // (0, 120) with a size of 1080 by 200, the result is Rect(0, 120, 1080, 320).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
