package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice that a discussion group was disbanded; marks the group and clears its members.
 */
public class GroupDisbandedMessage extends ConversationMessage
{
    public GroupDisbandedMessage(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public String getContentForConversation()
    {
        return IMLibManager.getContext().getString(R.string.IM_CHAT_GROUP_DISBANDED);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)
    {
        if (jsonPayLoad != null)
        {
            try
            {
                jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);
                // A missing "group" key throws and is logged, leaving no destination contact set.
                JSONObject groupJson = jsonPayLoad.getJSONObject("group");
                long groupId = groupJson.getLong("id");
                DiscussionGroup newGroup = new DiscussionGroup(groupId);
                newGroup.setOrgId(getScopeOrgId());
                newGroup.updateFromJson(groupJson);
                // Only groups of the current org are put into the pool, but the destination
                // contact is set in every case.
                if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
                {
                    GroupPool.getInstance().addGroup(newGroup);
                }
                setDestContact(newGroup);
            }
            catch (JSONException e)
            {
                Logger.logException(e);
            }
        }

        return jsonPayLoad;
    }

    private void processGroupDisbanded()
    {
        // The pooled instance is used; if the group is not pooled nothing is changed and no event
        // is sent.
        DiscussionGroup curGroup = GroupPool.getInstance().getGroupById(getDestId());
        if (curGroup != null)
        {
            curGroup.setIsDisbanded(true);
            curGroup.saveToDB();
            // Members are removed after the disbanded flag is saved.
            GroupPool.getInstance().deleteGroupAllMembers(curGroup.getId());

            TimerUtil.addTask(new TimerTask()
            {
                @Override
                public void run()
                {
                    // The update event goes out one second later on the timer thread.
                    EventDelegate.sendEventMsg(new EventGroupUpdate(getDestId()));
                }
            }, 1000);
        }
    }

    @Override
    public void process(final Context context)
    {
        if (getScopeOrgId() != OrgPool.getInstance().getCurrentOrgID())
        {
            return;
        }

        Job job = new Job()
        {
            @Override
            protected void run()
            {
                // Base processing only happens when a conversation with key "destId_destType"
                // already exists, so a disband notice does not open a new conversation.
                if (ConversationPool.getInstance().getConversationByKey(getDestId() + "_" + getDestType()) != null)
                {
                    GroupDisbandedMessage.super.process(context);
                }

                processGroupDisbanded();
            }
        };

        MsgProcessThreadPool.submit(job);
    }
}
