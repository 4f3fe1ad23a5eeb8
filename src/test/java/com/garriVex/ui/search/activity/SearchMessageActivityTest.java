/*
 * Follows the real navigation path through ImScreens: a plain Activity opens the chat through
 * Utils.chatIM, the chat's second bar icon opens the member chat settings, and its chat-message
 * row opens SearchMessageActivity. The messages are imported into the chat manager before any
 * screen starts, so the search can find them. The test types a query, waits for the matching row,
 * saves a screenshot, and checks the intent that tapping the row sends back to the chat. Native
 * graphics mode is on so views are really drawn for the saved screen.
 */
package com.garriVex.ui.search.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elteVia.IMLibManager;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.garriVex.ui.chat.activity.MemberChatSettingActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.privalio.ui.ImScreens;
import com.zalterix.base.frame.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Searching the messages of a chat from its settings: the messages that hold the words typed are
 * listed, and tapping one opens the chat at that message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchMessageActivityTest {
    /**
     * A single ImScreens per test records every screen it starts or follows, so that stopAll in
     * tearDown can stop them all.
     */
    private final ImScreens screens = new ImScreens();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        // Unlike the adapter-level tests, this flow also runs IMLibManager.init, because the whole
        // chat screens are started.
        IMLibManager.getInstance().init(true, "android");
        IMSkinRes.init(app);
        Owner.getInstance().setId("12__owner");
    }

    @After
    public void tearDown() {
        screens.stopAll();
    }

    @Test
    public void listsTheMessagesHoldingTheWordsAndOpensTheChatThere() throws Exception {
        User peer = new User("12__sm-u1");
        peer.setName("Han Meimei");
        UserPool.getInstance().addUser(peer);
        // Both messages come from the same peer, but only the first holds "exam", so the query
        // below must yield exactly one row; the second message is the one that must be left out.
        EMMessage first = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        first.setFrom("12__sm-u1");
        first.addBody(new EMTextMessageBody("the exam is on Friday"));
        EMMessage second = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        second.setFrom("12__sm-u1");
        second.addBody(new EMTextMessageBody("see you at nine"));
        EMClient.getInstance().chatManager().importMessages(Arrays.asList(first, second));

        Activity from = screens.start(Activity.class, new Intent());
        Utils.chatIM(from, "12__sm-u1");
        ChatActivity chat = screens.follow(from, ChatActivity.class);
        chat.barRightIcon2.performClick();
        MemberChatSettingActivity settings = screens.follow(chat, MemberChatSettingActivity.class);
        ImScreens.click(settings.findViewById(R.id.chat_message_layout));
        SearchMessageActivity search = screens.follow(settings, SearchMessageActivity.class);

        ((EditText) search.findViewById(R.id.query)).setText("exam");
        ListView list = search.findViewById(R.id.result_list);
        // The list does not fill at once when the text is set, so the check polls until exactly
        // one row is shown.
        ImScreens.waitFor(() -> list.getAdapter().getCount() == 1);
        TextView message = list.getAdapter().getView(0, null, list).findViewById(R.id.message);
        assertEquals("the exam is on Friday", message.getText().toString());
        ImScreens.saveScreen(search, "garrivex-search-message");

        // The item click passes a null view and position and id 0; ImScreens.next takes the
        // ChatActivity intent started from the search screen, whose extras must name the peer and
        // the first message's id as the place to start.
        list.performItemClick(null, 0, 0);
        Intent opened = ImScreens.next(search, ChatActivity.class);
        assertEquals("12__sm-u1", opened.getStringExtra(ChatActivity.EXTRA_USER_ID));
        assertEquals(first.getMsgId(), opened.getStringExtra(ChatActivity.EXTRA_START_MSG_ID));
    }
}
