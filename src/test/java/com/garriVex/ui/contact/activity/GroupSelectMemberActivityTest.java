/*
 * Drives GroupSelectMemberActivity under Robolectric with a two-member group made through the chat
 * client's group manager, and passes one of the two members as already existing. Before each test,
 * setUp gives both IMLibManager singletons the application context, initialises the skin resources
 * and sets the owner id. The test waits for the member list to fill, ticks rows, confirms with the
 * title bar's right text and then reads the finished activity's result. tearDown winds the
 * activity down only when a test built one.
 */
package com.garriVex.ui.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/**
 * Picking members of a group: the group's members are listed by name, a member already in the
 * target can't be picked, and the members ticked come back when the choice is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSelectMemberActivityTest {
    /**
     * Kept as a field so tearDown can pause, stop and destroy the activity; it stays null if a
     * test fails before building it, which is why tearDown checks for null.
     */
    private ActivityController<GroupSelectMemberActivity> controller;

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
    public void returnsTheMembersTicked() throws Exception {
        User wang = new User("12__gs-u1");
        wang.setName("Wang Qiang");
        // Only the first member is put in the user pool, so only the first row has a known display
        // name, and only that row's name is asserted.
        UserPool.getInstance().addUser(wang);
        EMGroup group = EMClient.getInstance().groupManager()
                .createGroup("Managers", "", new String[]{"12__gs-u1", "12__gs-u2"}, "", null);

        // The second member is passed as already existing, yet the test still expects two rows, so
        // existing members stay in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSelectMemberActivity.class)
                .putExtra(GroupSelectMemberActivity.EXTRA_GROUP_ID, group.getGroupId())
                .putExtra(GroupSelectMemberActivity.EXTRA_TITLE_RIGHT_TEXT, "OK")
                .putExtra(GroupSelectMemberActivity.EXTRA_EXITS_MEMBER, "12__gs-u2");
        controller = Robolectric.buildActivity(GroupSelectMemberActivity.class, intent).setup();
        GroupSelectMemberActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.member_list);
        // Polls for up to 1000 rounds, each advancing the main looper by 50 ms and sleeping 10 ms
        // of real time so work posted from other threads can land; the loop stops at the first
        // non-empty adapter, and if none comes the count assertion below fails.
        for (int i = 0; i < 1000 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Wang Qiang", ((TextView) first.findViewById(R.id.group_member_name)).getText().toString());
        // The existing member is clicked before the other one; the result below holds only the
        // first member's id, so the click on the existing member's row adds nothing.
        second.performClick();
        first.performClick();
        assertTrue(activity.barRightText.isEnabled());

        // Confirming must finish the activity with RESULT_OK, and the selected-member extra is a
        // single string, which here is the one id that was ticked.
        activity.barRightText.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("12__gs-u1", shadowOf(activity).getResultIntent()
                .getStringExtra(GroupSelectMemberActivity.EXTRA_SELECTED_MEMBER));
    }
}
