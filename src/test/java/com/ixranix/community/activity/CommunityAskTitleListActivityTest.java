/*
 * Drives the ask-title screen against a LocalApi whose questions filter always returns the same
 * two questions with a paging count of 2. Setting the title text starts a search. Each test waits
 * for the list to fill, then either checks the row layout and the "next" button or drags the list
 * to make it load a second page. The base URL is a static field set in setUp, so it is assigned
 * before the activity is built.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranix.community.LocalApi;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommunityAskTitleListActivityTest {
    private ActivityController<CommunityAskTitleListActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // Every filter request gets these two entries whatever its offset, which is why the second
        // page also adds two rows.
        api = new LocalApi().answer("bbs/questions/filter", "{\"datas\":["
                + "{\"questionId\":\"q7\",\"content\":\"How do I file expenses?\",\"replyCount\":2},"
                + "{\"questionId\":\"q8\",\"content\":\"Expenses for travel\",\"replyCount\":0}],\"paging\":{\"count\":2}}");
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** Typing a question shows the similar ones already asked; "next" goes on to write it. */
    @Test
    public void showsSimilarQuestionsThenGoesOnToAsk() throws Exception {
        controller = Robolectric.buildActivity(CommunityAskTitleListActivity.class).setup();
        CommunityAskTitleListActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_community_ask_title)).setText("expenses");
        ListView list = activity.findViewById(R.id.lv_ask_list);
        // Passes only once the adapter holds two rows; on failure the recorded requests are
        // printed.
        assertTrue(api.requests.toString(), LocalApi.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // The first search starts at offset 0, with the typed text as searchKey.
        assertTrue(api.requests.get(0), api.requests.get(0).contains("searchKey=expenses&offset=0"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_community_ask_msg).getVisibility());
        // A question shows its title and, close under it, how many replies it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Lets delayed layout run so that the rows have positions and heights to measure.
        TextView title = list.getChildAt(0).findViewById(R.id.tv_com_question_title);
        TextView replies = list.getChildAt(0).findViewById(R.id.tv_com_question_answer);
        // replyCount 2 from the answer appears as "2 replies".
        assertEquals("2 replies", replies.getText().toString());
        int[] t = new int[2];
        int[] r = new int[2];
        title.getLocationInWindow(t);
        replies.getLocationInWindow(r);
        // The gap from the title's bottom to the reply count's top must be under two title
        // heights. For example, a title at y=100 with height 40 puts the limit at y=220.
        assertTrue(t[1] + " / " + r[1], r[1] - (t[1] + title.getHeight()) < 2 * title.getHeight());

        activity.findViewById(R.id.right_textview).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityPublishAskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("expenses", next.getStringExtra("KEY_SEARCH"));
        // The ask screen replaces this one, so starting it also finishes this activity.
        assertTrue(activity.isFinishing());
    }

    /** Dragging to the end of the results asks for the next page and adds it under the first. */
    @Test
    public void loadsTheNextPageAtTheEndOfTheList() throws Exception {
        controller = Robolectric.buildActivity(CommunityAskTitleListActivity.class).setup();
        CommunityAskTitleListActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_community_ask_title)).setText("expenses");
        ListView list = activity.findViewById(R.id.lv_ask_list);
        assertTrue(api.requests.toString(), LocalApi.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        int y = list.getChildAt(0).getHeight() / 2;
        // A down event, two upward moves of 50 px and an up: a drag toward the end of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 100, 0));
        // Waits up to 500 rounds of 20 ms for four data rows. Footer views are subtracted so that
        // only questions count.
        for (int i = 0; i < 500 && list.getCount() - list.getFooterViewsCount() != 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // With two rows already loaded, the next page asks from offset 2.
        assertTrue(api.requests.toString(), api.requests.stream().anyMatch(r -> r.contains("searchKey=expenses&offset=2")));
        assertEquals(4, list.getCount() - list.getFooterViewsCount());
    }
}
