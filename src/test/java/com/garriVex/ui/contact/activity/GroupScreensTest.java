/*
 * Exercises a group chat's screens, all reached from a group that setUp creates through the SDK
 * with two named members. openGroupDetail opens the chat with UtilsMain.openChatGroup, clicks the
 * title bar's detail button and waits until the member list has data rows; the tests go on from
 * there to the member list, renaming, the announcement and a member's details. memberCell finds a
 * member's avatar in the first grid row by name. Tests that need a server answer start a loopback
 * HTTP server, point NetConfig at it and stop it in finally. The last test forwards a message
 * through PopupMenuActivity's result and the forward picker.
 */
package com.garriVex.ui.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elteVia.IMLibManager;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.garriVex.ui.chat.activity.PopupMenuActivity;
import com.garriVex.ui.common.activity.EditContentActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.privalio.ui.ImScreens;
import com.sun.net.httpserver.HttpServer;
import com.zenletix.common.utils.UtilsMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A Hyphenate group chat's detail screens, opened from the chat's title bar: the group with its
 * members, the member list, the announcement, a member's details and forwarding a message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupScreensTest {
    /**
     * Shared helper for starting and following screens; tearDown calls its stopAll.
     */
    private final ImScreens screens = new ImScreens();
    /**
     * Set in setUp and replaced in theOwnerRenamesTheGroup; openGroupDetail always opens whatever
     * group this field holds.
     */
    private EMGroup group;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        // The library is started before the group is created, so createGroup below runs against a
        // started library.
        IMLibManager.getInstance().init(true, "android");
        IMSkinRes.init(app);
        Owner.getInstance().setId("12__owner");
        User zhang = new User("12__grp-u1");
        zhang.setName("Zhang Wei");
        User li = new User("12__grp-u2");
        li.setName("Li Na");
        UserPool.getInstance().addUsers(Arrays.asList(zhang, li));
        // Two members are invited; the detail screen counts three, the group's owner included.
        group = EMClient.getInstance().groupManager()
                .createGroup("Study team", "", new String[]{"12__grp-u1", "12__grp-u2"}, "", null);
    }

    @After
    public void tearDown() {
        screens.stopAll();
    }

    /** UtilsMain.openChatGroup opens the group chat; its title bar's detail button the group's details. */
    private GroupDetailActivity openGroupDetail() throws Exception {
        Activity from = screens.start(Activity.class, new Intent());
        UtilsMain.openChatGroup(from, group.getGroupId());
        ChatActivity chat = screens.follow(from, ChatActivity.class);
        chat.barRightIcon2.performClick();
        GroupDetailActivity detail = screens.follow(chat, GroupDetailActivity.class);
        ListView list = detail.findViewById(R.id.member_list);
        // Waits until the adapter holds more than its headers and footers, that is, at least one
        // row of members.
        ImScreens.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return detail;
    }

    /** The member grid's cell that shows the name given, as its avatar (cells 1 to 5 of a row). */
    private static View memberCell(ListView list, String name) {
        // Only the first data row is searched; with five cells per row that covers the three
        // members of these groups.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        int[] names = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5};
        int[] avatars = {R.id.avatar1, R.id.avatar2, R.id.avatar3, R.id.avatar4, R.id.avatar5};
        // Names and avatars share an index: a match in name3 returns avatar3.
        for (int k = 0; k < names.length; k++) {
            if (name.equals(((TextView) row.findViewById(names[k])).getText().toString())) {
                return row.findViewById(avatars[k]);
            }
        }
        // Failing with the name makes the missing member plain in the test report.
        throw new AssertionError("no member " + name);
    }

    @Test
    public void theGroupChatShowsItsTitleBar() throws Exception {
        Activity from = screens.start(Activity.class, new Intent());
        UtilsMain.openChatGroup(from, group.getGroupId());
        ChatActivity chat = screens.follow(from, ChatActivity.class);
        // The title may be set after the group is read, so the test waits for the group name
        // before checking the bar.
        ImScreens.waitFor(() -> "Study team".equals(chat.barTitle.getText().toString()));
        assertTrue(chat.barTitle.isShown());
        assertTrue(chat.barLeftIcon.isShown());
        assertTrue(chat.barRightIcon2.isShown());
        ImScreens.saveScreen(chat, "garrivex-group-chat");

        // The left icon acts as back and finishes the chat.
        chat.barLeftIcon.performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void groupDetailShowsTheGroupAndItsMembers() throws Exception {
        GroupDetailActivity detail = openGroupDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.data_layout).getVisibility());
        assertEquals("Study team", ((TextView) detail.findViewById(R.id.group_detail_name)).getText().toString());
        // The members read from the server: the two invited and the group's owner.
        assertEquals("3 members", ((TextView) detail.findViewById(R.id.group_member_num)).getText().toString());
        ImScreens.saveScreen(detail, "garrivex-group-detail");

        memberCell(detail.findViewById(R.id.member_list), "Zhang Wei").performClick();
        // The member's avatar opens UserDetailActivity with that member's id.
        assertEquals("12__grp-u1", ImScreens.next(detail, UserDetailActivity.class).getStringExtra(UserDetailActivity.EXTRA_USER_ID));
    }

    @Test
    public void memberListOpensAMembersDetails() throws Exception {
        GroupDetailActivity detail = openGroupDetail();
        detail.findViewById(R.id.member_num_layout).performClick();
        GroupMemberListActivity members = screens.follow(detail, GroupMemberListActivity.class);
        ListView list = members.findViewById(R.id.members_list);
        // Four rows: a header row with the member count, then the three members; in this run row 2
        // holds the second invited member.
        ImScreens.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("3 members", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.group_member_name)).getText().toString());
        assertEquals("Li Na", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.group_member_name)).getText().toString());
        // Only the group's owner may add members.
        assertEquals(View.GONE, members.barRightText.getVisibility());
        ImScreens.saveScreen(members, "garrivex-group-member-list");

        // Clicking row 2 by position opens that member's details.
        list.performItemClick(null, 2, 2);
        assertEquals("12__grp-u2", ImScreens.next(members, UserDetailActivity.class).getStringExtra(UserDetailActivity.EXTRA_USER_ID));
    }

    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        // Logs in as the owner before the group is made, so the owner renames a group of their
        // own; the empty callbacks mean the test does not wait on the login result.
        EMClient.getInstance().login("12__owner", "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        try {
            // This group replaces the one from setUp and is created after the login;
            // openGroupDetail reads it from the field.
            group = EMClient.getInstance().groupManager()
                    .createGroup("Study team", "", new String[]{"12__grp-u1"}, "", null);
            GroupDetailActivity detail = openGroupDetail();
            detail.findViewById(R.id.group_name_layout).performClick();
            EditContentActivity edit = screens.follow(detail, EditContentActivity.class);
            ((EditText) edit.findViewById(R.id.edit_content_content)).setText("Exam team");
            edit.barRightText.performClick();
            // The edit screen's result is handed to the detail screen by hand, with the code and
            // intent the edit screen finished with.
            shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

            TextView name = detail.findViewById(R.id.group_detail_name);
            // Both the screen's title and the group stored in the SDK must carry the new name.
            ImScreens.waitFor(() -> "Exam team".equals(name.getText().toString()));
            assertEquals("Exam team", EMClient.getInstance().groupManager().getGroup(group.getGroupId()).getGroupName());
        } finally {
            // Logs out in finally, so a failure does not leave the session logged in for the tests
            // after it.
            EMClient.getInstance().logout(true);
        }
    }

    @Test
    public void anAnnouncementNobodySetIsNotOpenedForAMember() throws Exception {
        GroupDetailActivity detail = openGroupDetail();
        detail.findViewById(R.id.announcement_layout).performClick();
        // No screen starts for a member while no announcement is set; a dialog shows instead.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Opened with the group anyway (nothing else opens it for a member), it says so and closes.
        AnnouncementDetailActivity announcement = screens.start(AnnouncementDetailActivity.class,
                new Intent(detail, AnnouncementDetailActivity.class).putExtra(AnnouncementDetailActivity.EXTRA_GROUP_ID, group.getGroupId()));
        // The dialog's button is found by its text and tapped; it also closes the announcement
        // screen.
        ImScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), announcement.getString(R.string.common_msg_iknow));
        assertTrue(announcement.isFinishing());
    }

    @Test
    public void userDetailShowsTheMemberAndStartsAChat() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every request gets this member's details; the position field is the value the test
            // waits on.
            byte[] bytes = ("{\"hxUserName\":\"12__grp-u1\",\"name\":\"Zhang Wei\",\"phone\":\"13800000000\","
                    + "\"positionName\":\"Teacher\",\"email\":\"zhang@example.com\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        try {
            NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            GroupDetailActivity detail = openGroupDetail();
            memberCell(detail.findViewById(R.id.member_list), "Zhang Wei").performClick();
            UserDetailActivity user = screens.follow(detail, UserDetailActivity.class);
            // The position row uses a shared item layout, so its value is read from value_edit
            // inside member_item_position.
            TextView position = user.findViewById(R.id.member_item_position).findViewById(R.id.value_edit);
            ImScreens.waitFor(() -> "Teacher".equals(position.getText().toString()));
            assertEquals("Zhang Wei", ((TextView) user.findViewById(R.id.member_detail_text_name)).getText().toString());
            ImScreens.saveScreen(user, "garrivex-user-detail");

            user.findViewById(R.id.member_detail_send_message).performClick();
            Intent chat = ImScreens.next(user, ChatActivity.class);
            assertEquals("12__grp-u1", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
            // Type 1: a one-to-one chat with the member, not the group.
            assertEquals(1, chat.getIntExtra(ChatActivity.EXTRA_CHAT_TYPE, -1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aMessageOfTheChatIsForwardedToAnotherGroup() throws Exception {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("12__grp-u1");
        message.setTo(group.getGroupId());
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.addBody(new EMTextMessageBody("see the notes"));
        // A received group text is imported into this group's conversation, so position 0 of the
        // chat's message list is this message.
        EMClient.getInstance().chatManager().importMessages(Arrays.asList(message));
        // A second group to forward to, with the other member in it.
        EMGroup other = EMClient.getInstance().groupManager()
                .createGroup("Other team", "", new String[]{"12__grp-u2"}, "", null);

        // A long press on the message opens its menu; "forward" opens the contact picker.
        Activity from = screens.start(Activity.class, new Intent());
        UtilsMain.openChatGroup(from, group.getGroupId());
        ChatActivity chat = screens.follow(from, ChatActivity.class);
        ListView messages = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        // The long-click listener is called directly with a null view at position 0; only the menu
        // start is needed.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 0, 0);
        // The menu is not run; its forward result goes straight to the chat, as if forward had
        // been picked, and the chat then opens the forward picker.
        shadowOf(chat).receiveResult(ImScreens.next(chat, PopupMenuActivity.class), PopupMenuActivity.RESULT_CODE_FORWARD, null);
        ChooseForwardContactActivity forward = screens.follow(chat, ChooseForwardContactActivity.class);
        ImScreens.saveScreen(forward, "garrivex-choose-forward-contact");

        forward.findViewById(R.id.select_group).performClick();
        ListView groups = forward.findViewById(R.id.result_list);
        ImScreens.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        // The target group's row is found by its id among all the listed groups.
        int row = -1;
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            if (other.getGroupId().equals(((EMGroup) groups.getAdapter().getItem(i)).getGroupId())) {
                row = i;
            }
        }
        groups.performItemClick(null, row, row);
        ImScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The OK button is found by its text among the dialog's views and tapped.
        ImScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), forward.getString(R.string.common_ok));
        ImScreens.idle();

        // The copy goes into the group's conversation; without the Hyphenate server it is not
        // delivered, so the picker stays open for another try.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(other.getGroupId()).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("see the notes", ((EMTextMessageBody) sent.getBody()).getMessage());
        // The FAIL status marks the undelivered copy; the copy is still stored, so its chat type
        // and body can be checked.
        assertEquals(EMMessage.Status.FAIL, sent.status());
        assertFalse(forward.isFinishing());
    }
}
