package io.bravitra.starfish.logic.model.message.member;

import android.content.Context;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventContactInfoChange;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-member profile update; the parsed member is applied to the pool only when the message
 * scope is the current org.
 */
public class OrgMemberUpdateMessage extends Message {
    private long userOrgID;
    private Member member;
    private boolean isPositionEmpty = false;


    public long getUserOrgID() {
        return userOrgID;
    }

    public void setUserOrgID(long userOrgID) {
        this.userOrgID = userOrgID;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }


    public OrgMemberUpdateMessage(JSONObject jsonPayLoad){
        updatePayLoad(jsonPayLoad);
    }

    @Override public Object updatePayLoad(JSONObject jsonPayLoad){
        try{
            if(jsonPayLoad!=null) {
                jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);
                // Without "org_id" the organization comes from the message scope, and the member
                // is parsed against whichever id wins.
                if (!jsonPayLoad.isNull("org_id")) {//团队ID
                    setUserOrgID(jsonPayLoad.getLong("org_id"));
                } else {
                    setUserOrgID(getScopeOrgId());
                }

                if (!jsonPayLoad.isNull("member")) {
                    JSONObject joMember = jsonPayLoad.getJSONObject("member");
                    Member member = Member.getMemberFromJson(joMember, getUserOrgID());
                    setMember(member);
                    // A present "position" that is not valid after parsing means it was cleared,
                    // so the merge below has to blank it explicitly.
                    if (!joMember.isNull("position")
                            && !CommonUtil.isValid(member.getPosition())) {
                        isPositionEmpty = true;
                    } else {
                        isPositionEmpty = false;
                    }
                }
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }

        return jsonPayLoad;
    }

    @Override
    public void process(final Context context){

        // The check uses the scope org, not userOrgID, and is done before submitting the job, so
        // no job is queued for other orgs.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {

            Job job = new Job() {
                @Override
                protected void run() {
                    // Update Member Pool
                    MemberPool.getInstance().addMember(OrgMemberUpdateMessage.this.member);
                    Member oldMember = MemberPool.getInstance().getMemberByID(OrgMemberUpdateMessage.this.member.getId());
                    if(null != oldMember){
                        oldMember.updateFromMember(OrgMemberUpdateMessage.this.member);
                        // An empty position is forced after the merge because updateFromMember's
                        // handling of empty values is not relied on here.
                        if(OrgMemberUpdateMessage.this.isPositionEmpty){
                            oldMember.setPosition("");
                        }
                        oldMember.saveToDB();
                    }else{
                        // Taken only when the lookup finds nothing even after the add.
                        MemberPool.getInstance().updateMember(OrgMemberUpdateMessage.this.member);
                    }

                    // Send Local Event
                    EventDelegate.sendEventMsg(new EventContactInfoChange(OrgMemberUpdateMessage.this.member.getContactKey()));
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }

}
