package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventConversationMessagesDelete;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push that clears a conversation's messages; the conversation entry itself stays in the
 * pool.
 */
public class ConversationDeleteMessage extends Message {
    private transient JSONObject payloadJson = null;

    public ConversationDeleteMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // On failure payloadJson stays null; the job's catch of Exception absorbs the
            // resulting NullPointerException.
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
                            // The pool is looked up by the key derived from the payload, so a
                            // conversation not held locally is skipped.
                            Conversation curConversation = ConversationPool.getInstance().getConversationByKey(Conversation.getConversationKey(jsonConversation));
                            if (curConversation != null) {
                                ConversationMessagePool.getInstance().removeMessage(curConversation.getKey());
                            }
                            // Sent even when no local conversation matched, so listeners refresh
                            // either way.
                            EventDelegate.sendEventMsg(new EventConversationMessagesDelete(1));
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            };

            MsgProcessThreadPool.submit(job);
        }
    }
}
