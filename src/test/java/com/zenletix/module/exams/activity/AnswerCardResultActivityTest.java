/*
 * Checks AnswerCardResultActivity against a LocalServer that answers the result info of user exam
 * ue7 with three questions: one right, one wrong, and one wrong and not done. The activity is
 * opened with userExamId ue7 and two more ids. The test waits until the adapter holds three items,
 * then checks the request, the layout and the text of a cell.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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

/** The answer card of a finished exam: one numbered cell per question, from the exam service. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCardResultActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The second question is the first with IsFault true, so the colour check below compares a
        // wrong cell with the right one before it.
        server = new LocalServer().answer("get/exam/result/info/ue7", 200,
                "{\"arrangeName\":\"Safety\",\"combinedQuestions\":[{\"OrderIndex\":1,\"IsFault\":false,\"IsDone\":1},"
                        + "{\"OrderIndex\":2,\"IsFault\":true,\"IsDone\":1},{\"OrderIndex\":3,\"IsFault\":true,\"IsDone\":0}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsOneCellPerQuestionOfTheResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerCardResultActivity.class)
                .putExtra("userExamId", "ue7").putExtra("arrangeId", "a1").putExtra("userExamMapId", "m2");
        AnswerCardResultActivity activity = Robolectric.buildActivity(AnswerCardResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_option);

        // The assertion fails unless LocalServer.await reports the adapter present and holding
        // three items, one per question in the answer.
        assertTrue(LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The recorded requests are the failure message, so a missing isAdminSearch=1 shows what
        // was actually sent.
        assertTrue(server.requests.toString(), server.requests.get(0).contains("isAdminSearch=1"));
        // the card takes the screen under its title bar, the cells sit side by side in a row,
        // a wrong answer's cell in another colour than a right one's
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getHeight() > list.getRootView().getHeight() / 2);
        View first = list.getChildAt(0).findViewById(R.id.img_item_code);
        View wrong = list.getChildAt(1).findViewById(R.id.img_item_code);
        assertTrue(first.getHeight() > 0 && first.getHeight() < list.getHeight() / 4);
        // A second cell that starts at or after the first's right edge and shares its top means
        // the two sit in one row, left to right.
        assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight());
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        // Both backgrounds are cast to GradientDrawable; a cell drawn with another drawable type
        // fails here with a ClassCastException rather than an assertion.
        assertNotEquals(((GradientDrawable) first.getBackground()).getColor().getDefaultColor(),
                ((GradientDrawable) wrong.getBackground()).getColor().getDefaultColor());
        // Laid out again at a fixed size so the holder for position 1 is bound before it is looked
        // up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item_code);
        assertEquals("2", second.getText().toString());
    }
}
