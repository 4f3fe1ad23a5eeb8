/*
 * Creates one group through the chat client's group manager, then launches SelectGroupsActivity
 * with no extras and waits until its result list has an adapter with at least one row. The group's
 * row is then found by name, not by position, because the test does not fix the order or the
 * number of groups listed. Clicking that row must finish the activity with RESULT_OK and return
 * the group's id. setUp and tearDown mirror the other picker tests.
 */
package com.garriVex.ui.select.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elteVia.IMLibManager;
import com.elteVia.model.greendao.Owner;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Choosing a group: the groups the user joined are listed, and tapping one returns its id.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectGroupsActivityTest {
    private ActivityController<SelectGroupsActivity> controller;

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        IMSkinRes.init(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId("12__owner");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void returnsTheGroupPicked() throws Exception {
        EMGroup group = EMClient.getInstance().groupManager()
                .createGroup("Sales training", "", new String[]{"12__g-u1", "12__g-u2"}, "", null);

        controller = Robolectric.buildActivity(SelectGroupsActivity.class).setup();
        SelectGroupsActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.result_list);
        // Both conditions are needed: the adapter may be null before loading ends, and it may be
        // set while still empty.
        for (int i = 0; i < 1000 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        // The value -1 marks that no row matched, so the assertion below fails if no row is named
        // "Sales training"; the loop does not break early, so if several rows share the name the
        // last one is picked.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.contact_item_name);
            if ("Sales training".equals(name.getText().toString())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        // Position and id are both the matched row index, and no view is passed.
        list.performItemClick(null, row, row);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(group.getGroupId(),
                shadowOf(activity).getResultIntent().getStringExtra(SelectGroupsActivity.EXTRA_SELECT_GROUP_ID));
    }
}
