/*
 * These Robolectric tests walk through the organisation screens from the contacts list. Each test
 * builds an ImOrg with its own number and seeds or answers data through it. Where a screen loads
 * data late, the test waits with await instead of asserting at once. Most tests finish by tapping
 * a send-message control and checking the started chat intent through assertOpensChat. The two
 * colleague tests add rows through the user-org DaoSession before the contacts open, so those rows
 * are in place when the screens read them.
 */
package com.privalio.ui.organization.activity;

import static com.privalio.ui.ImOrg.await;
import static com.privalio.ui.ImOrg.list;
import static com.privalio.ui.ImOrg.find;
import static com.privalio.ui.ImOrg.rowOf;
import static com.privalio.ui.ImOrg.saveScreen;
import static com.privalio.ui.ImOrg.shows;
import static com.privalio.ui.ImOrg.start;
import static com.privalio.ui.ImOrg.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.privalio.R;
import com.privalio.ui.ImOrg;
import com.privalio.ui.chat.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DepartmentMember;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

/**
 * The IM organisation screens, reached from the contacts as a user goes: a group's, a department's
 * and a colleague's detail, each opening its chat, and a group's announcement edited by its owner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrganizationScreensTest {


    /**
     * Takes the next started activity from the shadow, which also removes it from the queue, so
     * call this once per click. If the click started nothing, getNextStartedActivity gives null
     * and the test errors on getComponent instead of failing an assert. The conversation key is
     * rebuilt from the id and the enum ordinal, so a reordered CONTACT_TYPE changes the expected
     * key. The intent is returned so callers can check more of it, such as the flags in the
     * colleague test.
     */
    private static Intent assertOpensChat(Activity from, long id, Contact.CONTACT_TYPE type) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Contact.getContactKey(id, type.ordinal()), chat.getStringExtra("extra_conversation_key"));
        return chat;
    }


    @Test
    public void aGroupShowsItsMembersNameAndAnnouncementAndOpensItsChat() {
        // Only the constructor matters here; the instance is not kept, since this test sets no
        // server answer.
        new ImOrg(51);
        Activity detail = ImOrg.groupDetail();
        ListView rows = list(detail, R.id.member_list);
        // A row counts as found when rowOf returns zero or more; these three are checked at once,
        // with no wait.
        assertTrue(rowOf(rows, "Me") >= 0);
        assertTrue(rowOf(rows, "Study group") >= 0);
        assertTrue(rowOf(rows, "Homework is due on Friday") >= 0);
        // The member-count row is awaited rather than asserted, so it may appear after the first
        // rows. Its text is the resource string formatted with 2, so a changed format string
        // changes the row looked for.
        await(() -> rowOf(rows, String.format(detail.getString(R.string.im_group_member_num), 2)) >= 0);
        saveScreen(detail, "im-group-detail");
        detail.findViewById(R.id.group_detail_send_message).performClick();
        // The group's chat key is built with CONTACT_GROUP, so a group and a department that share
        // an id still get different keys.
        assertOpensChat(detail, ImOrg.GROUP, Contact.CONTACT_TYPE.CONTACT_GROUP);
    }

    @Test
    public void aDepartmentShowsWhatTheServerSaysOfItAndItsMembersAndOpensItsChat() {
        ImOrg org = new ImOrg(52);
        org.server = request -> request.getRequestUrl().endsWith("departments/" + ImOrg.SALES)
                ? "{\"id\":" + ImOrg.SALES + ",\"name\":\"Sales\",\"parent_id\":" + ImOrg.HEAD_OFFICE
                + ",\"announcement\":\"Targets are up\",\"created_at\":1500000000}" : null;
        Activity contacts = ImOrg.contacts();
        tapRow(list(contacts, R.id.show_department_listView), "Sales");
        // Tapping the department row starts the department screen. Its action-bar right icon then
        // starts the detail screen for a result, so the detail intent is read from
        // getNextStartedActivityForResult.
        Activity sales = start(shadowOf(contacts).getNextStartedActivity());
        sales.getActionBar().getCustomView().findViewById(R.id.actionbar_right_icon).performClick();
        Activity detail = start(shadowOf(sales).getNextStartedActivityForResult().intent);

        ListView rows = list(detail, R.id.member_list);
        // The wait is on the member row, and the announcement and name are only asserted after it.
        await(() -> rowOf(rows, "Han Mei") >= 0);
        assertTrue(rowOf(rows, "Targets are up") >= 0);
        assertTrue(rowOf(rows, "Sales") >= 0);
        saveScreen(detail, "im-department-detail");
        detail.findViewById(R.id.detail_send_message).performClick();
        // The department's chat is keyed with SALES and CONTACT_DEPARTMENT.
        assertOpensChat(detail, ImOrg.SALES, Contact.CONTACT_TYPE.CONTACT_DEPARTMENT);
    }

    @Test
    public void aColleaguesCardShowsTheirDetailsAndOpensTheirChat() {
        new ImOrg(53);
        Activity contacts = ImOrg.contacts();
        tapRow(list(contacts, R.id.show_department_listView), "Li Lei");
        Activity card = start(shadowOf(contacts).getNextStartedActivity());
        await(() -> shows(card.findViewById(R.id.member_item_department), "Head office"));
        for (String shown : new String[]{"Li Lei", "13800000043", "lilei@example.com", "Student", "Class monitor"}) {
            assertTrue(shown, shows(card.findViewById(R.id.detail_layout), shown));
        }
        saveScreen(card, "im-member-detail");
        card.findViewById(R.id.member_detail_send_message).performClick();
        Intent chat = assertOpensChat(card, ImOrg.LI_LEI, Contact.CONTACT_TYPE.CONTACT_MEMBER);
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks just that bit, so other flags on the intent
        // do not break the assert.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, chat.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aColleagueInTwoDepartmentsOfOneNameShowsBothOnTheirCard() {
        ImOrg org = new ImOrg(55);
        DaoSession session = DatabaseManager.getUserOrgSession(org.orgId);
        // Department 102 hangs under HEAD_OFFICE, and department 103, also named "Sales", hangs
        // under 102. The colleague's card then has two departments of one name to list, told apart
        // by their parents.
        session.getDepartmentDao().insertOrReplace(new Department(102, ImOrg.HEAD_OFFICE, "North", "", "", "", ImOrg.OWNER,
                0, 0, 3, "north", false, false, false, false, ""));
        session.getDepartmentDao().insertOrReplace(new Department(103, 102, "Sales", "", "", "", ImOrg.OWNER,
                0, 0, 4, "sales", false, false, false, false, ""));
        // Membership keys follow "departmentId_memberId", so the colleague is put into both SALES
        // and 103. insertOrReplace keeps a rerun from duplicating rows.
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(ImOrg.SALES + "_" + ImOrg.LI_LEI, ImOrg.SALES, ImOrg.LI_LEI, true, 0));
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(103 + "_" + ImOrg.LI_LEI, 103, ImOrg.LI_LEI, true, 0));
        Activity contacts = ImOrg.contacts();
        tapRow(list(contacts, R.id.show_department_listView), "Li Lei");
        Activity card = start(shadowOf(contacts).getNextStartedActivity());
        // The card is awaited until the new department's name shows before its department rows are
        // counted.
        await(() -> shows(card.findViewById(R.id.member_item_department), "North"));
        // Head office, Sales under it, and Sales under North.
        assertEquals(3, ((ViewGroup) card.findViewById(R.id.department_layout)).getChildCount());
    }

    @Test
    public void aColleagueTheServerCannotTellOfOffersARetry() throws Exception {
        ImOrg org = new ImOrg(56);
        DaoSession session = DatabaseManager.getUserOrgSession(org.orgId);
        // Member 45 is written to the member table and the UserPool, and is placed under
        // HEAD_OFFICE so that the contacts list shows it. No server answer is set in this test.
        session.getMemberDao().insertOrReplace(new Member(45, "", 4, 0, "Lucy", "lucy", false));
        UserPool.getInstance().updateUser(User.getUserFromJson(new JSONObject().put("id", 45).put("name", "Lucy")));
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(ImOrg.HEAD_OFFICE + "_45", ImOrg.HEAD_OFFICE, 45, true, 0));
        Activity contacts = ImOrg.contacts();
        tapRow(list(contacts, R.id.show_department_listView), "Lucy");
        Activity card = start(shadowOf(contacts).getNextStartedActivity());
        // The card is expected to settle on its error layout, with the loading layout hidden
        // rather than left spinning.
        await(() -> card.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.page_loading_layout).getVisibility());
    }

    @Test
    public void theGroupOwnerPublishesANewAnnouncement() {
        ImOrg org = new ImOrg(54);
        // Every request gets an empty JSON object, so the announcement save meets no server-side
        // refusal.
        org.server = request -> "{}";
        Activity detail = ImOrg.groupDetail();
        // The announcement row sits inside the member list, so it is found there and clicked to
        // start AnnouncementDetailActivity.
        find(list(detail, R.id.member_list), R.id.announcement_layout).performClick();
        AnnouncementDetailActivity announcement = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(shows(announcement.findViewById(R.id.show_announcement), "Homework is due on Friday"));
        saveScreen(announcement, "im-announcement-detail");

        // The right text is tapped once before the edit and once after it. The confirmation dialog
        // that follows is then accepted with its right button.
        announcement.getRightText().performClick();
        ((EditText) announcement.findViewById(R.id.edit_announcement)).setText("Homework is due on Monday");
        announcement.getRightText().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_btn).performClick();
        // Waiting until the screen finishes makes sure the GroupPool check below runs after the
        // save has gone through.
        await(announcement::isFinishing);
        assertEquals("Homework is due on Monday", GroupPool.getInstance().getGroupById(ImOrg.GROUP).getAnnouncement());
    }
}
