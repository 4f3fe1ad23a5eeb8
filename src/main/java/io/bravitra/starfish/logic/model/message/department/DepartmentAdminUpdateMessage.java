package io.bravitra.starfish.logic.model.message.department;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventDepartmentAdminUpdate;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentAdminPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a pushed change to a department's manager list, but only when the message belongs to the
 * org currently open.
 */
public class DepartmentAdminUpdateMessage extends Message {
    private static final String TAG = DepartmentAdminUpdateMessage.class.getSimpleName();

    private transient JSONObject payloadJson = null;

    public DepartmentAdminUpdateMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // The base class parses the payload. If parsing throws, payloadJson stays null and the
            // job later reads from null.
            payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(Context context) {
        // Messages scoped to another org are logged and dropped, not queued for later.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {
                    try {
                        // A missing or non-positive department_id skips the whole update, so no
                        // event is sent.
                        long depID = JSONUtil.getLong(payloadJson, "department_id");
                        if (depID > 0) {
                            JSONArray managerIDJson = JSONUtil.getJSONArray(payloadJson, "manager");
                            // A set collapses duplicate manager IDs, so [5, 5, 7] becomes {5, 7}.
                            HashSet<Long> managerIDs = new HashSet<>();
                            // Without a "manager" array nothing is written. An empty array still
                            // replaces the admins with an empty set.
                            if (managerIDJson != null) {
                                for (int i = 0; i < managerIDJson.length(); i++)

                                {
                                    Long uID = managerIDJson.getLong(i);
                                    managerIDs.add(uID);
                                }

                                DepartmentAdminPool.getInstance().updateDepartmentAdmin(depID, managerIDs);
                                EventDelegate.sendEventMsg(new EventDepartmentAdminUpdate(depID));
                            }
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }

            };
            // The pool update and the event run on the message thread pool, never on the caller's
            // thread.
            MsgProcessThreadPool.submit(job);
        } else {
            Logger.e(TAG, "org id is not current, scope orgID:" + getScopeOrgId() + ", current orgID:" + OrgPool.getInstance().getCurrentOrgID());
        }
    }

}
