package io.bravitra.starfish.logic.model.message.department;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * payload 格式：{"成员id":{"is_direct":[部门id数组]}, ...}
 */
public class MembersDepartmentUpdateMessageV2 extends Message {

    /**
     * Stays null when the base parse throws, and process then does nothing.
     */
    private transient JSONObject payloadJson = null;

    public MembersDepartmentUpdateMessageV2(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)  {
        // Parse failures are only logged, so the constructor never throws on a malformed payload.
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
        // Updates for an org other than the current one are dropped, not queued.
        if(getScopeOrgId() != OrgPool.getInstance().getCurrentOrgID()){
            return;
        }
        // The work runs on the message pool thread, off the caller's thread.
        Job job = new Job() {
            @Override
            protected void run() {
                try {
                    //更新当前用户对应部门（除了me，其他都是通信录各成员人员）
                    if (payloadJson != null) {
                        Iterator<String> userIterator = payloadJson.keys();
                        for (; userIterator.hasNext(); ) {
                            String userIDStr = userIterator.next();
                            // Each key must be a numeric member id.
                            long memberID = Long.parseLong(userIDStr);
                            JSONObject deptInfoJson = payloadJson.getJSONObject(userIDStr);

                            // 重置成员的直属部门，并使这些部门的缓存失效
                            if (!deptInfoJson.isNull("is_direct")) {
                                JSONArray directDepIDsJson = deptInfoJson.getJSONArray("is_direct");
                                ArrayList<Long> depIDs = new ArrayList<Long>();
                                for(int i=0; i<directDepIDsJson.length(); i++)
                                {
                                    long depID = directDepIDsJson.getLong(i);
                                    depIDs.add(depID);
                                }
                                // The reset runs before the cache invalidation, so cached child
                                // lists are rebuilt from the new membership.
                                DepartmentPool.getInstance().resetMemberDepartments(memberID,depIDs);
                                for (long depID : depIDs)
                                    DepartmentPool.getInstance().invalidSubItemCache(depID);
                            }
                        }
                        // One event is sent after all members are applied, even when the payload
                        // has no members.
                        EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        };
        MsgProcessThreadPool.submit(job);
    }
}
