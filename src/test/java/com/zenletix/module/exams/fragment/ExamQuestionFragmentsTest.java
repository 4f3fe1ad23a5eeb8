/*
 * Hosts FillInFragment and QuestionAnswerFragment in a themed Host activity, passing each its
 * CombinedQuestionsBean as a Serializable under "combinedQuestionsBean". show() adds the page with
 * commitNow and idles the main looper. leave() removes the page, and the tests read answers back
 * from the beans after that. The tests check that typed fill-in answers stay with their own blank
 * across a rebind and across scrolling, and that an erased question-answer stays empty when the
 * same bean is shown again.
 */
package com.zenletix.module.exams.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.exams.adapter.FillInAnswerAdapter;
import com.zenletix.module.exams.bean.CombinedQuestionsBean;
import com.zenletix.module.exams.bean.FillInItemsBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The exam's question pages, each in a plain host screen, given their question as a bundle. */
@RunWith(RobolectricTestRunner.class)
public class ExamQuestionFragmentsTest {

    /**
     * The theme is set before super.onCreate because AppCompatActivity requires an AppCompat
     * theme.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own host.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    /**
     * Builds a question of the given type: order 1, max score 2, and a content text with two
     * blanks.
     */
    private static CombinedQuestionsBean question(String type) {
        CombinedQuestionsBean question = new CombinedQuestionsBean();
        question.setID("q1");
        question.setQuestionType(type);
        question.setOrderIndex(1);
        question.setMaxScore(2.0);
        question.setQuestionContent("The capital of France is ____, of Italy ____.");
        return question;
    }

    private Fragment show(Fragment fragment, CombinedQuestionsBean question) {
        Bundle args = new Bundle();
        args.putSerializable("combinedQuestionsBean", question);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs any work the page posted while it was created, before the test looks up its
        // views.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private void leave(Fragment fragment) {
        // The tests read the beans only after this removal.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    @Test
    public void fillInAnswersStayOnePerBlankWhenTheRowsAreBoundAgain() {
        CombinedQuestionsBean question = question("FillIn");
        List<FillInItemsBean> blanks = new ArrayList<>();
        blanks.add(new FillInItemsBean());
        blanks.add(new FillInItemsBean());
        question.setFillInItems(blanks);
        Fragment page = show(new FillInFragment(), question);
        RecyclerView list = page.getView().findViewById(R.id.list_answer);
        ((EditText) list.getChildAt(0).findViewById(R.id.tv_item_answer)).setText("Paris");
        list.getAdapter().notifyDataSetChanged(); // the rows are bound again
        // Measuring and laying out again makes the rebind happen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        leave(page);
        assertEquals("Paris", blanks.get(0).getSubmitAnswer());
        // The untouched blank must read as an empty string, not null.
        assertEquals("", blanks.get(1).getSubmitAnswer());
    }

    @Test
    public void fillInAnswersStayOnePerBlankWhenTheListScrolls() {
        CombinedQuestionsBean question = question("FillIn");
        List<FillInItemsBean> blanks = new ArrayList<>();
        List<String> saved = new ArrayList<>();
        // Eleven answered blanks plus one empty blank make twelve, all pre-filled before the page
        // is shown.
        for (int i = 0; i < 11; i++) { // a page answered before, come back to
            FillInItemsBean blank = new FillInItemsBean();
            blank.setSubmitAnswer("answer " + (i + 1));
            blanks.add(blank);
            saved.add("answer " + (i + 1));
        }
        blanks.add(new FillInItemsBean()); // but for its last blank
        saved.add("");
        question.setFillInItems(blanks);
        Fragment page = show(new FillInFragment(), question);
        RecyclerView list = page.getView().findViewById(R.id.list_answer);
        // An exact 480 by 200 size keeps the list short, so only a few rows exist and scrolling
        // must recycle them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        // Forty steps of 30 pixels scroll 1200 pixels, which the test expects to reach the end of
        // the twelve rows.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 30); // the rows that leave the top are bound again for the blanks below
        }

        // The adapter's list must equal the twelve saved strings in order, ending with the empty
        // one.
        assertEquals(saved, ((FillInAnswerAdapter) list.getAdapter()).getAnswerList());
        // The test expects the last two rows to be on screen after the scroll, with their own text
        // rather than text left from recycled rows.
        View row = list.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("answer 11", ((EditText) row.findViewById(R.id.tv_item_answer)).getText().toString());
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("", ((EditText) last.findViewById(R.id.tv_item_answer)).getText().toString());
    }

    @Test
    public void anErasedAnswerStaysErasedWhenThePageComesBack() {
        // A question-answer page whose submitted content starts as Paris.
        CombinedQuestionsBean question = question("QuestionAnswer");
        question.setSubmitContent("Paris");
        Fragment page = show(new QuestionAnswerFragment(), question);
        EditText answer = page.getView().findViewById(R.id.edit_answer);
        assertEquals("Paris", answer.getText().toString());
        answer.getText().clear(); // the user erases the answer and leaves the question
        leave(page);

        // The same bean is shown in a new fragment; its field must be empty, not Paris again.
        Fragment back = show(new QuestionAnswerFragment(), question);
        assertEquals("", ((EditText) back.getView().findViewById(R.id.edit_answer)).getText().toString());
    }
}
