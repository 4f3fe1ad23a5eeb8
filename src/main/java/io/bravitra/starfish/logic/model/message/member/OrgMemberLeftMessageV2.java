package io.bravitra.starfish.logic.model.message.member;

import android.content.Context;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.eventbus.org.EventOrgMemberUpdate;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch form of the leave push; every entry in "users" goes through the same current-org check.
 */
public class OrgMemberLeftMessageV2 extends Message {
    private final String TAG = OrgMemberLeftMessageV2.class.getSimpleName();
    private transient JSONObject payloadJson = null;

    public OrgMemberLeftMessageV2(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(final JSONObject jsonPayLoad) {
        try
        {
            this.payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        }
        catch (JSONException | ArrayIndexOutOfBoundsException e)
        {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(final Context context) {
        Job job = new Job()
        {
            @Override
            protected void run()
            {
                try
                {
                    // A missing "org" or "users" throws JSONException before any entry is handled.
                    long leftOrgId = JSONUtil.getLong(payloadJson.getJSONObject("org"),"id");
                    JSONArray usersJson = payloadJson.getJSONArray("users");
                    if (null != usersJson)
                    {
                        for(int i=0;i<usersJson.length();i++){
                            JSONObject userJson =  usersJson.getJSONObject(i);
                            User user = User.getUserFromJson(userJson);

                            // After the owner's entry changes the current org, leftOrgId no longer
                            // matches, so later entries in the same array are skipped.
                            if (leftOrgId== OrgPool.getInstance().getCurrentOrgID() && null != user)
                            {
                                if (user.getId() == Owner.getInstance().getId())
                                {
                                    // The session clear and the org flag reset use the current id,
                                    // which still equals leftOrgId at this step.
                                    DaoSession daoSession = DatabaseManager.getUserOrgSession();
                                    daoSession.clear();
                                    InitialLogic.unSetOrgInitial(Owner.getInstance().getId(), OrgPool.getInstance().getCurrentOrgID());
                                    // The left org is still pooled here, so it is skipped when
                                    // picking the new current org.
                                    ArrayList<Organization> organization = OrgPool.getInstance().getOrgList();
                                    if (CommonUtil.isValid(organization))
                                    {
                                        long nextOrgId = -1L;
                                        for (Organization org : organization)
                                        {
                                            if (org.getId() != leftOrgId)
                                            {
                                                nextOrgId = org.getId();
                                                break;
                                            }
                                        }
                                        OrgPool.getInstance().setCurrentOrgID(nextOrgId);
                                    } else
                                    {
                                        OrgPool.getInstance().setCurrentOrgID(-1L);
                                    }
                                    OrgPool.getInstance().removeOrganization(leftOrgId);

                                    // Signing out happens once per owner entry, in the middle of
                                    // the loop.
                                    IMLibManager.getInstance().onSignOut(ErrorConfig.ErrorMessage.EC_CLIENT_KICK_OUT_ORG.getErrorCode());
                                    InitialLogic.unSetGlobalInitial(Owner.getInstance().getId());

                                } else
                                {
                                    // A member missing from the pool is still removed from
                                    // departments and groups.
                                    Member curMember = MemberPool.getInstance().getMemberByID(user.getId());
                                    if (null != curMember)
                                    {
                                        curMember.setIsDisbanded(true);
                                        curMember.saveToDB();
                                    }
                                    DepartmentPool.getInstance().deleteMember(user.getId());
                                    GroupPool.getInstance().deleteMember(user.getId());
                                }
                                // Send Event
                                EventDelegate.sendEventMsg(new EventDepartmentUpdate());
                                EventDelegate.sendEventMsg(new EventOrgMemberUpdate(leftOrgId));
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    Logger.logException(e);
                }
            }
        };

        MsgProcessThreadPool.submit(job);
    }
}
