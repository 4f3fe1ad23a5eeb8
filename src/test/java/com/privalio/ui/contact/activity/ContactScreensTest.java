/*
 * Robolectric tests that walk the IM contact screens through ImOrg. Each test builds a fresh ImOrg
 * with its own number; ImOrg records requests in requests and answers them with server wherever a
 * test sets it. Screens are started with ImOrg.start, rows are picked by their text, and each step
 * is checked by what it starts next. A pick for a result always follows one pattern: the caller's
 * next started-for-result intent starts the picker, the picker's result intent is handed back with
 * receiveResult, and the caller's reaction (a chat, a dialog or a request) is checked. Waits go
 * through await, because lists and dialogs fill asynchronously.
 */
package com.privalio.ui.contact.activity;

import static com.privalio.ui.ImOrg.HAN_MEI;
import static com.privalio.ui.ImOrg.LI_LEI;
import static com.privalio.ui.ImOrg.await;
import static com.privalio.ui.ImOrg.list;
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.ImOrg;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.organization.activity.MemberDetailActivity;
import com.zalterix.base.utils.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;

/**
 * The IM contact screens, each reached as the program reaches it: starting a chat from the
 * organisation, a group or one's department, browsing the organisation, and handing a message or a
 * web page on to a contact.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactScreensTest {


    /**
     * Takes the caller's next started intent, which can be read only once. It must start
     * ChatActivity with the given conversation key.
     */
    private static void assertOpensChat(Activity from, String conversationKey) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(conversationKey, chat.getStringExtra("extra_conversation_key"));
    }

    /** Every caller (the message tab's add button, the old communication screen) starts it bare. */
    private static CreateConversationActivity createConversation() {
        return start(new Intent(RuntimeEnvironment.getApplication(), CreateConversationActivity.class));
    }

    @Test
    public void aColleaguePickedFromTheOrganizationGetsAChat() {
        new ImOrg(31);
        CreateConversationActivity create = createConversation();
        saveScreen(create, "im-create-conversation");
        create.findViewById(R.id.select_org_hierarchy).performClick();
        // The picker is started for a result, and its intent is kept so that the result can be
        // matched to it below.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();

        SelectMemberFromOrgHierarchyActivity picker = start(pick.intent);
        ListView members = list(picker, R.id.member_group_list);
        tapRow(members, "Li Lei");
        // Picking a member changes the confirm button's text to the confirm word followed by "(",
        // and waiting for that shows the pick took effect.
        await(() -> picker.getRightText().getText().toString().startsWith(picker.getString(R.string.im_determine) + "("));
        saveScreen(picker, "im-select-from-org");
        picker.getRightText().performClick();
        // Confirming finishes the picker with its result set.
        assertTrue(picker.isFinishing());

        // Delivers the picker's result to the create screen as a return would. The create screen
        // must then open a chat keyed by Li Lei's member contact key.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertOpensChat(create, Contact.getContactKey(LI_LEI, Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()));
    }

    @Test
    public void aGroupPickedFromTheGroupsGetsItsChat() {
        new ImOrg(32);
        CreateConversationActivity create = createConversation();
        create.findViewById(R.id.select_group).performClick();
        // On this path the groups screen opens the chat itself rather than returning a result to
        // the create screen.
        ShowGroupActivity groups = start(shadowOf(create).getNextStartedActivityForResult().intent);
        tapRow(list(groups, R.id.show_group_listView), "Study group");
        saveScreen(groups, "im-show-group");
        assertOpensChat(groups, Contact.getContactKey(ImOrg.GROUP, Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()));
    }

    @Test
    public void myDepartmentsAreListedAndOpenTheirChat() {
        new ImOrg(33);
        CreateConversationActivity create = createConversation();
        create.findViewById(R.id.select_my_department).performClick();
        ShowMyDepartmentActivity departments = start(shadowOf(create).getNextStartedActivityForResult().intent);
        tapRow(departments.findViewById(R.id.show_department_listView), "Head office");
        saveScreen(departments, "im-my-department");
        // A department's chat key is built with the department contact type.
        assertOpensChat(departments, Contact.getContactKey(ImOrg.HEAD_OFFICE, Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()));
    }

    @Test
    public void theContactsShowTheOrganizationDownToAColleaguesCard() {
        new ImOrg(34);
        Activity contacts = ImOrg.contacts();
        // The activity that ImOrg.contacts returns must be a ContactActivity.
        assertEquals(ContactActivity.class, contacts.getClass());
        ListView organization = list(contacts, R.id.show_department_listView);
        // The organisation list fills asynchronously; Li Lei's row appearing shows it has loaded.
        await(() -> rowOf(organization, "Li Lei") >= 0);
        saveScreen(contacts, "im-contacts");
        tapRow(organization, "Sales");

        // Tapping a department starts its hierarchy screen, and that screen's title bar must show
        // the department's name.
        ShowOrgHierarchyActivity sales = start(shadowOf(contacts).getNextStartedActivity());
        assertTrue(shows(sales.getActionBar().getCustomView(), "Sales"));
        tapRow(list(sales, R.id.show_department_listView), "Han Mei");
        saveScreen(sales, "im-org-hierarchy");
        Intent card = shadowOf(sales).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), card.getComponent().getClassName());
        // The card must open for Han Mei's id; -1 would mean no id was passed.
        assertEquals(HAN_MEI, card.getLongExtra("extra_contact_id", -1));
    }

    @Test
    public void theContactsTurnedJustAfterTheGroupsSayNoMoreStayOpen() {
        new ImOrg(43);
        Activity contacts = ImOrg.contacts();
        // Switches to the groups list and waits for it to load.
        contacts.findViewById(R.id.group_layout).performClick();
        await(() -> rowOf(list(contacts, R.id.show_group_listView), "Study group") >= 0);
        ((PullToRefreshListView) contacts.findViewById(R.id.show_group_listView)).setRefreshing(); // one group is all there is
        // recreate destroys this instance right after a refresh was started. Idling for a second
        // then runs whatever that refresh posted, and the test fails if any of it throws.
        contacts.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The old instance must have reached the destroyed state.
        assertTrue(contacts.isDestroyed());
    }

    /** The group chat's settings icon opens the group's detail. */
    private static Activity groupDetailFromItsChat() {
        // The group's conversation key, built from the group id and the group contact type.
        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("extra_conversation_key", Contact.getContactKey(ImOrg.GROUP, Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()));
        ChatActivity chat = start(chatIntent);
        // The right icon in the chat's title bar starts the group's detail.
        chat.getActionBar().getCustomView().findViewById(R.id.actionbar_right_icon).performClick();
        Activity detail = start(shadowOf(chat).getNextStartedActivity());
        // Li Lei's row appearing shows that the member grid has been filled.
        await(() -> rowOf(list(detail, R.id.member_list), "Li Lei") >= 0);
        return detail;
    }

    /** Taps the avatar above this name in the group's member grid. */
    private static void tapGridCell(ListView grid, String name) {
        // Inflates a fresh copy of the grid row that holds the name. Each row has five cells, with
        // name ids and avatar ids at matching indices, and the avatar of the cell showing the name
        // is clicked. If no cell matches, nothing is clicked.
        View row = grid.getAdapter().getView(rowOf(grid, name), null, grid);
        int[] names = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5};
        int[] avatars = {R.id.avatar1, R.id.avatar2, R.id.avatar3, R.id.avatar4, R.id.avatar5};
        for (int i = 0; i < names.length; i++) {
            // contentEquals compares against the view's CharSequence without converting it to a
            // String.
            if (name.contentEquals(((TextView) row.findViewById(names[i])).getText())) {
                row.findViewById(avatars[i]).performClick();
            }
        }
    }

    @Test
    public void theGroupsMembersAreListedAndOpenTheirCards() {
        new ImOrg(35);
        Activity detail = groupDetailFromItsChat();
        // The member-count element, found inside the grid list, opens the full member list.
        ImOrg.find(list(detail, R.id.member_list), R.id.member_num_layout).performClick();
        GroupMemberListActivity members = start(shadowOf(detail).getNextStartedActivity());
        ListView rows = list(members, R.id.members_list);
        // Waits for the user's own row, "Me", as the sign that the list has loaded.
        await(() -> rowOf(rows, "Me") >= 0);
        tapRow(rows, "Li Lei");
        saveScreen(members, "im-group-member-list");
        Intent card = shadowOf(members).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(LI_LEI, card.getLongExtra("extra_contact_id", -1));
    }

    @Test
    public void aNameTypedInTheGroupsMemberSearchListsTheMatchingMembers() {
        new ImOrg(42);
        Activity detail = groupDetailFromItsChat();
        ImOrg.find(list(detail, R.id.member_list), R.id.member_num_layout).performClick();
        GroupMemberListActivity members = start(shadowOf(detail).getNextStartedActivity());
        ListView rows = list(members, R.id.members_list);
        await(() -> rowOf(rows, "Me") >= 0);

        EditText search = members.findViewById(R.id.search_input);
        search.setText("Li");
        // Idling for a second lets any delayed search step run before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Typing "Li" keeps Li Lei and drops Me, and the loading layout must be gone before the
        // list's visibility is checked.
        await(() -> rowOf(rows, "Me") < 0 && rowOf(rows, "Li Lei") >= 0
                && members.findViewById(R.id.page_loading_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, members.findViewById(R.id.members_list).getVisibility());

        // Clearing the search brings both members back.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> rowOf(rows, "Me") >= 0 && rowOf(rows, "Li Lei") >= 0);
    }

    @Test
    public void theGroupsTwoMembersAndItsAddAndDeleteTilesFillOneRow() {
        new ImOrg(41);
        Activity detail = groupDetailFromItsChat();
        ListView grid = list(detail, R.id.member_list);
        // Unwraps the header adapter so that only data rows are counted.
        ListAdapter rows = ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
        // One row holds both members plus the add and delete tiles; the delete tile's text on that
        // single row shows all four fit.
        assertEquals(1, rows.getCount());
        assertTrue(shows(rows.getView(0, null, grid), detail.getString(R.string.im_delete)));
    }

    @Test
    public void theOwnerRemovesAMemberChosenFromTheGroup() {
        ImOrg org = new ImOrg(36);
        // Every request is answered with an empty string.
        org.server = request -> "";
        Activity detail = groupDetailFromItsChat();
        // The delete tile is found by its text, the same way as a member's name.
        tapGridCell(list(detail, R.id.member_list), detail.getString(R.string.im_delete));
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();

        SelectMultiLocalMemberActivity picker = start(pick.intent);
        ListView rows = list(picker, R.id.member_list);
        // Me is tapped as well, but the result must name only Li Lei, passed as a string.
        tapRow(rows, "Me");
        tapRow(rows, "Li Lei");
        saveScreen(picker, "im-select-multi-member");
        picker.getRightText().performClick();
        assertEquals(String.valueOf(LI_LEI), shadowOf(picker).getResultIntent().getStringExtra("extra_selected_member"));

        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The removal goes out as a request whose URL ends in the group's members path followed by
        // Li Lei's id.
        await(() -> org.requests.stream().anyMatch(r -> r.getRequestUrl().endsWith("discussion_groups/" + ImOrg.GROUP + "/members/" + LI_LEI)));
    }

    @Test
    public void typingAtInAGroupChatMentionsTheMemberPicked() {
        new ImOrg(37);
        ChatActivity chat = start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("extra_conversation_key", Contact.getContactKey(ImOrg.GROUP, Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal())));
        EditText input = chat.findViewById(R.id.chat_content);
        // Typing "@" alone starts the member picker for a result.
        input.setText("@");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();

        SelectAtMemberActivity picker = start(pick.intent);
        ListView rows = list(picker, R.id.members_list);
        await(() -> rowOf(rows, "Li Lei") >= 0);
        // The user is not offered as someone to mention.
        assertEquals(-1, rowOf(rows, "Me"));
        saveScreen(picker, "im-select-at-member");
        tapRow(rows, "Li Lei");
        assertTrue(picker.isFinishing());

        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The picked name is inserted after "@", followed by a trailing space.
        assertEquals("@Li Lei ", input.getText().toString());
    }

    @Test
    public void aMessageIsForwardedToARecentChat() {
        ImOrg org = new ImOrg(38);
        // The server answers every request with a text message, id 701, holding the content shown.
        org.server = request -> "{\"id\":701,\"created_at\":1500000100,\"type\":" + Message.MESSAGE_TYPE_TEXT_CHAT_CREATED
                + ",\"body\":{\"chat\":{\"content\":\"Homework is due\"}}}";
        // what the chat's message menu sends on "forward"
        ChooseForwardContactActivity forward = start(new Intent(RuntimeEnvironment.getApplication(), ChooseForwardContactActivity.class)
                .putExtra("message_id", ImOrg.MESSAGE));
        ListView recent = forward.findViewById(R.id.recent_conversation_list);
        // Waits until the recent conversations include the group.
        await(() -> rowOf(recent, "Study group") >= 0);
        saveScreen(forward, "im-choose-forward-contact");
        tapRow(recent, "Study group");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_btn) != null); // past the loading dialog
        // The confirm dialog's text is the choose-contact string filled in with the group's name.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), forward.getString(R.string.im_choose_contact_dialog, "Study group")));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_btn).performClick();

        await(forward::isFinishing);
        // The sent request's body must hold the forwarded message's id.
        assertTrue(org.requests.stream().anyMatch(r -> r.getContent() != null && r.getContent().contains("\"id\":" + ImOrg.MESSAGE)));
    }

    @Test
    public void aColleagueFromTheOrganizationIsOfferedAsTheForwardTarget() {
        new ImOrg(39);
        ChooseForwardContactActivity forward = start(new Intent(RuntimeEnvironment.getApplication(), ChooseForwardContactActivity.class)
                .putExtra("message_id", ImOrg.MESSAGE));
        // The organisation entry is found inside the recent conversation list.
        ImOrg.find(forward.findViewById(R.id.recent_conversation_list), R.id.select_org_hierarchy).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(forward).getNextStartedActivityForResult();

        SendMsgToHierarchyMemberActivity picker = start(pick.intent);
        ListView rows = list(picker, R.id.member_group_list);
        await(() -> rowOf(rows, "Sales") >= 0);
        saveScreen(picker, "im-send-to-hierarchy-member");
        tapRow(rows, "Li Lei");
        // Tapping a member returns at once, with the member's id as a long extra.
        assertEquals(LI_LEI, shadowOf(picker).getResultIntent().getLongExtra("extra_selected_member", -1));

        shadowOf(forward).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The result leads to a confirm dialog naming Li Lei.
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), forward.getString(R.string.im_choose_contact_dialog, "Li Lei")));
    }

    @Test
    public void aSharedWebPageIsSentToAGroupPickedFromTheGroups() throws Exception {
        ImOrg org = new ImOrg(40);
        // Every request is answered with one fixed message JSON.
        org.server = request -> "{\"id\":702,\"created_at\":1500000200,\"type\":7,\"body\":{}}";
        // A bare activity does the sharing, so the intent it starts next can be read from its
        // shadow.
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        // Shares a page address with its text arguments; only "Algebra basics" is checked later.
        Utils.shareIM(course, "http://localhost/course/7", "Algebra basics", "Lesson one", "", "", 1);
        ChooseWebShareContactActivity share = start(shadowOf(course).getNextStartedActivity());
        ImOrg.find(share.findViewById(R.id.recent_conversation_list), R.id.select_group).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();

        ShowGroupActivity groups = start(pick.intent);
        tapRow(list(groups, R.id.show_group_listView), "Study group");
        // Unlike on the create-screen path, the groups screen here returns the group as a result,
        // which is handed back to the share screen.
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_btn) != null); // past the loading dialog
        saveScreen(share, "im-choose-web-share-contact");
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_btn).performClick();

        await(share::isFinishing);
        // The sent request's body must carry "Algebra basics".
        assertTrue(org.requests.stream().anyMatch(r -> r.getContent() != null && r.getContent().contains("Algebra basics")));
    }
}
