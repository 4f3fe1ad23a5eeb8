package io.bravitra.starfish.logic.model.message.department;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the department, adds the listed users as members, and marks the department as not left if
 * the owner is among them.
 */
public class DepartmentMemberJoinMessage extends Message {

    private transient JSONObject payloadJson = null;

    public DepartmentMemberJoinMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // A parse failure leaves payloadJson null, and the job then throws on first access.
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
                        JSONObject departJson = payloadJson.getJSONObject("department");

                        if (departJson != null) {
                            final Department newDepart = Department.getDepartmentFromJson(departJson, getScopeOrgId());
                            // The department is stored before its members, so addMembers refers to
                            // a department already in the pool.
                            DepartmentPool.getInstance().addDepartment(newDepart);

                            if (!payloadJson.isNull("users")) {
                                JSONArray usersJson = payloadJson.getJSONArray("users");
                                ArrayList<Long> userIDs = new ArrayList<>();
                                for (int i = 0; i < usersJson.length(); ++i) {
                                    // getLong throws on a non-numeric entry, which aborts the
                                    // whole message. Members already read are then dropped.
                                    long userID = usersJson.getLong(i);
                                    userIDs.add(userID);
                                }

                                DepartmentPool.getInstance().addMembers(newDepart.getId(), userIDs);

                                // Only when the current owner joins is the left flag cleared and
                                // the department stored a second time. Otherwise the flag from the
                                // JSON stands.
                                if (userIDs.contains(Owner.getInstance().getId())) {
                                    newDepart.setIsLeft(false);
                                    DepartmentPool.getInstance().addDepartment(newDepart);
                                }
                            }

                            // This clears the department's own cache, not its parent's, because
                            // its member list changed.
                            DepartmentPool.getInstance().invalidSubItemCache(newDepart.getId());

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



}
