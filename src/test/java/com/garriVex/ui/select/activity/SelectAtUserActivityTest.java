/*
 * Drives SelectAtUserActivity under Robolectric with a two-member group made through the chat
 * client's group manager, after putting both members in the user pool with names and pinyin. The
 * test waits for the list's adapter to appear and checks the header and member rows. It then types
 * a query, waits for the filtered count, and clicks the matching row to read the id returned.
 * setUp and tearDown mirror the other picker tests: contexts, skin and owner id first, then the
 * controller is wound down only if one was built.
 */
package com.garriVex.ui.select.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elteVia.IMLibManager;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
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
import java.util.Arrays;

/**
 * Mentioning someone in a group chat: the group's members (read through the IM library) are listed
 * under "all members", typing narrows them by name, and tapping one returns their id.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAtUserActivityTest {
    private ActivityController<SelectAtUserActivity> controller;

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
    public void returnsTheMemberPicked() throws Exception {
        User zhang = new User("12__at-u1");
        zhang.setName("Zhang Wei");
        // Both name and pinyin are set; "li" appears in neither "Zhang Wei" nor "ZHANGWEI", but it
        // does appear in "Li Na" and "LINA", so a filter on either field keeps only the second
        // member.
        zhang.setPinYin("ZHANGWEI");
        User li = new User("12__at-u2");
        li.setName("Li Na");
        li.setPinYin("LINA");
        UserPool.getInstance().addUsers(Arrays.asList(zhang, li));
        EMGroup group = EMClient.getInstance().groupManager()
                .createGroup("Team", "", new String[]{"12__at-u1", "12__at-u2"}, "", null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAtUserActivity.class)
                .putExtra(SelectAtUserActivity.EXTRA_GROUP_ID, group.getGroupId());
        controller = Robolectric.buildActivity(SelectAtUserActivity.class, intent).setup();
        SelectAtUserActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list);
        // Here the wait is only for an adapter to be set, not for a count, because the rows arrive
        // together with the adapter.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_layout).getVisibility());
        // With one header view the adapter's count includes it: one header plus two members gives
        // 3 before filtering, and one header plus Li Na gives 2 after.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(3, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.search_input)).setText("li");
        // The adapter filters on a worker thread and publishes on the main one.
        for (int i = 0; i < 2000 && list.getAdapter().getCount() != 2; i++) {
            // Each round advances the main looper by 20 ms and sleeps 5 ms of real time, so the
            // filtered result from the worker thread can be posted; there are up to 2000 rounds
            // before the count assertion decides.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the first row under the header, which after filtering is Li Na.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Li Na", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Clicking position 1 must finish the activity with RESULT_OK, and the at-ids extra must
        // hold just that member's id.
        list.performItemClick(row, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("12__at-u2", shadowOf(activity).getResultIntent().getStringExtra(SelectAtUserActivity.EXTRA_AT_IDS));
    }
}
