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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces one member's full list of direct departments with the IDs in "is_direct".
 */
public class MemberDepartmentUpdateMessage extends Message {
    private transient JSONObject payloadJson = null;
    public MemberDepartmentUpdateMessage(JSONObject jsonPayLoad) {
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
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {
                    try {
                        // A null payload, or a missing user_id or is_direct, ends the job without
                        // sending an event.
                        if(payloadJson == null || payloadJson.isNull("user_id") || payloadJson.isNull("is_direct")){
                            return;
                        }
                        long memberID = payloadJson.getLong("user_id");
                        JSONArray directDepIDsJson = payloadJson.getJSONArray("is_direct");
                        ArrayList<Long> depIDs = new ArrayList<>();
                        for(int i=0; i<directDepIDsJson.length(); ++i){
                            depIDs.add(directDepIDsJson.getLong(i));
                        }
                        // An empty is_direct array resets the member to no direct departments.
                        DepartmentPool.getInstance().resetMemberDepartments(memberID,depIDs);
                        for(long depID : depIDs){
                            // Only the new departments are invalidated. Departments the member
                            // left keep their cache.
                            DepartmentPool.getInstance().invalidSubItemCache(depID);
                        }
                        EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }
}
