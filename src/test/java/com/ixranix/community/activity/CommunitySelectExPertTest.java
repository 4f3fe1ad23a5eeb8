/*
 * Drives the expert picker against a local API stub. It opens the picker with a catalog id, waits
 * for the expert list to load, filters the list by typing, then taps a row. It checks that the
 * chosen expert is posted on the default EventBus and that the screen closes. The stub's base URL
 * must go into the shared static API setting before the activity is built, so the order in setUp
 * matters.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranix.community.LocalApi;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.event.ExpertEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunitySelectExPertTest {
    private LocalApi api;

    /**
     * Subscriber used only around the tap; it keeps the last ExpertEvent it received, so the
     * assertion after the click reads whatever the activity posted.
     */
    public static class ExpertCatcher {
        ExpertEvent event;

        @Subscribe
        public void onExpert(ExpertEvent e) {
            event = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The recent list is empty and the remind list has two experts, so the rows shown must
        // come from remindlist.
        api = new LocalApi()
                .answer("bbs/expert/recentlist", "{\"datas\":[]}")
                .answer("bbs/expert/remindlist", "{\"datas\":[{\"userId\":\"u1\",\"cname\":\"Lin Wei\"},{\"userId\":\"u2\",\"cname\":\"Anna Berg\"}]}");
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The experts of the plate are listed; a search narrows them; a tap invites the expert. */
    @Test
    public void listsSearchesAndPostsTheChosenExpert() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunitySelectExPert.class)
                .putExtra("catalogId", "c7");
        final CommunitySelectExPert activity = Robolectric.buildActivity(CommunitySelectExPert.class, intent).setup().get();
        final ListView all = activity.findViewById(R.id.lv_community_expert);
        assertTrue(LocalApi.await(() -> all.getAdapter() != null));
        // The catalog id from the intent must reach the query string; the failure message prints
        // every recorded request.
        assertTrue(api.requests.toString(), api.requests.toString().contains("bbs/expert/remindlist?catalogId=c7"));
        assertEquals(2, all.getAdapter().getCount());
        TextView name = all.getAdapter().getView(0, null, all).findViewById(R.id.tv_community_expert_name);
        assertEquals("Lin Wei", name.getText().toString());

        ((EditText) activity.findViewById(R.id.et_community_expert_search)).setText("Anna");
        // Typing Anna leaves only the second expert, and the count is read right after setting the
        // text with no separate search step.
        assertEquals(1, all.getAdapter().getCount());

        ExpertCatcher catcher = new ExpertCatcher();
        EventBus.getDefault().register(catcher);
        try {
            // Position 0 of the filtered adapter is Anna Berg, whose id is u2; unregistering in
            // finally keeps the catcher off the shared bus even if the click throws.
            all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals("u2", catcher.event.getCommunityExpert().getUserId());
        assertTrue(activity.isFinishing());
    }
}
