/*
 * Opens MixTrainCardActivity with the extras a list builds and checks its two linked ViewPagers:
 * one holds a card for each period, the other a page of tasks for each period. The periods come
 * from the stubbed detail answer. The second test replaces that answer with a shorter one and
 * resumes the screen to see the cards shrink to match.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card-kind training opened with the extras the list builds: its periods are cards; tapping
 * the second card shows that period's tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class MixTrainCardActivityTest {
    /**
     * One LocalServer per test; its answers can be replaced while it runs, as the refresh test
     * does.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // the server domains, as the app start loads them
        // get/parameter/url answers data "0"; the detail for m3 holds two periods, p1 "Week one"
        // with task "Read" and p2 "Week two" with task "Do".
        server
                .answer("get/parameter/url", 200, "{\"data\":\"0\"}")
                .answer("mix/train/detail/m3", 200, "{\"datas\":["
                        + "{\"projectId\":\"m3\",\"id\":\"p1\",\"name\":\"Week one\",\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t1\",\"name\":\"Read\"}]},"
                        + "{\"projectId\":\"m3\",\"id\":\"p2\",\"name\":\"Week two\",\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t2\",\"name\":\"Do\"}]}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds a card by its name rather than by child index, because a ViewPager's children are only
     * the pages it currently keeps and a child's index is not its adapter position; returns null
     * if no kept card has that name.
     */
    private static View card(ViewPager pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.mixtrain_detail_period_card_item_name);
            // t is null for a child that has no name view, and that child is skipped.
            if (t != null && name.contentEquals(t.getText())) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theSecondCardShowsItsPeriod() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixTrainCardActivity.class)
                .putExtra("taskId", "m3").putExtra("taskName", "Card camp").putExtra("startTime", "2020-01-01 09:00:00")
                .putExtra("taskStatus", 0);
        MixTrainCardActivity activity = Robolectric.buildActivity(MixTrainCardActivity.class, intent).setup().get();
        ViewPager cards = activity.findViewById(R.id.mixtrain_detail_card_period_list);
        ViewPager details = activity.findViewById(R.id.mixtrain_detail_card_detail_list);
        // Waiting for the second card also covers the fetch and the pager's layout; the details
        // pager should then hold one page for each period, 2 here.
        assertTrue(LocalServer.await(() -> card(cards, "Week two") != null));
        assertEquals(2, details.getAdapter().getCount());
        // the first period's page lists its task
        androidx.recyclerview.widget.RecyclerView tasks = details.getChildAt(0).findViewById(R.id.mixtrain_detail_period_item_recycler);
        // The first page's task list fills asynchronously as well, so its single row "Read" is
        // awaited.
        assertTrue(LocalServer.await(() -> tasks.getChildCount() == 1 && "Read".contentEquals(
                ((TextView) tasks.getChildAt(0).findViewById(R.id.mixtrain_detail_perioddetail_name)).getText())));

        // The click goes to the card's inner card view; both pagers are then expected at index 1,
        // so choosing a card also moves the details pager.
        card(cards, "Week two").findViewById(R.id.mixtrain_detail_period_card_item_cardview).performClick();
        assertTrue(LocalServer.await(() -> cards.getCurrentItem() == 1 && details.getCurrentItem() == 1));
    }

    @Test
    public void aRefreshWithFewerPeriodsDropsTheirCards() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixTrainCardActivity.class)
                .putExtra("taskId", "m3").putExtra("taskName", "Card camp").putExtra("startTime", "2020-01-01 09:00:00")
                .putExtra("taskStatus", 0);
        // The controller is kept so the lifecycle can be driven after setup.
        org.robolectric.android.controller.ActivityController<MixTrainCardActivity> controller = Robolectric.buildActivity(MixTrainCardActivity.class, intent).setup();
        ViewPager cards = controller.get().findViewById(R.id.mixtrain_detail_card_period_list);
        assertTrue(LocalServer.await(() -> card(cards, "Week two") != null));
        // Replaces the m3 answer with one holding only p1, before the fetch below asks for it
        // again.
        server.answer("mix/train/detail/m3", 200, "{\"datas\":["
                + "{\"projectId\":\"m3\",\"id\":\"p1\",\"name\":\"Week one\",\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t1\",\"name\":\"Read\"}]}]}");
        controller.pause().resume(); // back from a task: the periods are fetched again
        // After the new fetch the adapter should hold 1 period and no kept card should be named
        // "Week two"; the next line checks that the remaining card is "Week one".
        assertTrue(LocalServer.await(() -> cards.getAdapter().getCount() == 1 && card(cards, "Week two") == null));
        assertTrue(card(cards, "Week one") != null);
    }
}
