/*
 * Builds the invitee list screen from a map of two users passed in the intent and checks that each
 * user row shows its name. No server is involved, so the list is filled during setup and the test
 * needs no waiting loop.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.ZoomUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The invitees of a meeting: the screen lists the people it was given. */
@RunWith(RobolectricTestRunner.class)
public class Zoom_ByAskJoinListActivityTest {

    @Test
    public void listsTheInvitees() {
        HashMap<String, ZoomUsers> invited = new HashMap<>();
        // Ids are the lower-cased names, "ann" and "bob", and the map is keyed by those ids, the
        // same shape the screen reads from "mapSel".
        for (String name : new String[]{"Ann", "Bob"}) {
            ZoomUsers user = new ZoomUsers();
            user.setId(name.toLowerCase());
            user.setFullName(name);
            invited.put(user.getId(), user);
        }
        Intent intent = new Intent().putExtra("mapSel", invited);
        Zoom_ByAskJoinListActivity activity =
                Robolectric.buildActivity(Zoom_ByAskJoinListActivity.class, intent).setup().get();

        ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                activity.findViewById(R.id.main_contacts_pull_refresh_list)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Only items that are ZoomUsers are counted, so any header or section rows the adapter
        // adds leave the expected count at two.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ZoomUsers) {
                TextView name = adapter.getView(i, null, new FrameLayout(activity)).findViewById(R.id.tv_ask_user_name);
                names.add(name.getText().toString());
            }
        }
        assertEquals(2, names.size());
        // Membership is checked and order is not, because a HashMap gives no fixed order to the
        // invitees.
        assertTrue(names.contains("Ann") && names.contains("Bob"));
    }
}
