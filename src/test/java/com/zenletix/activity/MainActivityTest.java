/*
 * Builds MainActivity's tab screens from a fixed tool bar through OldMain and checks three paths.
 * First, the web tabs load Base_Agent_Url routes with the tool bar's h5Version as the hv
 * parameter. Second, the chat tab lists a conversation seeded into the IM pools, and its left
 * action-bar button opens ContactActivity. Third, the meetings question button asks for a phone
 * when the server reports none, and opens BuyMeetingRoomActivity once the server returns a mobile.
 * The mall API base is not final, so plain assignment points it at the test server for each test.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.ui.contact.activity.ContactActivity;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.sdk.meeting.ui.activity.BuyMeetingRoomActivity;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older version's main screen: a signed-in user's tabs are the organisation's tool bar, and
 * each tab opens its screen: the web app's pages at the tool bar's H5 version, and the meetings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Five tabs, in the order index, application, message, meeting and my, all with isDisplay 1.
     * Only index, application and my carry an h5Version (7, 4 and 2), and these reappear as the hv
     * query of their pages.
     */
    private static final String TOOLBAR = "[{\"code\":\"index\",\"definename\":\"Home\",\"isDisplay\":\"1\",\"h5Version\":\"7\"},"
            + "{\"code\":\"application\",\"definename\":\"Apps\",\"isDisplay\":\"1\",\"h5Version\":\"4\"},"
            + "{\"code\":\"message\",\"definename\":\"Chat\",\"isDisplay\":\"1\"},"
            + "{\"code\":\"meeting\",\"definename\":\"Meetings\",\"isDisplay\":\"1\"},"
            + "{\"code\":\"my\",\"definename\":\"Me\",\"isDisplay\":\"1\",\"h5Version\":\"2\"}]";

    private LocalServer server;
    private String oldMall;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // This ConstantsData is the base.utils one. It is pointed at the frame ConstantsData's API
        // base, the address the test server answers, and the old value is kept for tearDown.
        oldMall = ConstantsData.DEFAULT_BASE_API_MALL;
        ConstantsData.DEFAULT_BASE_API_MALL = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_API;
    }

    @After
    public void tearDown() {
        OldMain.reset();
        ConstantsData.DEFAULT_BASE_API_MALL = oldMall;
        server.stop();
    }

    @Test
    public void theWebTabsOpenTheirPagesAtTheToolBarsVersion() throws Exception {
        IndexActivity index = OldMain.start(IndexActivity.class, OldMain.tab(TOOLBAR, IndexActivity.class)).get();
        // hv=7 comes from the index entry's h5Version "7"; Apps and Me give 4 and 2 in the same
        // way.
        assertEquals(Urls.Base_Agent_Url + "#/index?hv=7", shadowOf(index.getWebView()).getLastLoadedUrl());

        ApplicationActivity apps = OldMain.start(ApplicationActivity.class, OldMain.tab(TOOLBAR, ApplicationActivity.class)).get();
        String page = shadowOf(apps.getWebView()).getLastLoadedUrl();
        assertEquals(Urls.Base_Agent_Url + "#/application?hv=4", page);
        // The action-bar title is checked only after the page is marked finished by hand, because
        // Robolectric's web view records URLs without loading them.
        shadowOf(apps.getWebView()).getWebViewClient().onPageFinished(apps.getWebView(), page);
        assertEquals(apps.getString(R.string.common_menu_application), apps.getActionBarTitle());

        MyInfoActivity my = OldMain.start(MyInfoActivity.class, OldMain.tab(TOOLBAR, MyInfoActivity.class)).get();
        assertEquals(Urls.Base_Agent_Url + "#/my?hv=2", shadowOf(my.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theChatTabListsTheConversationsAndItsLeftButtonOpensTheContacts() throws Exception {
        // The tab is prepared before the IM data is seeded, and the chat screen is built only
        // afterwards, so the seeded conversation is in place when it opens.
        Intent tab = OldMain.tab(TOOLBAR, CommunicationActivity.class);
        // the user's IM account, signed in and loaded before, with one conversation
        Owner.getInstance().setId(42);
        OrgPool.getInstance().addOrganization(new Organization(17));
        OrgPool.getInstance().setCurrentOrgID(17);
        // User 42 and organisation 17 must agree throughout: the owner id, the current org, both
        // InitialLogic calls, the saved conversation and the message's scope_org_id.
        InitialLogic.setGlobalInitial(42);
        InitialLogic.setOrgInitial(42, 17);
        // The database and conversation pool are reset before seeding, so nothing an earlier test
        // stored is listed too.
        DatabaseManager.reset();
        ConversationPool.getInstance().reset();
        Conversation group = Conversation.getConversationFromJson(new JSONObject().put("peer_id", 1001)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()).put("peer_name", "Study group"), 17);
        group.saveToDBNow(17);
        // The message is filed under the conversation's key. Its chat content is the text the list
        // row must show.
        ConversationMessagePool.getInstance().addConversationMessage(group.getKey(), new ChatMessage(new JSONObject().put("id", 501)
                .put("created_at", 1500000000).put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED).put("scope_org_id", 17)
                .put("body", new JSONObject().put("chat", new JSONObject().put("content", "See you at nine")))), true);

        CommunicationActivity chat = OldMain.start(CommunicationActivity.class, tab).get();
        ListView list = ((PullToRefreshListView) chat.findViewById(com.privalio.R.id.conversation_list)).getRefreshableView();
        // The adapter's count includes header and footer views, so the wait holds until the count
        // exceeds them, which means at least one conversation row.
        assertTrue("the conversation is listed", LocalServer.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fragment_layout).getVisibility());
        // Position getHeaderViewsCount() is the first row past the headers, here the seeded
        // conversation.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("See you at nine", ((TextView) row.findViewById(com.privalio.R.id.conversation_item_content)).getText().toString());

        // On this screen the left action-bar button, back_relative_layout, opens the contacts
        // instead of going back.
        chat.getValidActionBar().getCustomView().findViewById(R.id.back_relative_layout).performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMeetingsQuestionButtonAsksForAPhoneFirstThenOpensTheFaq() throws Exception {
        NativeZoomActivity meetings = OldMain.start(NativeZoomActivity.class, OldMain.tab(TOOLBAR, NativeZoomActivity.class)).get();
        View question = meetings.getValidActionBar().getCustomView().findViewById(R.id.actionbar_right_icon);
        // The answer is set before each click, so the same button meets a 400 error body first and
        // a 200 with a mobile afterwards.
        server.answer("mymeetingaccount", 400, "{\"error\":{\"key\":\"apis.meeting.phone.none\"}}");
        question.performClick();
        assertTrue("the user is asked to bind a phone", LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(meetings.getString(R.string.huiyi_tips), ask.getContentView().getText().toString());
        // NEUTRAL is the dialog button that leads to binding a phone.
        ask.getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue("binding opens", LocalServer.await(() -> shadowOf(meetings).peekNextStartedActivity() != null));
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(meetings).getNextStartedActivity().getComponent().getClassName());

        // Answering the same path again replaces the 400, so the second click takes the path where
        // a phone is bound.
        server.answer("mymeetingaccount", 200, "{\"mobile\":\"13800000000\"}");
        question.performClick();
        assertTrue("the FAQ opens", LocalServer.await(() -> shadowOf(meetings).peekNextStartedActivity() != null));
        Intent faq = shadowOf(meetings).getNextStartedActivity();
        assertEquals(BuyMeetingRoomActivity.class.getName(), faq.getComponent().getClassName());
    }
}
