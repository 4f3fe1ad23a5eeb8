/*
 * Drives JMessageHandler.receiveMaxWell with raw report strings and checks both the message it
 * returns and the conversation that appears in ConversationPool afterwards. The context, owner id
 * and current organization set in setUp are process-wide singletons that each test depends on. The
 * conversation shows up only after later work, so the first test polls the pool rather than
 * reading it once.
 */
package io.bravitra.maxwell.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.ConversationCreateMessage;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * A message as the maxwell connection hands it over: JMessageHandler parses the report, the
 * factory builds the message of its type, and processing it puts the new conversation into the
 * conversation pool of the current organization.
 */
@RunWith(RobolectricTestRunner.class)
public class JMessageHandlerTest {

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId(42);
        // Organization 7 matches the report's scope_org_id, so the conversation is looked for in
        // the pool of the current organization.
        OrgPool.getInstance().setCurrentOrgID(7);
    }

    @Test
    public void conversationCreatedReportAddsConversation() throws Exception {
        JSONObject report = new JSONObject()
                .put("type", Message.MESSAGE_TYPE_CONVERSATION_CREATED)
                .put("id", 100)
                .put("scope_org_id", 7)
                .put("created_at", 1700000000)
                .put("body", new JSONObject().put("conversation", new JSONObject()
                        .put("peer_id", 2002)
                        .put("peer_type", 0)
                        .put("peer_name", "Han Meimei")));

        // The event id 5 is passed apart from the report, and the asserts below check it is kept
        // separate from the report's own id 100.
        Message message = JMessageHandler.receiveMaxWell(RuntimeEnvironment.getApplication(), report.toString(), 5);
        assertTrue(message instanceof ConversationCreateMessage);
        assertEquals(5, message.getEventId());
        assertEquals(100, message.getId());

        // Polls for up to ten seconds: each pass idles the main looper so posted work runs, then
        // looks up key "2002_0", which is peer_id 2002 and peer_type 0 joined by an underscore.
        Conversation conversation = null;
        long end = System.currentTimeMillis() + 10000;
        while (conversation == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            conversation = ConversationPool.getInstance().getConversationByKey("2002_0");
            Thread.sleep(20);
        }
        assertNotNull(conversation);
        assertEquals("Han Meimei", conversation.getPeerName());
    }

    @Test
    public void reportWithoutKnownTypeGivesNoMessage() throws Exception {
        // Three inputs that give null rather than an exception: no type at all, a type number no
        // message is built for, and text that is not JSON.
        assertNull(JMessageHandler.receiveMaxWell(RuntimeEnvironment.getApplication(), "{\"id\":1}", 1));
        assertNull(JMessageHandler.receiveMaxWell(RuntimeEnvironment.getApplication(), "{\"type\":99999,\"body\":{}}", 1));
        assertNull(JMessageHandler.receiveMaxWell(RuntimeEnvironment.getApplication(), "not json", 1));
    }
}
