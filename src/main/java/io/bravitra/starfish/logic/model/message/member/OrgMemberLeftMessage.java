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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push that someone left an organization; it only acts when that organization is the
 * current one.
 */
public class OrgMemberLeftMessage extends Message {
    private final String TAG = OrgMemberLeftMessage.class.getSimpleName();
    private transient JSONObject payloadJson = null;

    public OrgMemberLeftMessage(JSONObject jsonPayLoad)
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
                    // Read before the user, so a payload without "org" throws and nothing is
                    // changed.
                    long leftOrgId = JSONUtil.getLong(payloadJson.getJSONObject("org"),"id");
                    User user = User.getUserFromJson(payloadJson.getJSONObject("user"));
                    // Leaving any non-current organization is ignored, including the owner leaving
                    // it.
                    if (leftOrgId== OrgPool.getInstance().getCurrentOrgID() && null != user)
                    {
                        if (user.getId() == Owner.getInstance().getId()) {
                            // When the owner leaves, the cached org session is cleared and the org
                            // is flagged as not initialised, both while the current id still
                            // points at the left org.
                            DaoSession daoSession = DatabaseManager.getUserOrgSession();
                            daoSession.clear();
                            InitialLogic.unSetOrgInitial(Owner.getInstance().getId(),OrgPool.getInstance().getCurrentOrgID());
                            // The list still holds the left org here, since it is removed later,
                            // so the left org is skipped when picking the next one.
                            ArrayList<Organization> organization = OrgPool.getInstance().getOrgList();
                            if(CommonUtil.isValid(organization)){
                                long nextOrgId = -1L;
                                for (Organization org : organization) {
                                    if (org.getId() != leftOrgId) {
                                        nextOrgId = org.getId();
                                        break;
                                    }
                                }
                                OrgPool.getInstance().setCurrentOrgID(nextOrgId);
                            }else{
                                // Minus one marks that no organization is current, the same state
                                // the join handler checks with <= 0.
                                OrgPool.getInstance().setCurrentOrgID(-1L);
                            }
                            OrgPool.getInstance().removeOrganization(leftOrgId);
                            // Signs out with the kick-out code, then clears the global initial
                            // flag.
                            IMLibManager.getInstance().onSignOut(ErrorConfig.ErrorMessage.EC_CLIENT_KICK_OUT_ORG.getErrorCode());
                            InitialLogic.unSetGlobalInitial(Owner.getInstance().getId());
                        }else{
                            // Another member leaving keeps their record, marked disbanded and
                            // saved, but removes them from departments and groups.
                            Member curMember = MemberPool.getInstance().getMemberByID(user.getId());
                            if(null != curMember){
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
                catch (JSONException e)
                {
                    Logger.logException(e);
                }
            }
        };

        MsgProcessThreadPool.submit(job);
    }
}
