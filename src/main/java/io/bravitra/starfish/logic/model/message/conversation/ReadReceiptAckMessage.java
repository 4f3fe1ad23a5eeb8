package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.FeedbackMsg;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.ReadFeedback;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.FeedbackPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read Receipt Message
 */
public class ReadReceiptAckMessage extends ConversationMessage {
    private static String TAG = ReadReceiptAckMessage.class.getSimpleName();

    /**
     * -1 marks a field the payload did not supply.
     */
    private long feedbackMsgID = -1;
    private long feedbackSrdID = -1;
    private long feedbackDestID = -1;
    private int feedbackSrcType = -1;
    private int feedbackDestType = -1;

    /**
     * updatePayLoad declares JSONException, so the constructor logs it instead of passing it on.
     */
    public ReadReceiptAckMessage(JSONObject payloadJson) {
        try {
            updatePayLoad(payloadJson);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    public long getFeedbackMsgID() {
        return feedbackMsgID;
    }

    public long getFeedbackSrcId() {
        return feedbackSrdID;
    }

    @Override
    public Object updatePayLoad(JSONObject payloadJson) throws JSONException {
        if (null == payloadJson) {
            return null;
        }

        try {
            JSONObject bodyJson = (JSONObject) super.updatePayLoad(payloadJson);

            if (!bodyJson.isNull("msg")) {
                JSONObject msgJso = bodyJson.getJSONObject("msg");

                if (!msgJso.isNull("id")) {
                    feedbackMsgID = msgJso.getLong("id");
                }

                if (!msgJso.isNull("src_id")) {
                    feedbackSrdID = msgJso.getLong("src_id");
                }

                if (!msgJso.isNull("src_type")) {
                    feedbackSrcType = msgJso.getInt("src_type");
                    // The raw wire type is stored as the ordinal of the mapped contact type, not
                    // as the wire value.
                    feedbackSrcType = Contact.getContactTypeBySrcType(feedbackSrcType).ordinal();
                }

                if (!msgJso.isNull("dest_id")) {
                    feedbackDestID = msgJso.getLong("dest_id");
                }

                if (!msgJso.isNull("dest_type")) {
                    feedbackDestType = msgJso.getInt("dest_type");
                    feedbackDestType = Contact.getContactTypeByDestType(feedbackDestType).ordinal();
                }

                // A receipt whose destination is a single member keeps the destination from super;
                // otherwise the group or department from "msg" becomes the destination.
                if (feedbackDestType != Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                    setDestId(feedbackDestID);
                    setDestType(feedbackDestType);
                }

                // Run after the destination is changed so the peer key matches the new
                // destination.
                updatePeerKey();
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return payloadJson;
    }

    @Override
    public String getContentForConversation() {
        String str;

        // When the owner sent the original message, the tip names the reader; otherwise it names
        // the original sender from the user pool, or an empty string if that user is unknown.
        if (Owner.getInstance().getId() == getFeedbackSrcId()) {
            String content = "";

            if (getSrcContact() != null) {
                content = getSrcContact().getName();
            }

            str = String.format(IMLibManager.getContext().getString(R.string.IM_CHAT_READ_RECEIPT_ACK_TIP_1), content);
        } else {
            String content = "";
            User user = UserPool.getInstance().getUserById(getFeedbackSrcId());

            if (null != user) {
                content = user.getName();
            }

            str = String.format(IMLibManager.getContext().getString(R.string.IM_CHAT_READ_RECEIPT_ACK_TIP_2), content);
        }

        return str;
    }

    @Override
    public void process(final Context context) {
        boolean isCurrentOrg = getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID();

        if (isCurrentOrg) {
            Job job = new Job() {
                @Override
                protected void run() {
                    handleProcess(context);
                }
            };
            MsgProcessThreadPool.submit(job);
        } else {
            Logger.e(TAG, "org id is not current, scope orgID:" + getScopeOrgId() + ", current orgID:"
                    + OrgPool.getInstance().getCurrentOrgID());
        }
    }

    private void handleProcess(final Context context) {
        // Creates a feedback record the first time any receipt for this message arrives.
        FeedbackMsg feedbackMsg = FeedbackPool.getInstance().getFeedbackMsgByID(feedbackMsgID);

        if (null == feedbackMsg) {
            FeedbackPool.getInstance().addFeedbackMsg(feedbackMsgID, feedbackSrdID, false);
        }

        boolean hasSameSrcId = false;
        List<ReadFeedback> readFeedbacks = FeedbackPool.getInstance().getReadFeedback(feedbackMsgID);

        if (CommonUtil.isValid(readFeedbacks)) {
            for (int index = 0; index < readFeedbacks.size(); index++) {
                ReadFeedback readFeedback = readFeedbacks.get(index);

                // A user who has already been recorded as a reader is skipped, so repeated
                // receipts are not processed twice.
                if (readFeedback.getUserId() == getSrcId()) {
                    hasSameSrcId = true;
                }
            }
        }

        if (hasSameSrcId) {
            return;
        } else {
            // Conversation handling runs before the reader is recorded.
            super.process(context);
            FeedbackPool.getInstance().addReadFeedback(feedbackMsgID, getSrcId(), getCreateAt());
        }
    }
}
