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
 * Handles a push that announces a new conversation; the payload is parsed eagerly, applied later
 * on the message thread pool.
 */
public class ConversationCreateMessage extends Message {
    private transient JSONObject payloadJson = null;

    public ConversationCreateMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // A parse failure is only logged, leaving payloadJson null; process() then throws
            // inside the job, and that NullPointerException is not caught by the JSONException
            // handler.
            payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        // Returns the raw payload passed in, not the parsed result stored in payloadJson.
        return jsonPayLoad;
    }

    @Override
    public void process(Context context) {
        // Messages scoped to any organisation other than the current one are dropped without
        // effect.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {
                    try {
                        JSONObject jsonConversation = payloadJson.getJSONObject("conversation");

                        if (jsonConversation != null) {
                            Conversation newConversation = Conversation.getConversationFromJson(jsonConversation, getScopeOrgId());
                            if (newConversation != null) {
                                ConversationPool.getInstance().updateConversation(newConversation);
                                // The event is sent only when the conversation was built and
                                // stored.
                                EventDelegate.sendEventMsg(new EventConversationUpdate(1));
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
