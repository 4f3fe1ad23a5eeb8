/*
 * Exercises the topic picker against a local API stub that serves one recent topic and three
 * suggested ones. The first test waits for both lists, types a query and checks that the filtered
 * rows are full-width tap targets. It then taps one and expects a TopicEvent on the default
 * EventBus and a finishing activity. The second test types a query nothing matches and expects the
 * new-topic offer to show that text.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranix.community.LocalApi;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.event.TopicEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommunitySelectTopicTest {
    private LocalApi api;

    public static class TopicCatcher {
        TopicEvent event;

        @Subscribe
        public void onTopic(TopicEvent e) {
            event = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Two of the three remind topics contain Sales, which is what the filter count below
        // depends on.
        api = new LocalApi()
                .answer("bbs/topic/recentlist", "{\"datas\":[{\"title\":\"Safety\"}]}")
                .answer("bbs/topic/remindlist", "{\"datas\":[{\"title\":\"Sales tips\"},{\"title\":\"Onboarding\"},{\"title\":\"Sales week\"}]}");
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Topics come from the server, typing filters them, a tap posts the chosen one and closes. */
    @Test
    public void listsFiltersAndPostsTheChosenTopic() throws Exception {
        final CommunitySelectTopic activity = Robolectric.buildActivity(CommunitySelectTopic.class).setup().get();
        final ListView all = activity.findViewById(R.id.lv_community_select_topic_listView);
        final ListView recent = activity.findViewById(R.id.lv_community_select_topic_listView_nearly);
        // Both adapters are awaited in one condition because they are filled from two different
        // replies.
        assertTrue(LocalApi.await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3
                && recent.getAdapter() != null));
        assertEquals(1, recent.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.et_community_topic_search)).setText("Sales");
        assertEquals(2, all.getAdapter().getCount());
        // While a query is typed, the recent list is hidden.
        assertEquals(View.GONE, recent.getVisibility());
        // Each topic is a row one can tap: at least 40dp high, the whole width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child 0 exists only because the looper was idled just above, which lets the list lay out
        // its rows.
        View row = all.getChildAt(0);
        // 40dp is turned into pixels with the display density, so at density 1.0 the row must be
        // at least 40 px high; the failure message shows the actual height.
        assertTrue(row.getHeight() + "px", row.getHeight() >= 40 * activity.getResources().getDisplayMetrics().density);
        assertEquals(all.getWidth(), row.findViewById(R.id.tv_community_select_topic_item).getWidth());

        TopicCatcher catcher = new TopicCatcher();
        EventBus.getDefault().register(catcher);
        try {
            // In the filtered list, position 1 is Sales week, after Sales tips.
            all.performItemClick(all.getAdapter().getView(1, null, all), 1, 1);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals("Sales week", catcher.event.getCommunityTopic().getTitle());
        assertTrue(activity.isFinishing());
    }

    /** A query nothing matches offers a new topic of that name. */
    @Test
    public void unknownQueryOffersANewTopic() throws Exception {
        final CommunitySelectTopic activity = Robolectric.buildActivity(CommunitySelectTopic.class).setup().get();
        final ListView all = activity.findViewById(R.id.lv_community_select_topic_listView);
        // Only the adapter is awaited here; the query is typed once the list has loaded.
        assertTrue(LocalApi.await(() -> all.getAdapter() != null));
        ((EditText) activity.findViewById(R.id.et_community_topic_search)).setText("Travel");
        // Travel matches no topic, so the new-topic row appears and echoes the query.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_community_is_new_topic).getVisibility());
        assertEquals("Travel", ((TextView) activity.findViewById(R.id.tv_community_new_topic)).getText().toString());
    }
}
