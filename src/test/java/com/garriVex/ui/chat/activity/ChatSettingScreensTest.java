/*
 * Walks from a one-to-one chat to MemberChatSettingActivity through openSettings, then checks
 * three routes out of it. Adding a second person ends with a new group whose chat and detail
 * screens are started. The grid of the chat's pictures offers select mode, forwarding and a
 * viewer. The detail screen of a person the server cannot describe still offers a message button.
 * setUp starts the IM library, deletes every local conversation and puts two users in UserPool, so
 * each test starts from the same data.
 */
package com.garriVex.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elteVia.IMLibManager;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.garriVex.ui.contact.activity.ChooseForwardContactActivity;
import com.garriVex.ui.contact.activity.GroupDetailActivity;
import com.garriVex.ui.contact.activity.UserDetailActivity;
import com.garriVex.ui.select.activity.SelectUserFromHierarchyActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.privalio.ui.ImScreens;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * The settings of a one-to-one Hyphenate chat, opened from the chat's title bar: the other person,
 * adding people (which turns the chat into a group), and the chat's pictures with their viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatSettingScreensTest {
    /**
     * One helper per test instance; the screens the tests open through it are stopped together by
     * stopAll in tearDown.
     */
    private final ImScreens screens = new ImScreens();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        // As InitConfig.initIM starts the library under the garriVex screens.
        IMLibManager.getInstance().init(true, "android");
        IMSkinRes.init(app);
        Owner.getInstance().setId("12__owner");
        // Conversations live in the SDK's local store and outlast a test, so every one is deleted
        // first; otherwise messages imported by another test would show in this chat's picture
        // grid.
        for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        User peer = new User("12__set-u1");
        peer.setName("Han Meimei");
        User other = new User("12__set-u2");
        other.setName("Li Lei");
        // The test with the id 12__set-u9 depends on that id not being among the users put in the
        // pool here.
        UserPool.getInstance().addUsers(Arrays.asList(peer, other));
    }

    @After
    public void tearDown() {
        screens.stopAll();
    }

    /** Utils.chatIM opens the chat; its title bar's detail button opens the settings. */
    private MemberChatSettingActivity openSettings() {
        Activity from = screens.start(Activity.class, new Intent());
        Utils.chatIM(from, "12__set-u1");
        ChatActivity chat = screens.follow(from, ChatActivity.class);
        // performClick fires even on a hidden view, so the visibility of the detail button is
        // checked separately.
        assertEquals(View.VISIBLE, chat.barRightIcon2.getVisibility());
        chat.barRightIcon2.performClick();
        return screens.follow(chat, MemberChatSettingActivity.class);
    }

    @Test
    public void addingPeopleToTheChatOpensTheNewGroupChat() throws Exception {
        MemberChatSettingActivity settings = openSettings();
        // Idled so that the peer's name, if it is filled in after setup, is on screen before it is
        // read.
        ImScreens.idle();
        assertEquals("Han Meimei", ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        ImScreens.saveScreen(settings, "garrivex-member-chat-setting");

        ImScreens.click(settings.findViewById(R.id.action_add));
        Intent pick = ImScreens.next(settings, SelectUserFromHierarchyActivity.class);
        // The picker is handed the people already in the chat as extra_exist_user; the peer's
        // contact key has to be among them.
        assertTrue(pick.getStringExtra("extra_exist_user").contains(Contact.getUserKey("12__set-u1")));
        // The picker itself is not run: its result goes straight to the settings screen, as if the
        // second user had been picked and OK pressed.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("extra_selected_contact_keys", Contact.getUserKey("12__set-u2"))
                .putExtra("extra_click_ok", true));

        // The new group's chat opens, with the group's details on top of it.
        ImScreens.waitFor(() -> settings.isFinishing());
        // The id the group detail screen gets and the user id of the chat must name the same new
        // group.
        String groupId = ImScreens.next(settings, GroupDetailActivity.class).getStringExtra(GroupDetailActivity.EXTRA_GROUP_ID);
        Intent chat = ImScreens.next(settings, ChatActivity.class);
        assertEquals(groupId, chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
        // Chat type 2 marks a group chat, against 1 for the one-to-one chat opened by chatIM.
        assertEquals(2, chat.getIntExtra(ChatActivity.EXTRA_CHAT_TYPE, -1));
        // The new group's member list holds the peer and the person picked, in that order; the
        // owner is not in this list.
        assertEquals(Arrays.asList("12__set-u1", "12__set-u2"),
                EMClient.getInstance().groupManager().getGroup(groupId).getMembers());
    }

    @Test
    public void picturesOfTheChatAreShownAndForwarded() throws Exception {
        // One text and one picture from the peer are imported, so the grid must show the picture
        // alone and leave the text out.
        EMMessage text = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        text.setFrom("12__set-u1");
        text.addBody(new com.hyphenate.chat.EMTextMessageBody("look"));
        EMMessage picture = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        picture.setFrom("12__set-u1");
        // An empty temporary .png file is enough as the local file of the image body.
        picture.addBody(new EMImageMessageBody(File.createTempFile("beach", ".png")));
        EMClient.getInstance().chatManager().importMessages(Arrays.asList(text, picture));

        MemberChatSettingActivity settings = openSettings();
        ImScreens.click(settings.findViewById(R.id.chat_image_layout));
        ChatAllImageActivity images = screens.follow(settings, ChatAllImageActivity.class);
        GridView grid = images.findViewById(R.id.image_layout);
        // The grid may fill in after the screen is up, so the test waits for its single cell.
        ImScreens.waitFor(() -> grid.getAdapter().getCount() == 1);
        ImScreens.saveScreen(images, "garrivex-chat-all-image");

        // Select mode: tick the picture, then the forward bar hands its id on.
        images.barRightText.performClick();
        // The cell view is built straight from the adapter, so its tick box can be clicked without
        // a layout pass; the same view is passed to performItemClick below.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.selectImage).performClick();
        images.findViewById(R.id.bottom_layout).performClick();
        // With one picture ticked, the message ids handed to the forward picker are exactly that
        // picture's id.
        assertEquals(picture.getMsgId(), ImScreens.next(images, ChooseForwardContactActivity.class)
                .getStringExtra(ChooseForwardContactActivity.EXTRA_MESSAGE_IDS));

        // A tap on the picture opens the viewer; a long press there offers to forward it.
        grid.performItemClick(cell, 0, 0);
        ShowImageActivity viewer = screens.follow(images, ShowImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.image_detail_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        // The pager's first child is the page of the only picture; the long press opens a dialog
        // whose forward entry is then found by its text and tapped.
        ImScreens.longPress(pager.getChildAt(0));
        ImScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer.getString(R.string.im_forward));
        assertEquals(picture.getMsgId(), ImScreens.next(viewer, ChooseForwardContactActivity.class)
                .getStringExtra(ChooseForwardContactActivity.EXTRA_MESSAGE_IDS));
    }

    @Test
    public void aPersonWhoseDetailsFailToLoadCanStillBeMessaged() throws Exception {
        // The IM server cannot answer the details of a person the app does not know yet.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets a 500 with no body, since -1 tells HttpServer there is no response
            // body; so every request the app makes here fails.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            // The root URL points the app's requests at the loopback server and the port it was
            // given.
            NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Activity from = screens.start(Activity.class, new Intent());
            Utils.chatIM(from, "12__set-u9");
            ChatActivity chat = screens.follow(from, ChatActivity.class);
            chat.barRightIcon2.performClick();
            MemberChatSettingActivity settings = screens.follow(chat, MemberChatSettingActivity.class);
            ImScreens.click(settings.findViewById(R.id.user_avatar));
            UserDetailActivity user = screens.follow(settings, UserDetailActivity.class);
            View send = user.findViewById(R.id.member_detail_send_message);
            // The send button is waited for rather than expected at once; it has to appear
            // although the details request failed.
            ImScreens.waitFor(() -> send.getVisibility() == View.VISIBLE);

            send.performClick();
            assertEquals("12__set-u9", ImScreens.next(user, ChatActivity.class).getStringExtra(ChatActivity.EXTRA_USER_ID));
        } finally {
            // Runs in finally, so the server is stopped even when an assertion fails; 0 means no
            // wait for open exchanges.
            server.stop(0);
        }
    }
}
