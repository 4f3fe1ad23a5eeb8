package io.bravitra.starfish.logic.model.message.department;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds a department from the payload and moves it under new_parent when one is given.
 */
public class DepartmentMovedMessage extends Message {

    private transient JSONObject payloadJson = null;

    public DepartmentMovedMessage(JSONObject jsonPayLoad) {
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
                        JSONObject departmentJson = payloadJson.getJSONObject("department");

                        if (departmentJson != null) {
                            Long departId = departmentJson.getLong("id");

                            // A fresh object replaces the pooled one, so fields the JSON does not
                            // carry keep this constructor's defaults.
                            final Department curDepart = new Department(departId);

                            curDepart.setOrgId(getScopeOrgId());
                            curDepart.updateFromJson(departmentJson);

                            // new_parent is applied after updateFromJson, so it wins over any
                            // parent in the same JSON.
                            if (!departmentJson.isNull("new_parent")) {
                                curDepart.setParentId(departmentJson.getLong("new_parent"));
                            }

                            DepartmentPool.getInstance().addDepartment(curDepart);

                            // Only the new parent's cache is cleared. The old parent keeps its
                            // cached child list.
                            DepartmentPool.getInstance().invalidSubItemCache(curDepart.getParentId());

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
