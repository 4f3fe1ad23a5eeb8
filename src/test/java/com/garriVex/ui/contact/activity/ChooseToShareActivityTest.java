/*
 * Runs ChooseToShareActivity with an image-share intent and follows each way of picking who gets
 * the picture: the recent conversations list, the group list under select_group, and the
 * organisation tree under select_org_hierarchy, whose data comes from a local HTTP server. Each
 * path ends in a MaterialDialog naming the pick, and its negative button sends. The test then
 * reads the last message of the SDK's conversation with that pick and checks it is an image
 * pointing at the shared file. setUp clears every conversation and imports one one-to-one and one
 * group message, so the recent list must hold the person alone. waitFor polls the main looper
 * while work runs off it.
 */
package com.garriVex.ui.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elteVia.IMLibManager;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Sharing a picture from the app: the picker lists the people of the recent one-to-one chats
 * (not the group chats), and confirming one sends them the picture as an image message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseToShareActivityTest {
    /**
     * Null until a test builds the activity, which is why tearDown checks it before stopping.
     */
    private ActivityController<ChooseToShareActivity> controller;

    @After
    public void tearDown() {
        // Stopped, so the IM library counts the app as in the background again.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        // The skin resources of the IM screens, which the app resolves at its start.
        IMSkinRes.init(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId("12__owner");
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            // Every stored conversation is deleted; conversations left from other tests would add
            // rows to the recent list and break the count of one below.
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        User user = new User("12__share-u1");
        user.setName("Han Meimei");
        // The person is put in UserPool with the name that the recent row must show.
        UserPool.getInstance().addUser(user);

        EMMessage fromUser = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        fromUser.setFrom("12__share-u1");
        fromUser.addBody(new EMTextMessageBody("hello"));
        EMMessage inGroup = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        inGroup.setFrom("12__share-u2");
        inGroup.setTo("share-group-1");
        // Given a group id as its recipient and the GroupChat type, this message makes a group
        // conversation, which the recent list must leave out.
        inGroup.setChatType(EMMessage.ChatType.GroupChat);
        inGroup.addBody(new EMTextMessageBody("hi all"));
        // Both messages are stored without being sent, which creates the two conversations the
        // recent list is built from.
        EMClient.getInstance().chatManager().importMessages(Arrays.asList(fromUser, inGroup));
    }

    @Test
    public void sendsThePictureToAPersonOfTheRecentChats() throws Exception {
        File picture = File.createTempFile("rank", ".png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseToShareActivity.class)
                .putExtra(ChooseToShareActivity.EXTRA_ACTION, ChooseToShareActivity.ACTION_IMG_SHARE)
                .putExtra(ChooseToShareActivity.EXTRA_CONTENT, picture.getPath());
        controller = Robolectric.buildActivity(ChooseToShareActivity.class, intent).setup();
        ChooseToShareActivity activity = controller.get();

        ListView list = activity.findViewById(R.id.recent_conversation_list);
        // The ListView's adapter counts header rows too, so they are subtracted; one data row
        // means the group conversation was filtered out.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() > 0);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // The first data row sits right after the headers, so its position equals the header
        // count, for example 1 with one header.
        int row = list.getHeaderViewsCount();
        TextView name = list.getAdapter().getView(row, null, list).findViewById(R.id.recent_conversation_name);
        assertEquals("Han Meimei", name.getText().toString());

        // The row is clicked by position alone; no view is passed.
        list.performItemClick(null, row, row);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getTitleView().getText().toString().contains("Han Meimei"));
        // NEGATIVE is the button these tests confirm with; the conversation is read after it to
        // show the picture went out.
        confirm.getActionButton(DialogAction.NEGATIVE).performClick();
        // Idling runs the posted send before the conversation is read.
        shadowOf(Looper.getMainLooper()).idle();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("12__share-u1");
        EMMessage sent = conversation.getLastMessage();
        assertNotNull(sent);
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        // Chat type Chat shows the picture went to the person as a one-to-one message.
        assertEquals(EMMessage.ChatType.Chat, sent.getChatType());
        assertEquals(picture.getPath(), ((EMImageMessageBody) sent.getBody()).getLocalUrl());
    }

    @Test
    public void sendsThePictureToAGroupPickedFromTheGroupList() throws Exception {
        // The group is created through the SDK before the screen opens, so the group list can hold
        // it.
        EMGroup group = EMClient.getInstance().groupManager()
                .createGroup("Share group", "", new String[]{"12__share-u1"}, "", null);
        File picture = File.createTempFile("plan", ".png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseToShareActivity.class)
                .putExtra(ChooseToShareActivity.EXTRA_ACTION, ChooseToShareActivity.ACTION_IMG_SHARE)
                .putExtra(ChooseToShareActivity.EXTRA_CONTENT, picture.getPath());
        controller = Robolectric.buildActivity(ChooseToShareActivity.class, intent).setup();
        ChooseToShareActivity activity = controller.get();

        activity.findViewById(R.id.select_group).performClick();
        ListView groups = activity.findViewById(R.id.result_list);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        // The row is found by group id rather than assumed; -1 stays if the group is not listed,
        // which the assertion then rejects.
        int row = -1;
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            if (group.getGroupId().equals(((EMGroup) groups.getAdapter().getItem(i)).getGroupId())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        groups.performItemClick(null, row, row);
        // The wait also checks the title, so a dialog about anything but this group does not pass.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString().contains("Share group"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EMMessage sent = EMClient.getInstance().chatManager().getConversation(group.getGroupId()).getLastMessage();
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        // GroupChat shows the picture was sent to the group itself, not to one of its members.
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
    }

    @Test
    public void sendsThePictureToAPersonPickedInTheOrgTree() throws Exception {
        // A local stand-in of the IM server answers the organisation's top department.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body names one department and one person; the member list shows them as two
            // rows, the person second.
            byte[] bytes = ("{\"depts\":[{\"id\":\"d1\",\"name\":\"Sales\",\"userCount\":7}],"
                    + "\"users\":[{\"hxUserName\":\"12__org-u2\",\"name\":\"Li Lei\"}]}").getBytes(StandardCharsets.UTF_8);
            // The length passed is that of the UTF-8 bytes, since sendResponseHeaders takes a byte
            // count, not a character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        try {
            NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The IM library is started and a token set before the screen opens, so both are in
            // place when the org tree asks the server.
            IMLibManager.getInstance().init(true, "android");
            Owner.getInstance().setToken("token");
            File picture = File.createTempFile("org", ".png");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseToShareActivity.class)
                    .putExtra(ChooseToShareActivity.EXTRA_ACTION, ChooseToShareActivity.ACTION_IMG_SHARE)
                    .putExtra(ChooseToShareActivity.EXTRA_CONTENT, picture.getPath());
            controller = Robolectric.buildActivity(ChooseToShareActivity.class, intent).setup();
            ChooseToShareActivity activity = controller.get();

            activity.findViewById(R.id.select_org_hierarchy).performClick();
            ListView members = activity.findViewById(R.id.member_group_list);
            // Two rows: the department first, then the person at position 1.
            waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
            View person = members.getAdapter().getView(1, null, members);
            assertEquals("Li Lei", ((TextView) person.findViewById(R.id.name)).getText().toString());
            // The row view built from the adapter is clicked itself; the list's item click is not
            // used on this path.
            person.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString().contains("12__org-u2"));
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            EMMessage sent = EMClient.getInstance().chatManager().getConversation("12__org-u2").getLastMessage();
            assertEquals(EMMessage.Type.IMAGE, sent.getType());
            assertEquals(picture.getPath(), ((EMImageMessageBody) sent.getBody()).getLocalUrl());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls at most 1000 times: each turn advances the main looper by 50 ms of looper time and
     * sleeps 10 ms of real time for background threads, so it gives up after about 10 s real and
     * 50 s looper time. It returns quietly on timeout and leaves the assertions after it to fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
