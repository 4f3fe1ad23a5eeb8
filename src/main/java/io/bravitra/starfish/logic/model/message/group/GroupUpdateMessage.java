package io.bravitra.starfish.logic.model.message.group;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.eventbus.user.EventContactInfoChange;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * payload 格式：{"group":{"id":..., "name":..., "notice":..., "avatar":..., "master_id":..., "users":[...]}}
 */
public class GroupUpdateMessage extends Message {
    /**
     * Stays null when the base parse throws.
     */
    private transient JSONObject payloadJson = null;

    public GroupUpdateMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        } catch (JSONException e) {
            Logger.logException(e);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(Context context) {
        // Updates for other orgs are ignored.
        if (getScopeOrgId() != OrgPool.getInstance().getCurrentOrgID()) {
            return;
        }
        Job job = new Job() {
            @Override
            protected void run() {
                try {
                    JSONObject groupJson = payloadJson.getJSONObject("group");
                    if (groupJson != null){
                        Long groupId = groupJson.getLong("id");
                        // This is a fresh object filled only from the payload. updateGroup
                        // receives it rather than a pooled instance.
                        DiscussionGroup curGroup = new DiscussionGroup(groupId);
                        curGroup.setOrgId(getScopeOrgId());
                        curGroup.updateFromJson(groupJson);
                        // This uses updateGroup rather than addGroup.
                        GroupPool.getInstance().updateGroup(curGroup);
                        EventDelegate.sendEventMsg(new EventGroupUpdate(groupId));
                        // The contact key has the form "<groupId>_<ordinal of CONTACT_GROUP>", so
                        // listeners keyed by contact must build it the same way.
                        EventDelegate.sendEventMsg(new EventContactInfoChange(curGroup.getId() + "_" + Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()));
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        };
        MsgProcessThreadPool.submit(job);
    }
}
