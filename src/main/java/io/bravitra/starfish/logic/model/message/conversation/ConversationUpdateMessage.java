package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventConversationUpdate;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push that replaces a known conversation's data, never letting the last old message id
 * move backwards.
 */
public class ConversationUpdateMessage extends Message {

    private transient JSONObject payloadJson = null;

    public ConversationUpdateMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // On failure payloadJson stays null and the job throws a NullPointerException that the
            // JSONException catch does not handle.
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
                            if (newConversation != null) {
                                Conversation oldConversation = ConversationPool.getInstance().getConversationByKey(newConversation.getKey());
                                // Unknown conversations are not created here, but the update event
                                // below is still sent.
                                if (oldConversation != null) {
                                    long newLastMsgID = newConversation.getLastOldMessageId();
                                    long oldLastMsgID = oldConversation.getLastOldMessageId();

                                    // Keeps the larger id: new 10 against old 15 stores 15.
                                    if (newLastMsgID < oldLastMsgID) {
                                        newConversation.setLastOldMessageId(oldConversation.getLastOldMessageId());
                                    }
                                    ConversationPool.getInstance().updateConversation(newConversation);
                                    // Compares the values read before the clamp, so the unread
                                    // count is invalidated only when the id truly advanced.
                                    if (newLastMsgID > oldLastMsgID) {
                                        // Read back from the pool after the update, so the pooled
                                        // object is the one whose count is invalidated.
                                        Conversation conversation = ConversationPool.getInstance().getConversationByKey(newConversation.getKey());
                                        conversation.invalidUnreadCount();
                                    }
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
