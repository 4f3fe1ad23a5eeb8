package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventConversationUpdate;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like ConversationUpdateMessage, but also sets the peer id from the payload and creates the
 * conversation when it is not known locally.
 */
public class ConversationUpdateMessageV2 extends Message {

    private transient JSONObject payloadJson = null;

    public ConversationUpdateMessageV2(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(Context context) {
        // Only acts when the message belongs to the current organisation.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {
                    try {
                        JSONObject jsonConversation = payloadJson.getJSONObject("conversation");

                        if (jsonConversation != null) {
                            Conversation newConversation = Conversation.getConversationFromJson(jsonConversation, getScopeOrgId());
                            // take the peer id from the payload's "peer_id" field
                            if (newConversation != null && !jsonConversation.isNull("peer_id")) {
                                // The peer id must be set before getKey() is used, since the
                                // lookup below depends on it.
                                newConversation.setPeerId(jsonConversation.getLong("peer_id"));

                                Conversation oldConversation = ConversationPool.getInstance().getConversationByKey(newConversation.getKey());
                                if (oldConversation != null) {
                                    long newLastMsgID = newConversation.getLastOldMessageId();
                                    long oldLastMsgID = oldConversation.getLastOldMessageId();

                                    // Keeps the larger id: new 10 against old 15 stores 15.
                                    if (newLastMsgID < oldLastMsgID) {
                                        newConversation.setLastOldMessageId(oldConversation.getLastOldMessageId());
                                    }
                                    ConversationPool.getInstance().updateConversation(newConversation);
                                    // Uses the values read before the clamp, so only a real
                                    // advance invalidates the unread count.
                                    if (newLastMsgID > oldLastMsgID) {
                                        // Read back from the pool so the pooled instance is the
                                        // one whose count is invalidated.
                                        Conversation conversation = ConversationPool.getInstance().getConversationByKey(newConversation.getKey());
                                        conversation.invalidUnreadCount();
                                    }
                                } else {
                                    // no local conversation yet: create one from the received data
                                    Conversation conversation = Conversation.createBaseConversation(Contact.getContactKey(newConversation.getPeerId(), newConversation.getPeerType()));
                                    // The base conversation is built from the contact key for the
                                    // peer id and type, then filled with the received fields.
                                    conversation.updateFromConversation(newConversation);
                                    ConversationPool.getInstance().updateConversation(conversation);
                                }

                                EventDelegate.sendEventMsg(new EventConversationUpdate(0));
                            }
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }
}
