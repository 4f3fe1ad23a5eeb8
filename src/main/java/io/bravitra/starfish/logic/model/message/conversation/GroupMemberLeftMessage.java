package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message telling that members left a discussion group.
 */
public class GroupMemberLeftMessage extends Message
{
    private static final String        JSON_KEY_TIP_OPERATOR   = "operator";
    private static final String        JSON_KEY_TIP_GROUP      = "group";

    private List<Long>                 deleteMemberIds         = null;
    private DiscussionGroup            destGroup               = null;
    private Member                     operatorMember          = null;

    public GroupMemberLeftMessage(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)
    {
        if (jsonPayLoad != null)
        {
            try
            {
                jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);

                if (!jsonPayLoad.isNull(JSON_KEY_TIP_OPERATOR))
                {
                    this.operatorMember = Member.getMemberFromJson(jsonPayLoad.getJSONObject(JSON_KEY_TIP_OPERATOR), getScopeOrgId());
                    if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
                    {
                        MemberPool.getInstance().addMember(this.operatorMember);
                        this.operatorMember = MemberPool.getInstance().getMemberByID(this.operatorMember.getId());
                    }
                }

                if (!jsonPayLoad.isNull(JSON_KEY_TIP_GROUP))
                {
                    JSONObject groupJson = jsonPayLoad.getJSONObject(JSON_KEY_TIP_GROUP);
                    DiscussionGroup newGroup = DiscussionGroup.getGroupFromJson(groupJson, getScopeOrgId());
                    // Marks the group avatar as needing a refresh.
                    newGroup.setAvatarUpdate(true);

                    if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
                    {
                        GroupPool.getInstance().addGroup(newGroup);
                    }
                    // The parsed group is kept even outside the current org, unlike the department
                    // case which reads back from the pool.
                    this.destGroup = newGroup;
                }

                // Always non-null after a successful parse; empty when no "users" key is given.
                this.deleteMemberIds = new ArrayList<Long>();
                if (!jsonPayLoad.isNull("users"))
                {
                    JSONArray usersJson = jsonPayLoad.getJSONArray("users");
                    for (int i = 0; i < usersJson.length(); i++)
                    {
                        long userID = usersJson.getLong(i);
                        this.deleteMemberIds.add(userID);
                    }
                }
            }
            catch (JSONException e)
            {
                Logger.logException(e);
            }
        }

        return jsonPayLoad;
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
                if (destGroup != null)
                {
                    if (CommonUtil.isValid(deleteMemberIds))
                    {
                        // If the owner left, the group is flagged as left and all its members are
                        // dropped before the listed ids are removed.
                        if (deleteMemberIds.contains(Owner.getInstance().getId()))
                        {
                            destGroup.setIsLeft(true);
                            destGroup.saveToDB();
                            GroupPool.getInstance().deleteGroupAllMembers(destGroup.getId());
                        }

                        GroupPool.getInstance().deleteMember(destGroup.getId(), deleteMemberIds);
                    }
                    // The group is put back into the pool whether or not any member ids were
                    // given.
                    GroupPool.getInstance().addGroup(destGroup);

                    // Group update event is sent one second later on the timer.
                    TimerUtil.addTask(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            EventDelegate.sendEventMsg(new EventGroupUpdate(destGroup.getId()));
                        }
                    }, 1000);
                }
            }
        };

        MsgProcessThreadPool.submit(job);
    }
}
