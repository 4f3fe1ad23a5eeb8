package io.bravitra.starfish.logic.model.message.group;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/*
payload 格式：{"group":{"id":..., "name":..., "notice":..., "master_id":..., "users":[...], "valid_time_left":...}}
*/

public class GroupCreateMessage extends Message {

    /**
     * Stays null when the base parse throws.
     */
    private transient JSONObject payloadJson = null;

    public GroupCreateMessage(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)  {
        try{
            payloadJson = (JSONObject)super.updatePayLoad(jsonPayLoad);
        }
        catch (JSONException e) {
            Logger.logException(e);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(Context context) {
        // Unlike the other handlers there is no early org check. The group is still built from the
        // payload for any org.
        Job job = new Job() {
            @Override
            protected void run() {
                try {
                    JSONObject groupJson = payloadJson.getJSONObject("group");
                    if (groupJson != null) {
                        Long groupId = groupJson.getLong("id");
                        DiscussionGroup newGroup = new DiscussionGroup(groupId);
                        // The org id is set before updateFromJson.
                        newGroup.setOrgId(getScopeOrgId());
                        newGroup.updateFromJson(groupJson);
                        // The created group is always marked as not disbanded, whatever the
                        // payload says.
                        newGroup.setIsDisbanded(false);
                        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
                            // Only groups of the current org go into the pool.
                            GroupPool.getInstance().addGroup(newGroup);
                        }
                        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
                            // 延迟发送群组更新事件
                            TimerUtil.addTask(new TimerTask() {
                                @Override
                                public void run() {
                                    // groupId is a local set before scheduling, so the timer task
                                    // sees the id from this payload.
                                    EventDelegate.sendEventMsg(new EventGroupUpdate(groupId));
                                }
                            }, 1000);
                        }
                    }
                }
                catch (JSONException e){
                    Logger.logException(e);
                }
            }
        };
        MsgProcessThreadPool.submit(job);
    }
}
