/*
 * Builds Conversation objects from server-style JSON, writes them to the greenDAO database of
 * organization 7 and reads them back by key. The key joins peer_id and peer_type with an
 * underscore, as "1001_1" shows for a group. The last test saves through ConversationPool, deletes
 * at once, then waits, checking that the deletion is not undone by the earlier save.
 */
package io.bravitra.starfish.logic.model.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * The conversation store: a conversation read from the server's JSON is saved in the
 * organization's greenDAO database and found again by its key.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationStoreTest {

    /**
     * Selects the organization whose database session holds the conversations.
     */
    private static final long ORG_ID = 7;

    @Before
    public void setUp() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId(42);
    }

    @Test
    public void savesAndFindsConversationByKey() throws Exception {
        JSONObject json = new JSONObject()
                .put("peer_id", 1001)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal())
                .put("peer_name", "Study group")
                .put("is_stuck", true)
                .put("last_old_message_id", 55);
        Conversation conversation = Conversation.getConversationFromJson(json, ORG_ID);
        assertEquals("1001_1", conversation.getKey());

        // Writes at once, so the load just after can find the row without waiting.
        conversation.saveToDBNow(ORG_ID);

        Conversation found = DatabaseManager.getUserOrgSession(ORG_ID).getConversationDao().load("1001_1");
        assertNotNull(found);
        assertEquals(1001, found.getPeerId());
        assertEquals(Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal(), found.getPeerType());
        assertEquals("Study group", found.getPeerName());
        assertTrue(found.getIsStuck());
        // is_hidden is absent from the JSON and is read back as false.
        assertFalse(found.getIsHidden());
        assertEquals(55, found.getLastOldMessageId());
    }

    @Test
    public void rejectsJsonWithoutPeerAndKeysThatAreNotIdAndType() throws Exception {
        // No peer id or type gives null; a key without an underscore and one whose parts are not
        // numbers give null; "1001_0" yields the peer id 1001 as a Long.
        assertNull(Conversation.getConversationFromJson(new JSONObject().put("peer_name", "x"), ORG_ID));
        assertNull(Conversation.getInfoFromKey("1001"));
        assertNull(Conversation.createBaseConversation("a_b"));
        assertEquals(Long.valueOf(1001), Conversation.getInfoFromKey("1001_0").getKey());
    }

    @Test
    public void conversationDeletedRightAfterASaveStaysDeleted() throws Exception {
        // The pool works on the current organization, which must be the one whose database is
        // checked.
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        Conversation conversation = Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", 1002)
                .put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal())
                .put("peer_name", "Reading club"), ORG_ID);
        // Save and delete run back to back, so any work the save left pending could still write
        // the row after the delete.
        ConversationPool.getInstance().saveConversation(conversation);
        ConversationPool.getInstance().deleteByCvsKey("1002_1");

        // Two seconds for such work to finish before checking that the row is absent.
        Thread.sleep(2000);
        assertNull(DatabaseManager.getUserOrgSession(ORG_ID).getConversationDao().load("1002_1"));
    }
}
