package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventMessageRevoke;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUpdateMessage extends Message {
    private final String TAG = MessageUpdateMessage.class.getSimpleName();
    private transient JSONObject payloadJson = null;

    public MessageUpdateMessage(JSONObject payloadJson) {
        updatePayLoad(payloadJson);
    }

    @Override
    public Object updatePayLoad(JSONObject payloadJson) {
        try {
            this.payloadJson = (JSONObject) super.updatePayLoad(payloadJson);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }

        return payloadJson;
    }

    @Override
    public void process(Context context) {
        // Updates for other orgs are dropped silently, without a log entry.
        boolean isCurrentOrg = getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID();

        if (isCurrentOrg) {
            Job job = new Job() {
                @Override
                protected void run() {
                    // Only the presence of "is_deleted" matters; its value is not read, so any
                    // non-null value revokes the message.
                    if (payloadJson != null && !payloadJson.isNull("is_deleted")) {
                        // The update shares its id with the message it revokes.
                        ConversationMessage msg = ConversationMessagePool.getInstance().getConversationMessageById(
                                MessageUpdateMessage.this.getId());

                        if (msg != null) {
                            msg.setIsRevoked(true);
                            msg.saveToDBNow();
                        }

                        if (msg != null) {
                            Conversation conversation = ConversationPool.getInstance().getConversationByKey(
                                    msg.getPeerKey());

                            // The cached last message may be a separate instance, so its flag is
                            // set as well.
                            if (conversation != null && conversation.getLastMessage() != null
                                    && conversation.getLastMessage().getId() == MessageUpdateMessage.this.getId()) {
                                conversation.getLastMessage().setIsRevoked(true);
                            }

                            // Only messages newer than the last-old marker were counted as unread,
                            // so only those lower the unread count.
                            if (conversation != null
                                    && MessageUpdateMessage.this.getId() > conversation.getLastOldMessageId()) {
                                conversation.subUnreadCount();
                            }

                            EventDelegate.sendEventMsg(new EventMessageRevoke(msg.getPeerKey(),
                                    MessageUpdateMessage.this.getId(), 0));
                        }
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }
}
