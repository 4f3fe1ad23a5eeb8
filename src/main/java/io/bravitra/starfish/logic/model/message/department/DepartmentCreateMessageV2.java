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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch form: the payload is an array of items, each holding a "department" object.
 */
public class DepartmentCreateMessageV2 extends Message {
    private static final String TAG = DepartmentCreateMessageV2.class.getSimpleName();

    private transient JSONArray payloadJson = null;

    public DepartmentCreateMessageV2(JSONObject jsonPayLoad) {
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
                        for (int i = 0; i < payloadJson.length(); ++i) {
                            JSONObject item = payloadJson.getJSONObject(i);

                            // Items with no department or a null department are skipped, so one
                            // bad entry does not stop the batch.
                            if (item != null && !item.isNull("department")) {
                                final Department newDepartment = Department.getDepartmentFromJson(item.getJSONObject("department"), getScopeOrgId());
                                newDepartment.setIsDisbanded(false);
                                DepartmentPool.getInstance().addDepartment(newDepartment);
                                // Unlike the single-item message, each parent's cache is cleared
                                // right away. Only the event is delayed.
                                DepartmentPool.getInstance().invalidSubItemCache(newDepartment.getParentId());
                                Logger.d(TAG, "department create, id:" + newDepartment.getId() + ", parent id:" + newDepartment.getParentId());
                            }
                        }

                        // A single delayed event covers the whole batch, and it fires even when no
                        // item was added.
                        TimerUtil.addTask(new TimerTask() {
                            @Override
                            public void run() {
                                EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                            }
                        }, 1000);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }

}
