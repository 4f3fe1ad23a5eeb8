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
 * Batch move: each entry gives one user's old and new direct departments.
 */
public class MembersDepartmentMovedMessage extends Message {
    private transient JSONArray payloadJson = null;

    public MembersDepartmentMovedMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // Here the base class is expected to return a JSONArray. Any other type throws
            // ClassCastException, which is not caught.
            payloadJson = (JSONArray) super.updatePayLoad(jsonPayLoad);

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
                        if(payloadJson == null){
                            return;
                        }

                        for(int i=0; i<payloadJson.length(); ++i) {
                            JSONObject userInfoJson = payloadJson.getJSONObject(i);
                            // Entries missing any of the three keys are skipped, and the loop
                            // moves on to the rest.
                            if (userInfoJson.isNull("user_id") || userInfoJson.isNull("new_direct_department") || userInfoJson.isNull("origin_direct_department")) {
                                continue;
                            }
                            long memberID = userInfoJson.getLong("user_id");
                            JSONArray newDirectDepIDsJson = userInfoJson.getJSONArray("new_direct_department");
                            JSONArray oldDirectDepIDsJson = userInfoJson.getJSONArray("origin_direct_department");

                            ArrayList<Long> newDepIDs = new ArrayList<>();
                            ArrayList<Long> oldDepIDs = new ArrayList<>();

                            for (int j = 0; j < newDirectDepIDsJson.length(); ++j) {
                                newDepIDs.add(newDirectDepIDsJson.getLong(j));
                            }

                            for (int j = 0; j < oldDirectDepIDsJson.length(); ++j) {
                                oldDepIDs.add(oldDirectDepIDsJson.getLong(j));
                            }

                            // The old list is passed alongside the new one, unlike the
                            // single-member reset, so the pool can remove from the old
                            // departments.
                            DepartmentPool.getInstance().updateMemberDepartments(memberID, newDepIDs, oldDepIDs);
                            // This repeats the org check already made in process(), so it holds
                            // unless the current org changes while the job waits.
                            if (OrgPool.getInstance().getCurrentOrgID() == getScopeOrgId()) {
                                for (long depID : newDepIDs) {
                                    DepartmentPool.getInstance().invalidSubItemCache(depID);
                                }
                            }
                        }
                        // One event is sent after the whole batch, and it is sent even when every
                        // entry was skipped.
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
