package io.bravitra.starfish.logic.model.message.department;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds one newly created department to the pool, then refreshes its parent's cached children.
 */
public class DepartmentCreateMessage extends Message {
    private static final String TAG = DepartmentCreateMessage.class.getSimpleName();

    private transient JSONObject payloadJson = null;

    public DepartmentCreateMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        try {
            // If parsing fails, payloadJson stays null and getJSONObject in the job throws
            // NullPointerException, which the JSONException handler does not catch.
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
                        // getJSONObject throws when "department" is absent instead of returning
                        // null, so the null check below only guards an explicit null value.
                        JSONObject departmentJson = payloadJson.getJSONObject("department");

                        if (departmentJson != null) {
                            final Department newDepartment = Department.getDepartmentFromJson(departmentJson, getScopeOrgId());
                            // A created department is forced to not disbanded, whatever the
                            // payload says.
                            newDepartment.setIsDisbanded(false);
                            DepartmentPool.getInstance().addDepartment(newDepartment);
                            Logger.d(TAG, "department create, id:" + newDepartment.getId() + ", parent id:" + newDepartment.getParentId());

                            // The parent's cache is cleared and listeners are told one second
                            // later, on the timer thread, not right after the add.
                            TimerUtil.addTask(new TimerTask() {
                                @Override
                                public void run() {
                                    DepartmentPool.getInstance().invalidSubItemCache(newDepartment.getParentId());
                                    EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                                }
                            }, 1000);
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
