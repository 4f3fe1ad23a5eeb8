/*
 * Checks that the chat screen, opened on a stored group conversation, lists that conversation's
 * stored messages in order while every server request fails. setUp points the IM library at the
 * test application, sets the owner id and the current organisation, empties the conversation pool
 * and installs a client that fails every request. The test saves a conversation, registers its
 * group and files three messages under the conversation's key. It then starts the activity with
 * only that key and polls the list until three message rows exist. Finally it reads each row's
 * text and saves a picture of the screen.
 */
package com.privalio.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.ImScreens;
import com.zenletix.module.ScreenPicture;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * The chat screen opens a stored conversation and shows its messages from the IM library's store:
 * a colleague's text, an app account's notice (its subject and content) and the user's own text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {
    /**
     * One constant feeds setCurrentOrgID, the conversation's parsing and saving, and every
     * message's scope_org_id, so they all name the same organisation.
     */
    private static final long ORG_ID = 9;

    @Before
    public void setUp() {
        // Runs before any singleton below is configured, so the settings that follow are made
        // after the start it waits for.
        ImScreens.awaitAppStart();
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(RuntimeEnvironment.getApplication());
        // Owner id 42 is the id the third message gives as its source, which is what the test
        // counts as the user's own message.
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // The pools are process-wide: start from an empty conversation pool.
        ConversationPool.getInstance().reset();
        // The IM server is out of reach: every request fails, so the chat shows the stored history.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                // A request without a callback is simply dropped. One with a callback is told of
                // failure with code -1 and then finished, in that order, both within sendRequest
                // on the caller's thread.
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                if (callback != null) {
                    callback.onFailure(-1);
                    callback.onFinish();
                }
            }

            @Override
            public void saveWebCookies() {
            }
        });
    }

    @Test
    public void showsTheStoredMessagesOfTheConversationWhileOffline() throws Exception {
        // The conversation is built from the fields a listing carries: peer id 2002, peer type as
        // the ordinal of CONTACT_GROUP, and a name. Saving it under ORG_ID puts it in the store
        // for the current organisation.
        Conversation conversation = Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", 2002)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal())
                .put("peer_name", "Study group"), ORG_ID);
        conversation.saveToDBNow(ORG_ID);
        // The group shares the conversation's peer id 2002 and is marked not disbanded, so the
        // pool holds a live group for that peer.
        DiscussionGroup group = new DiscussionGroup(2002);
        group.setName("Study group");
        group.setIsDisbanded(false);
        GroupPool.getInstance().addGroup(group);
        // The three messages have created_at values 1500000000, +60 and +120, and the rows are
        // later checked in that same order. This first one has no src.
        ChatMessage message = new ChatMessage(new JSONObject()
                .put("id", 602)
                .put("created_at", 1500000000)
                .put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED)
                .put("scope_org_id", ORG_ID)
                .put("body", new JSONObject().put("chat", new JSONObject().put("content", "Homework is due"))));
        // Each message is filed under the conversation's key, the same key the intent passes, so
        // the activity's conversation and these messages match.
        ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), message, true);
        // The app account notice carries src_type 5, a src object with its own id and name, and a
        // chat template 0 whose content is an object holding subject and content. Only the subject
        // is checked later.
        AppAccountChatMessageV2 notice = new AppAccountChatMessageV2(new JSONObject()
                .put("id", 603)
                .put("created_at", 1500000060)
                .put("type", Message.MESSAGE_TYPE_APP_ACCOUNT_CHAT_MESSAGE_V2)
                .put("scope_org_id", ORG_ID)
                .put("src_type", 5)
                .put("src", new JSONObject().put("id", 7001).put("name", "Exams"))
                .put("body", new JSONObject().put("chat", new JSONObject().put("template", 0)
                        .put("content", new JSONObject().put("subject", "New exam").put("content", "Safety test on Friday")))));
        ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), notice, true);
        // src_type 1 with src id 42 ties this message to the owner set in setUp.
        ChatMessage own = new ChatMessage(new JSONObject()
                .put("id", 604)
                .put("created_at", 1500000120)
                .put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED)
                .put("scope_org_id", ORG_ID)
                .put("src_type", 1)
                .put("src", new JSONObject().put("id", 42))
                .put("body", new JSONObject().put("chat", new JSONObject().put("content", "I will be there"))));
        ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), own, true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("extra_conversation_key", conversation.getKey());
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before the list is read.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.chat_msg_list)).getRefreshableView();
        ListAdapter adapter = null;
        int rows = 0;
        // Polls at most 500 times, idling the main looper and sleeping 20 ms each time (about 10
        // seconds at most), and stops as soon as three message rows are present. Rows exclude
        // header and footer views; for example, an adapter count of 5 with one header and one
        // footer gives 3 rows.
        for (int i = 0; i < 500 && rows < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            adapter = listView.getAdapter();
            rows = adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
            Thread.sleep(20);
        }
        assertNotNull(adapter);
        // With every request failing, exactly three rows means the list holds just the three
        // stored messages.
        assertEquals(3, rows);
        // Message positions start after the header views, so first, first + 1 and first + 2
        // address the three messages.
        int first = listView.getHeaderViewsCount();
        TextView content = (TextView) adapter.getView(first, null, listView).findViewById(R.id.chat_item_content);
        assertEquals("Homework is due", content.getText().toString());
        // The notice row shows its subject in R.id.title; its body content is not checked.
        TextView subject = (TextView) adapter.getView(first + 1, null, listView).findViewById(R.id.title);
        assertEquals("New exam", subject.getText().toString());
        TextView mine = (TextView) adapter.getView(first + 2, null, listView).findViewById(R.id.chat_item_content);
        assertEquals("I will be there", mine.getText().toString());
        // One more idle runs any pending main-thread work before the screen picture is saved under
        // the given name.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenPicture.save(activity, "privalio-chat");
    }
}
