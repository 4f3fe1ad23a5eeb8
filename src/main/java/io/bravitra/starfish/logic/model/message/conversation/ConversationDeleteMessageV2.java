package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventConversationUpdate;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push that deletes a conversation together with its messages, keyed by peer id and
 * type.
 */
public class ConversationDeleteMessageV2 extends Message {
    private static final String TAG = ConversationDeleteMessageV2.class.getSimpleName();

    private transient JSONObject payloadJson = null;

    public ConversationDeleteMessageV2(JSONObject jsonPayLoad) {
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

                        // Both peer fields must be present and non-null, since the key cannot be
                        // built without them.
                        if (jsonConversation != null && !jsonConversation.isNull("peer_id") && !jsonConversation.isNull("peer_type")) {
                            // Key format is "<peer_id>_<peer_type>", for example peer 42 of type 1
                            // gives "42_1".
                            String cvsKey = jsonConversation.getLong("peer_id") + "_" + jsonConversation.getLong("peer_type");

                            Logger.v(TAG, "delete conversation message, peerKey:" + cvsKey);
                            // Messages are removed before the conversation entry, both under the
                            // same key.
                            ConversationMessagePool.getInstance().removeMessage(cvsKey);
                            ConversationPool.getInstance().deleteByCvsKey(cvsKey);
                            EventDelegate.sendEventMsg(new EventConversationUpdate(1));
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
