package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A conversation message announcing a disbanded department; it also marks that department as
 * disbanded.
 */
public class DepartmentDisBandedMessage extends ConversationMessage {
    public DepartmentDisBandedMessage(JSONObject jsonPayLoad) {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public String getContentForConversation() {
        return IMLibManager.getContext().getString(R.string.IM_CHAT_MEMBER_DEPARTMENT_DISBANDED);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) {
        // A null payload is returned unchanged and nothing is set.
        if (jsonPayLoad != null) {
            try {
                jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);

                JSONObject departJson = jsonPayLoad.getJSONObject("department");

                final long departId = departJson.getLong("id");
                // The department is built from the payload with the message's scope organisation,
                // then made the destination contact.
                Department newDepart = new Department(departId);
                newDepart.setOrgId(getScopeOrgId());
                newDepart.updateFromJson(departJson);

                // The department pool is only updated for the current organisation; the
                // destination contact is set in every case.
                if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
                    DepartmentPool.getInstance().addDepartment(newDepart);
                }
                // getDestId() and getDestType() used in process() come from this contact.
                setDestContact(newDepart);
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return jsonPayLoad;
    }

    /**
     * Does nothing when the department is not held in the pool.
     */
    private void processDepartmentDisbanded() {
        final Department curDepartment = DepartmentPool.getInstance().getDepartmentById(getDestId());
        if (curDepartment != null) {
            curDepartment.setIsDisbanded(true);
            curDepartment.saveToDB();

            // refresh the parent's sub item cache after a delay
            TimerUtil.addTask(new TimerTask() {
                @Override
                public void run() {
                    // Runs one second later on the timer, clearing the parent's cached sub items
                    // before the update event fires.
                    DepartmentPool.getInstance().invalidSubItemCache(curDepartment.getParentId());
                    EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                }
            }, 1000);
        }
    }

    @Override
    public void process(final Context context) {
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {
                    // process as a conversation message only if the conversation exists
                    if (ConversationPool.getInstance().getConversationByKey(getDestId() + "_" + getDestType()) != null) {
                        DepartmentDisBandedMessage.super.process(context);
                    }

                    // update department disbanded state
                    processDepartmentDisbanded();
                }
            };

            MsgProcessThreadPool.submit(job);
        }
    }
}
