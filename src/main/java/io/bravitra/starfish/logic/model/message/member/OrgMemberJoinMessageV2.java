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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch form of the join push, where "users" is an array that is applied entry by entry with the
 * same rules.
 */
public class OrgMemberJoinMessageV2 extends Message {

    private final String TAG = OrgMemberJoinMessageV2.class.getSimpleName();
    private transient JSONObject payloadJson = null;

    public OrgMemberJoinMessageV2(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override public Object updatePayLoad(final JSONObject jsonPayLoad)
    {
        try {
            // A parse error is only logged, leaving payloadJson as it was, null on a new instance.
            payloadJson = (JSONObject) super.updatePayLoad(jsonPayLoad);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override public void process(final Context context)
    {
        Job job = new Job() {
            @Override protected void run()
            {
                try
                {
                    Organization newOrganization = Organization.getOrganizationFromJson(payloadJson.getJSONObject("org"));
                    if (null == newOrganization)
                    {
                        Logger.e(TAG, "null == newOrganization");
                        return;
                    }
                    // Pooled first, so the organization exists even if a later user entry throws.
                    OrgPool.getInstance().addOrganization(newOrganization);

                    // getJSONArray throws on a missing key, so this null check never skips; an
                    // empty array adds no members but the event still fires.
                    JSONArray usersJson = payloadJson.getJSONArray("users");
                    if (null != usersJson) {

                        for(int i=0;i<usersJson.length();i++){
                            JSONObject userJson =  usersJson.getJSONObject(i);
                            final Member member = Member.getMemberFromJson(userJson, newOrganization.getId());
                            member.setIsDisbanded(false);
                            // Once the owner's entry makes this org current, later entries in the
                            // same array pass the check below, while earlier ones have already
                            // been skipped.
                            if(member.getId()==Owner.getInstance().getId()&&OrgPool.getInstance().getCurrentOrgID()<=0){
                                OrgPool.getInstance().setCurrentOrgID(newOrganization.getId());
                            }
                            if(newOrganization.getId()==OrgPool.getInstance().getCurrentOrgID()){
                                MemberPool.getInstance().addMember(member);
                                User user = User.getUserFromJson(userJson);
                                UserPool.getInstance().addUser(user);
                            }
                        }
                    }
                    // Send Event
                    EventDelegate.sendEventMsg(new EventOrgMemberUpdate(newOrganization.getId()));
                }
                catch (JSONException e)
                {
                    // One bad entry aborts the rest of the array and the update event, while
                    // entries already handled stay pooled.
                    Logger.logException(e);
                }
            }
        };
        MsgProcessThreadPool.submit(job);
    }
}
