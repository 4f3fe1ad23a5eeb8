/*
 * Robolectric tests that drive the IM library's one-to-one chat screen, and the screens it leads
 * to, with the library's REST client replaced by an in-memory stub. setUp sets the owner id, the
 * current organisation and a peer member and user in the library's singleton pools, then saves one
 * conversation with that peer. Each test puts messages into the conversation's pool with receive,
 * opens ChatActivity by the conversation's key, and follows each started intent to the next screen
 * through ImScreens. The stub records every request and answers it on the caller's thread before
 * sendRequest returns. The pools are process-wide singletons, and only ConversationPool is reset
 * between tests.
 */
package com.privalio.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.ImScreens;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;
import com.privalio.ui.customize.SwitchView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

/**
 * A one-to-one chat of the IM library and the screens its messages and title bar open: the chat's
 * settings, its pictures and their viewer, a shared place and a read receipt's readers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatScreensTest {
    /**
     * Organisation id used as the current org, as every message's scope and for every saved
     * conversation.
     */
    private static final long ORG_ID = 9;
    /**
     * Id of the other person, used as the member, the user, the conversation's peer and most
     * messages' sender.
     */
    private static final long PEER = 2002;
    /**
     * Starts and tracks the activities opened here; tearDown stops every one of them.
     */
    private final ImScreens screens = new ImScreens();
    /** What the IM server was asked, and what it answers to a URL holding a key (else an empty object). */
    private final List<RequestBody> requests = new CopyOnWriteArrayList<>();
    /**
     * Each entry is a URL fragment paired with the JSON returned for it.
     */
    private final List<String[]> answers = new ArrayList<>();
    /**
     * The one-to-one conversation saved in setUp; its key is what opens the chat.
     */
    private Conversation conversation;

    @Before
    public void setUp() throws Exception {
        ImScreens.awaitAppStart();
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(app);
        // Id 42 is the owner, so a message sent from 42 is the user's own, as in the read-receipt
        // test.
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // Clears conversations that earlier tests left in the pool; the member and user pools are
        // not reset.
        ConversationPool.getInstance().reset();
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                requests.add(reqBody);
                String answer = "{}";
                // Every entry is checked, and a later match overwrites an earlier one, so the last
                // matching entry wins. A URL containing "read_receipts" gets that test's JSON, and
                // any other URL gets "{}".
                for (String[] item : answers) {
                    if (reqBody.getRequestUrl().contains(item[0])) {
                        answer = item[1];
                    }
                }
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                if (callback != null) {
                    // onSuccess and then onFinish run synchronously, before sendRequest returns. A
                    // request without a handler is only recorded.
                    callback.onSuccess(answer);
                    callback.onFinish();
                }
            }

            @Override
            public void saveWebCookies() {
            }
        });
        // The peer is added as both a member and a user under one name, so a screen reading either
        // pool shows "Li Lei".
        Member member = new Member(PEER);
        member.setName("Li Lei");
        MemberPool.getInstance().addMember(member);
        User user = new User(PEER);
        user.setName("Li Lei");
        UserPool.getInstance().addUser(user);
        // peer_type is the ordinal of the member contact type, which makes this a one-to-one
        // conversation with a member.
        conversation = Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", PEER)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())
                .put("peer_name", "Li Lei"), ORG_ID);
        // Written to the database at once, before any screen opens.
        conversation.saveToDBNow(ORG_ID);
    }

    @After
    public void tearDown() {
        screens.stopAll();
    }

    /** A message of the conversation, as the IM server sends it. */
    private static JSONObject message(long id, int type, long from, JSONObject chat) throws Exception {
        // created_at grows with the id, so a higher id is a later message (id 801 gives
        // 1500000801). The chat fields sit under body.chat, and the sender type is always member.
        return new JSONObject()
                .put("id", id)
                .put("created_at", 1500000000 + id)
                .put("type", type)
                .put("scope_org_id", ORG_ID)
                .put("src_id", from)
                .put("src_type", Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())
                .put("body", new JSONObject().put("chat", chat));
    }

    /** Puts a message of the type and chat body given into the conversation, as if received. */
    private ConversationMessage receive(long id, int type, long from, JSONObject chat) throws Exception {
        // The factory chooses the message class from the type. The cast fails with a
        // ClassCastException if a type used here does not produce a ConversationMessage.
        ConversationMessage message = (ConversationMessage) MessageFactory.produceMessage(message(id, type, from, chat));
        // Added under the conversation's key, so a chat opened afterwards lists it.
        ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), message, true);
        return message;
    }

    private ChatActivity openChat() {
        return screens.start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("extra_conversation_key", conversation.getKey()));
    }

    /** The chat's row that shows the message with the id given. */
    private static View row(ChatActivity chat, long id) throws Exception {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.chat_msg_list)).getRefreshableView();
        // Waits until the adapter holds at least one row beyond the header and footer views. With
        // one header and one footer, that means a count of three or more.
        ImScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items that are not conversation messages are skipped, and the first row with a
            // matching id is used.
            if (item instanceof ConversationMessage && ((ConversationMessage) item).getId() == id) {
                // No view is offered for reuse, so the adapter inflates a fresh row rather than
                // returning the one on screen.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Fails the test and names the missing id.
        throw new AssertionError("no message " + id);
    }

    private MemberChatSettingActivity openSettings() {
        ChatActivity chat = openChat();
        // The right icon in the title bar is the way into the chat settings.
        chat.getActionBar().getCustomView().findViewById(R.id.actionbar_right_icon).performClick();
        Intent intent = ImScreens.next(chat, MemberChatSettingActivity.class);
        // The intent must carry the peer's id; if the extra is missing, the default of -1 fails
        // the check.
        assertEquals(PEER, intent.getLongExtra(MemberChatSettingActivity.EXTRA_UID, -1));
        // Robolectric only records the started intent, so the settings screen is started by hand
        // from it.
        return screens.start(MemberChatSettingActivity.class, intent);
    }

    @Test
    public void settingsShowThePersonAndStickTheChatOnTop() throws Exception {
        MemberChatSettingActivity settings = openSettings();
        assertEquals("Li Lei", ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        ImScreens.saveScreen(settings, "privalio-member-chat-setting");

        SwitchView stuck = settings.findViewById(R.id.stuck_switch);
        // The request count before the click, so that only requests sent afterwards are searched.
        int before = requests.size();
        ImScreens.click(stuck);
        ImScreens.waitFor(stuck::isChecked);
        // The screen's own loads (the person's departments) may land after the switch's request.
        List<RequestBody> asked = new ArrayList<>(requests);
        // The copy fixes a snapshot, so the sublist bounds match its contents even if the stub
        // records more requests meanwhile. A request naming the peer's id is the switch's request.
        assertTrue(asked.subList(before, asked.size()).stream()
                .anyMatch(request -> request.getRequestUrl().contains(String.valueOf(PEER))));
        // The conversation is looked up from the pool again, and that copy must now be stuck.
        assertTrue(ConversationPool.getInstance().getConversationByKey(conversation.getKey()).getIsStuck());
    }

    @Test
    public void openingAHiddenChatOnTopUnhidesItAndKeepsItOnTop() throws Exception {
        // Uses the same peer and org as setUp's conversation, saved again with the hidden and
        // stuck flags set.
        Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", PEER)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())
                .put("peer_name", "Li Lei")
                .put("is_hidden", true)
                .put("is_stuck", true), ORG_ID).saveToDBNow(ORG_ID);
        List<String> answered = new CopyOnWriteArrayList<>();
        // Replaces setUp's stub. Each body is recorded only after its handlers have run, so once a
        // body shows up in answered, its answer has already been handled.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                if (callback != null) {
                    callback.onSuccess("{}");
                    callback.onFinish();
                }
                answered.add(String.valueOf(reqBody.getContent()));
            }

            @Override
            public void saveWebCookies() {
            }
        });
        openChat();
        // Waits for the request whose body mentions is_hidden, which opening the chat sends.
        ImScreens.waitFor(() -> answered.stream().anyMatch(content -> content.contains("is_hidden")));
        Conversation shown = ConversationPool.getInstance().getConversationByKey(conversation.getKey());
        // The chat is no longer hidden, yet it keeps its stuck flag.
        assertFalse(shown.getIsHidden());
        assertTrue(shown.getIsStuck());
    }

    @Test
    public void picturesOfTheChatOpenInTheViewerWhichForwardsThem() throws Exception {
        File picture = File.createTempFile("beach", ".png");
        ConversationMessage image = receive(801, Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED, PEER, new JSONObject()
                .put("mimetype", "image/png").put("name", "beach.png").put("url", "http://127.0.0.1:9/beach.png"));
        image.setPrivacyData(picture.getPath());
        // Once its privacy data holds the temp file's path, the picture is added again under the
        // same key that receive used.
        ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), image, true);

        MemberChatSettingActivity settings = openSettings();
        ImScreens.click(settings.findViewById(R.id.chat_image_layout));
        ChatAllImageActivity images = screens.follow(settings, ChatAllImageActivity.class);
        GridView grid = images.findViewById(R.id.image_layout);
        // Exactly one picture must reach the grid: the one message added.
        ImScreens.waitFor(() -> grid.getAdapter().getCount() == 1);
        ImScreens.saveScreen(images, "privalio-chat-all-image");

        // Clicks the first cell, with position and id both 0, the way a tap would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShowImageActivity viewer = screens.follow(images, ShowImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.image_detail_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        ImScreens.saveScreen(viewer, "privalio-show-image");
        // A long press on the pager's first page opens a popup menu, and its forward item is found
        // by the string's text.
        ImScreens.longPress(pager.getChildAt(0));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImScreens.tap(menu, viewer.getString(R.string.im_forward));
        // The forward screen's intent must name message 801.
        assertEquals(801, ImScreens.next(viewer, ChooseForwardContactActivity.class)
                .getLongExtra(ChooseForwardContactActivity.EXTRA_MESSAGE_ID, -1));
    }

    @Test
    public void theViewerStaysOnThePictureSwipedToWhenTheUserComesBack() throws Exception {
        // Two pictures, 801 and 803, so that the pager has a second page to move to.
        for (long id : new long[]{801, 803}) {
            ConversationMessage image = receive(id, Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED, PEER, new JSONObject()
                    .put("mimetype", "image/png").put("name", "beach" + id + ".png").put("url", "http://127.0.0.1:9/beach" + id + ".png"));
            image.setPrivacyData(File.createTempFile("beach" + id, ".png").getPath());
            ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), image, true);
        }
        MemberChatSettingActivity settings = openSettings();
        ImScreens.click(settings.findViewById(R.id.chat_image_layout));
        ChatAllImageActivity images = screens.follow(settings, ChatAllImageActivity.class);
        GridView grid = images.findViewById(R.id.image_layout);
        ImScreens.waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        // the viewer's own controller, so that the user can leave it and come back
        ActivityController<ShowImageActivity> viewer = Robolectric.buildActivity(ShowImageActivity.class,
                ImScreens.next(images, ShowImageActivity.class)).setup();
        try {
            ViewPager pager = viewer.get().findViewById(R.id.image_detail_viewpager);
            ImScreens.waitFor(() -> pager.getAdapter().getCount() == 2);
            // The page that is not showing at the start: 1 - 0 = 1, or 1 - 1 = 0.
            int other = 1 - pager.getCurrentItem();
            pager.setCurrentItem(other);
            // Lets the page change settle before the viewer is left.
            ImScreens.idle();
            // Pausing and stopping, then restarting, starting and resuming, imitates the user
            // leaving the viewer and coming back without it being destroyed.
            viewer.pause().stop();
            viewer.restart().start().resume();
            ImScreens.idle();
            assertEquals(other, pager.getCurrentItem());
        } finally {
            // Runs even when an assertion fails, so the viewer is ended either way.
            viewer.pause().stop().destroy();
        }
    }

    @Test
    public void aSharedPlaceOpensOnTheMap() throws Exception {
        // A place message from the peer. The map screen must show its title and address.
        receive(802, Message.MESSAGE_TYPE_LOCATION_SHARE, PEER, new JSONObject()
                .put("title", "City Library").put("address", "1 Book Street")
                .put("latitude", "39.9").put("longitude", "116.4"));
        // Granted before the chat opens, so they count as held when the tap is handled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        ChatActivity chat = openChat();
        // The tap goes to the row's image layout, not to the row itself.
        View place = row(chat, 802).findViewById(R.id.chat_item_image_layout);
        ImScreens.singleTap(place);
        LocationPreviewActivity map = screens.follow(chat, LocationPreviewActivity.class);
        assertEquals("City Library", ((TextView) map.findViewById(R.id.location_title_view)).getText().toString());
        assertEquals("1 Book Street", ((TextView) map.findViewById(R.id.location_address_view)).getText().toString());
        ImScreens.saveScreen(map, "privalio-location-preview");
    }

    @Test
    public void aWideLowPictureIsShownAtThePicturesLeastHeight() throws Exception {
        // A mobile thumb 150 wide and 40 high. The row's picture height must equal the
        // chat_image_min_h dimension, truncated to whole pixels.
        receive(804, Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED, PEER, new JSONObject()
                .put("mimetype", "image/png").put("name", "banner.png").put("url", "http://127.0.0.1:9/banner.png")
                .put("thumbs", new JSONObject().put("mobile", new JSONObject().put("width", 150).put("height", 40))));
        ChatActivity chat = openChat();
        View picture = row(chat, 804).findViewById(R.id.chat_item_content_image);
        assertEquals((int) chat.getResources().getDimension(R.dimen.chat_image_min_h), picture.getLayoutParams().height);
    }

    @Test
    public void theReadersOfAReadReceiptAreShown() throws Exception {
        JSONObject body = new JSONObject().put("content", "Please confirm the exam room");
        // Sent from 42, the owner, so this is the user's own message with readers to ask for.
        receive(803, Message.MESSAGE_TYPE_READ_RECEIPT_SEQ, 42, body);
        // The server's readers of the message: the other person, with the time they read it.
        answers.add(new String[]{"read_receipts", new JSONObject()
                .put("msg", message(803, Message.MESSAGE_TYPE_READ_RECEIPT_SEQ, 42, body))
                .put("read_users", new org.json.JSONArray().put(new org.json.JSONArray().put(PEER).put(1500000900))).toString()});
        // The answer is registered before any screen opens, so the readers request finds it
        // whenever it is sent.
        ChatActivity chat = openChat();
        // Clicking the row's read status opens the readers' screen.
        row(chat, 803).findViewById(R.id.read_status).performClick();
        FeedbackDetailActivity readers = screens.follow(chat, FeedbackDetailActivity.class);
        TextView readTime = readers.findViewById(R.id.other_read_time);
        // The read time is filled in only after the readers answer is handled, so the checks below
        // wait for it.
        ImScreens.waitFor(() -> readTime.getText().length() > 0);
        assertEquals("Please confirm the exam room", ((TextView) readers.findViewById(R.id.message_detail)).getText().toString());
        assertEquals("Li Lei", ((TextView) readers.findViewById(R.id.other_user_name)).getText().toString());
        assertTrue(readTime.getText().toString().startsWith("Read at"));
        ImScreens.saveScreen(readers, "privalio-feedback-detail");
    }
}
