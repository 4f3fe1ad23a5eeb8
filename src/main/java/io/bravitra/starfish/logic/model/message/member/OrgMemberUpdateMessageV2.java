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

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch profile update; positionEmptyUIDs holds the ids whose "position" was sent but is empty, to
 * blank them after the merge.
 */
public class OrgMemberUpdateMessageV2 extends Message {
    private long userOrgID;
    private ArrayList<Member> members;
    private HashSet<Long> positionEmptyUIDs;

    public long getUserOrgID() {
        return userOrgID;
    }

    public void setUserOrgID(long userOrgID) {
        this.userOrgID = userOrgID;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * The list is created lazily, so members stays null when the payload has no members.
     */
    public void addMember(Member member) {
        if(null==members)
        {
            members=new ArrayList<Member>();
        }
        this.members.add(member);
    }

    public OrgMemberUpdateMessageV2(JSONObject jsonPayLoad){
        updatePayLoad(jsonPayLoad);
    }

    @Override public Object updatePayLoad(JSONObject jsonPayLoad){
        try{
            if(null != jsonPayLoad) {
                jsonPayLoad = (JSONObject) super.updatePayLoad(jsonPayLoad);
                if (!jsonPayLoad.isNull("org_id"))
                {//团队ID
                    setUserOrgID(jsonPayLoad.getLong("org_id"));
                } else
                {
                    setUserOrgID(getScopeOrgId());
                }

                if (!jsonPayLoad.isNull("members"))
                {
                    JSONArray joMembers = jsonPayLoad.getJSONArray("members");
                    // A bad entry throws and stops parsing, keeping the members added so far,
                    // which process() still applies.
                    for(int i=0;i<joMembers.length();i++){
                        JSONObject joMember = joMembers.getJSONObject(i);
                        Member member = Member.getMemberFromJson(joMember, getUserOrgID());
                        addMember(member);
                        if (!joMember.isNull("position")
                            && !CommonUtil.isValid(member.getPosition())) {
                            // The set is created lazily, so it is null unless some position was
                            // cleared, and process() checks for that.
                            if(null==positionEmptyUIDs){
                                positionEmptyUIDs=new HashSet<Long>();
                            }
                            positionEmptyUIDs.add(member.getId());
                        }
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

        // Gated on the scope org at submit time, as in the single-member form.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
        {
            Job job = new Job() {
                @Override
                protected void run() {
                    if(CommonUtil.isValid(members)){
                        for(Member member:members){
                            // Update Member Pool

                            Member oldMember = MemberPool.getInstance().getMemberByID(member.getId());
                            if(null != oldMember){
                                oldMember.updateFromMember(member);
                                if(null!=positionEmptyUIDs&&positionEmptyUIDs.contains(member.getId())){
                                    oldMember.setPosition("");
                                }
                                oldMember.saveToDB();
                            }else{
                                MemberPool.getInstance().updateMember(member);
                            }

                            // Send Local Event
                            EventDelegate.sendEventMsg(new EventContactInfoChange(member.getContactKey()));
                        }
                    }
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }

}
