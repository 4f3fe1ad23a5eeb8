/*
 * Checks that the conversation list fragment shows a stored conversation with its last message's
 * text. setUp sets the library's context, the owner and the organisation, then resets the database
 * manager and the conversation pool. The test saves one group conversation with one text message
 * and adds the fragment to a bare FragmentActivity. It then polls the list until a row exists and
 * checks that exactly one conversation row shows the message's content.
 */
package com.privalio.ui.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * The conversation list shows the conversations of the IM library's store, each with its last
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    private static final long ORG_ID = 17;

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // The pools and databases are process-wide: start from an empty conversation pool and store.
        DatabaseManager.reset();
        ConversationPool.getInstance().reset();
    }

    @Test
    public void showsStoredConversationWithItsLastMessage() throws Exception {
        Conversation conversation = Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", 1001)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal())
                .put("peer_name", "Study group"), ORG_ID);
        conversation.saveToDBNow(ORG_ID);
        ChatMessage message = new ChatMessage(new JSONObject()
                .put("id", 501)
                .put("created_at", 1500000000)
                .put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED)
                .put("scope_org_id", ORG_ID)
                .put("body", new JSONObject().put("chat", new JSONObject().put("content", "See you at nine"))));
        // Filed under the conversation's key, this is the conversation's only message and so its
        // last.
        ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), message, true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment fragment = new ConversationFragment();
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "ConversationFragment").commitNow();

        PullToRefreshListView list = (PullToRefreshListView) fragment.getView().findViewById(R.id.conversation_list);
        ListView listView = list.getRefreshableView();
        ListAdapter adapter = null;
        // Polls at most 100 times, idling the main looper and sleeping 20 ms each time (about 2
        // seconds). It stops once the adapter holds more items than headers and footers together.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            adapter = listView.getAdapter();
            if (adapter != null && adapter.getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
                break;
            }
            Thread.sleep(20);
        }
        // Fails here if no adapter was set within the polling time.
        assertNotNull(adapter);
        int first = listView.getHeaderViewsCount();
        // Exactly one conversation row. With one header and one footer, for example, the count
        // must be 3, so 3 - 1 equals 1 + 1.
        assertEquals(first + 1, adapter.getCount() - listView.getFooterViewsCount());
        // The first position after the headers is the conversation row, and it shows the last
        // message's content.
        TextView content = (TextView) adapter.getView(first, null, listView).findViewById(R.id.conversation_item_content);
        assertEquals("See you at nine", content.getText().toString());
    }
}
