package io.bravitra.starfish.logic.model.message.member;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventOrgMemberUpdate;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push that someone joined an organization: the organization is always pooled, but the
 * member and user only when that organization is the current one.
 */
public class OrgMemberJoinMessage extends Message {

    private final String TAG = OrgMemberJoinMessage.class.getSimpleName();
    private transient JSONObject payloadJson = null;

    public OrgMemberJoinMessage(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(final JSONObject jsonPayLoad) {
        try {
            // On a parse error the failure is only logged and payloadJson keeps its previous
            // value, null for a fresh instance, so process() later fails on it.
            this.payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public void process(final Context context)
    {
        Job job = new Job() {
            @Override
            protected void run()
            {
                try
                {
                    // getJSONObject throws JSONException when "org" is missing, which ends the job
                    // before anything is pooled or any event is sent.
                    Organization newOrganization = Organization.getOrganizationFromJson(payloadJson.getJSONObject("org"));
                    if (null == newOrganization)
                    {
                        Logger.e(TAG, "null == newOrganization");
                        return;
                    }

                    // The organization is pooled before the current-org checks below, so it is
                    // listed even when its members are not stored.
                    OrgPool.getInstance().addOrganization(newOrganization);

                    // getJSONObject throws rather than returning null, so a missing "user" goes to
                    // the catch and this null check never skips.
                    JSONObject jsonUser = payloadJson.getJSONObject("user");
                    if (null != jsonUser) {
                        final Member member = Member.getMemberFromJson(jsonUser, newOrganization.getId());
                        member.setIsDisbanded(false);
                        // A current org id of zero or below means none is chosen yet; when the
                        // owner joins, the new organization becomes current.
                        if(member.getId()==Owner.getInstance().getId()&&OrgPool.getInstance().getCurrentOrgID()<=0){
                            OrgPool.getInstance().setCurrentOrgID(newOrganization.getId());
                        }
                        // Members and users are only pooled for the current organization, so a
                        // join elsewhere only adds the organization.
                        if(newOrganization.getId()==OrgPool.getInstance().getCurrentOrgID()){
                            MemberPool.getInstance().addMember(member);
                            User user = User.getUserFromJson(jsonUser);
                            UserPool.getInstance().addUser(user);
                        }
                    }
                    // Send Event
                    EventDelegate.sendEventMsg(new EventOrgMemberUpdate(newOrganization.getId()));
                }
                catch (JSONException e)
                {
                    Logger.logException(e);
                }
            }
        };
        // Runs on the message thread pool, so process() returns before any pool is changed.
        MsgProcessThreadPool.submit(job);
    }
}
