package io.bravitra.starfish.logic.model.message.department;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.eventbus.user.EventContactInfoChange;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies edited department fields and notifies both department and contact listeners.
 */
public class DepartmentUpdateMessage extends Message {
    private static final String TAG = DepartmentUpdateMessage.class.getSimpleName();

    private transient JSONObject payloadJson = null;

    public DepartmentUpdateMessage(JSONObject jsonPayLoad) {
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
                            final Department curDepart = new Department(departId);
                            curDepart.setOrgId(getScopeOrgId());
                            curDepart.updateFromJson(departmentJson);
                            // updateDepartment is used here, unlike the create and move messages,
                            // which call addDepartment.
                            DepartmentPool.getInstance().updateDepartment(curDepart);
                            Logger.d(TAG, "department update， id:" + departId + ", isDisband:" + curDepart.getIsDisbanded());

                            DepartmentPool.getInstance().invalidSubItemCache(curDepart.getParentId());
                            EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                            // The contact key has the form "<id>_<ordinal>", for example
                            // department 42 gives "42_" followed by the ordinal of
                            // CONTACT_DEPARTMENT.
                            EventDelegate.sendEventMsg(new EventContactInfoChange(curDepart.getId() + "_" + Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()));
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
