package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.FeedbackPool;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message shown as feedback, limited to a set of read-receipt members.
 */
public class FeedbackChatMessage extends ChatMessage implements Serializable
{
    public static final int    MAX_FEED_BACK_NUM = 500;
    /**
     * 注意：空是代表所有人
     */
    private Set<Long>          readReceiptMembers;

    public FeedbackChatMessage(JSONObject jsonPayLoad)
    {
        super(jsonPayLoad);
    }

    public Set<Long> getReadReceiptMembers()
    {
        if (readReceiptMembers == null)
        {
            readReceiptMembers = new HashSet<Long>();
        }
        return readReceiptMembers;
    }

    private boolean isInReceiptList(long uid)
    {
        // With no receipt list every uid matches; otherwise only listed uids.
        return CommonUtil.isValid(readReceiptMembers) ? readReceiptMembers.contains(uid) : true;
    }

    public boolean isShowAsFeedback(long uid)
    {
        // The sender, when a member, always sees the message as feedback even if not in the
        // receipt list.
        return isInReceiptList(uid) || (getSrcId() == uid && getSrcType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal());
    }

    @Override
    public boolean getIsImportant()
    {
        return true;
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException
    {
        JSONObject jsonChat = (JSONObject) super.updatePayLoad(jsonPayLoad);

        if (jsonChat != null)
        {
            if (!jsonChat.isNull("read_receipt_members"))
            {
                // Ids are added to any existing set, so a second payload merges with earlier ones
                // and never clears them.
                if (readReceiptMembers == null)
                {
                    readReceiptMembers = new HashSet<Long>();
                }
                JSONArray memberArrayJson = jsonChat.getJSONArray("read_receipt_members");
                for (int i = 0; i < memberArrayJson.length(); i++)
                {
                    readReceiptMembers.add(memberArrayJson.getLong(i));
                }
            }
        }
        // Returns the original payload, not the chat object the base returned.
        return jsonPayLoad;
    }

    @Override
    public void process(final Context context)
    {
        Job job = new Job()
        {
            @Override
            protected void run()
            {
                // The last argument is true only when the sender is the current owner.
                if (getSrcId() == Owner.getInstance().getId())
                {
                    FeedbackPool.getInstance().addFeedbackMsg(FeedbackChatMessage.this.getId(), getSrcId(), true);
                }
                else
                {
                    FeedbackPool.getInstance().addFeedbackMsg(FeedbackChatMessage.this.getId(), getSrcId(), false);
                }
            }
        };
        MsgProcessThreadPool.submit(job);

        // Base processing runs right away on this thread, possibly before the feedback job has
        // run.
        super.process(context);
    }
}
