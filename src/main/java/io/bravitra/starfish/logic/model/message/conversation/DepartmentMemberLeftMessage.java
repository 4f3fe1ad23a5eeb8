package io.bravitra.starfish.logic.model.message.conversation;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message telling that members left a department; it caches the operator and department and, on
 * processing, drops the listed members from the department.
 */
public class DepartmentMemberLeftMessage extends Message
{
    private static final String        JSON_KEY_TIP_OPERATOR    = "operator";
    private static final String        JSON_KEY_TIP_DEPARTMENT  = "department";

    private List<Long>                 deleteMemberIds          = null;
    private Department                 destDepartment           = null;
    private Member                     operatorMember           = null;

    /**
     * Fields are filled here from the payload; a null payload leaves all three fields null.
     */
    public DepartmentMemberLeftMessage(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)
    {
        if (jsonPayLoad != null)
        {
            try
            {
                // The base class may hand back a different object, so the fields below are read
                // from what it returns, and that object is also the return value.
                jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);

                if (!jsonPayLoad.isNull(JSON_KEY_TIP_OPERATOR))
                {
                    this.operatorMember = Member.getMemberFromJson(jsonPayLoad.getJSONObject(JSON_KEY_TIP_OPERATOR), getScopeOrgId());
                    // Only members of the current org go into the shared pool; for other orgs the
                    // parsed member is kept as is.
                    if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
                    {
                        MemberPool.getInstance().addMember(this.operatorMember);
                        // Re-read from the pool so this message holds the pooled instance, not the
                        // freshly parsed copy.
                        this.operatorMember = MemberPool.getInstance().getMemberByID(this.operatorMember.getId());
                    }
                }

                if (!jsonPayLoad.isNull(JSON_KEY_TIP_DEPARTMENT))
                {
                    JSONObject departJson = jsonPayLoad.getJSONObject(JSON_KEY_TIP_DEPARTMENT);
                    long departmentId = departJson.getLong("id");
                    Department newDepartment = new Department(departmentId);
                    newDepartment.setOrgId(getScopeOrgId());
                    newDepartment.updateFromJson(departJson);
                    // Marks the department avatar as needing a refresh.
                    newDepartment.setAvatarUpdate(true);

                    if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
                    {
                        DepartmentPool.getInstance().addDepartment(newDepartment);
                    }
                    // For a department outside the current org nothing is added, so this lookup
                    // may return null; process then does nothing.
                    this.destDepartment = DepartmentPool.getInstance().getDepartmentById(departmentId);
                }

                // Always non-null after a successful parse, so an empty list means no users were
                // named.
                this.deleteMemberIds = new ArrayList<Long>();
                if (!jsonPayLoad.isNull("users"))
                {
                    JSONArray usersJson = jsonPayLoad.getJSONArray("users");
                    for (int i = 0; i < usersJson.length(); i++)
                    {
                        long userID = usersJson.getLong(i);
                        this.deleteMemberIds.add(userID);
                    }
                }
            }
            catch (JSONException e)
            {
                Logger.logException(e);
            }
        }

        return jsonPayLoad;
    }

    @Override
    public void process(final Context context)
    {
        // Pools only hold the current org, so messages for other orgs are ignored.
        if (getScopeOrgId() != OrgPool.getInstance().getCurrentOrgID())
        {
            return;
        }

        Job job = new Job()
        {
            @Override
            protected void run()
            {
                if (destDepartment == null)
                {
                    return;
                }

                if (CommonUtil.isValid(deleteMemberIds))
                {
                    // When the owner is among those removed, the department is flagged as left and
                    // saved before the members are deleted.
                    if (deleteMemberIds.contains(Owner.getInstance().getId()))
                    {
                        destDepartment.setIsLeft(true);
                        destDepartment.saveToDB();
                        DepartmentPool.getInstance().addDepartment(destDepartment);
                    }

                    DepartmentPool.getInstance().deleteMember(destDepartment.getId(), deleteMemberIds);
                }

                // The refresh and update event are sent one second later, on the timer, not in
                // this job.
                TimerUtil.addTask(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        DepartmentPool.getInstance().invalidSubItemCache(destDepartment.getId());
                        EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                    }
                }, 1000);
            }
        };

        MsgProcessThreadPool.submit(job);
    }
}
