package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a read receipt listing message ids; only receipts whose reader is the signed-in owner
 * are applied.
 */
public class ConversationMessagesReadMessage extends Message {
    private static final String JSON_KEY_MESSAGES = "messages";
    private static final String JSON_KEY_READER = "reader";

    /**
     * -1 until a reader is parsed; it stays -1 when the array is missing or empty.
     */
    private long reader = -1;
    private Set<Long> msgIds = null;


    public ConversationMessagesReadMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            JSONObject payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);

            if (payloadJson != null && payloadJson.has(JSON_KEY_MESSAGES)) {
                JSONArray jsonMessagesArray = payloadJson.getJSONArray(JSON_KEY_MESSAGES);

                if (jsonMessagesArray != null) {
                    int jsonMessagesArrayNum = jsonMessagesArray.length();
                    // msgIds stays null for an empty array, and the reader is read only when ids
                    // exist, so process() never reaches the null set.
                    if (jsonMessagesArrayNum > 0) {
                        // A set, so duplicate ids in the payload are handled once.
                        msgIds = new HashSet<>();
                        for (int i = 0; i < jsonMessagesArrayNum; i++) {
                            msgIds.add(jsonMessagesArray.getLong(i));
                        }

                        if (payloadJson.has(JSON_KEY_READER))
                            reader = payloadJson.getLong(JSON_KEY_READER);
                    }
                }
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(Context context) {
        // Requires both the owner as reader and the current organisation.
        if (reader == Owner.getInstance().getId() && getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {

                    for (long msgID : msgIds) {
                        ConversationMessage message = ConversationMessagePool.getInstance().getConversationMessageById(msgID);

                        // Skips messages not held in the pool and those already read, avoiding
                        // needless database writes.
                        if (message != null && !message.getIsRead()) {
                            message.setIsRead(true);
                            message.saveToDB();
                        }
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }
}
