package io.bravitra.starfish.logic.model.message.group;

import android.content.Context;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * payload 格式：{"group":{...群组信息...},"users":[新加入的成员id],"op_user_id":...}
 */

public class GroupMemberJoinMessage extends ConversationMessage {
    private transient JSONObject payloadJson = null;
    /**
     * Stays null when "users" is missing or null. Parsing stops at the first bad entry, and ids
     * read before it are kept.
     */
    private List<Long> joinMemberIds = null;

    // 显示在会话窗口的最大成员数
    private static final int MAX_DISPLAY_MEMBER_COUNT = 20;
    /**
     * An empty string means not yet built. Once non-empty it is reused.
     */
    private String conversationContent = "";

    public GroupMemberJoinMessage(JSONObject jsonPayLoad)
    {
        updatePayLoad(jsonPayLoad);
    }

    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad)  {
        try{
            payloadJson = (JSONObject)super.updatePayLoad(jsonPayLoad);
            if (!payloadJson.isNull("users")) {
                JSONArray usersJson = payloadJson.getJSONArray("users");
                joinMemberIds = new ArrayList<Long>();
                for (int i = 0; i < usersJson.length(); ++i) {
                    long userID = usersJson.getLong(i);
                    joinMemberIds.add(userID);
                }
            }
        }
        catch (JSONException e) {
            Logger.logException(e);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            Logger.logException(e);
        }
        return jsonPayLoad;
    }

    @Override
    public String getContentForConversation() {
        // 只处理一次
        if (CommonUtil.isValid(conversationContent)) {
            return conversationContent;
        }
        // With no joined members this returns the empty string and builds nothing.
        if (!CommonUtil.isValid(joinMemberIds)) {
            return conversationContent;
        }
        List<Long> displayMemberList = buildDisplayMemberList();
        String joinMembersName = getJoinMembersName(displayMemberList);
        // If no joined member is found in the pool, nothing is cached, so a later call tries
        // again.
        if (!CommonUtil.isValid(joinMembersName)) {
            return conversationContent;
        }
        // The list never holds more than 20 entries. So TIP_2 is used when 20 are shown, which
        // includes exactly 20 joiners.
        if (displayMemberList.size() < MAX_DISPLAY_MEMBER_COUNT) {
            conversationContent = String.format(IMLibManager.getContext().getString(
                    R.string.IM_CHAT_GROUP_MEMBER_JOIN_TIP_1), joinMembersName);
        } else {
            conversationContent = String.format(IMLibManager.getContext().getString(
                    R.string.IM_CHAT_GROUP_MEMBER_JOIN_TIP_2), joinMembersName);
        }
        return conversationContent;
    }

    /**
     * The list keeps at most MAX_DISPLAY_MEMBER_COUNT ids. The current user always comes first if
     * they joined.
     */
    private List<Long> buildDisplayMemberList() {
        List<Long> memberList;
        // For example, 25 joiners give the first 20.
        if (joinMemberIds.size() > MAX_DISPLAY_MEMBER_COUNT) {
            memberList = new ArrayList<>();
            for (int i = 0; i < MAX_DISPLAY_MEMBER_COUNT; i ++) {
                memberList.add(joinMemberIds.get(i));
            }
        } else {
            memberList = new ArrayList<>(joinMemberIds);
        }
        // 如果有当前用户，把用户移动到第一个
        long ownerID = Owner.getInstance().getId();
        if (memberList.contains(ownerID)) {
            int index = memberList.indexOf(ownerID);
            memberList.remove(index);
            memberList.add(0, ownerID);
        } else if (joinMemberIds.contains(ownerID)){
            // 说明当前用户在剩余的成员中，去掉最后一个，把当前用户放到第一个
            memberList.remove(memberList.size() - 1);
            memberList.add(0, ownerID);
        }

        return memberList;
    }

    private String getJoinMembersName(List<Long> memberList) {
        StringBuilder stringBuilder = new StringBuilder();

        // Members missing from the pool are skipped. The names are joined with commas.
        for (long memberId: memberList) {
            Member member = MemberPool.getInstance().getMemberByID(memberId);
            if (member != null)
                stringBuilder.append(member.getName()).append(",");
        }

        // This removes the trailing comma.
        if (stringBuilder.length() > 0){
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }

        return stringBuilder.toString();
    }

    @Override
    public void process(Context context) {
        // The base processing runs before the org check, so it happens even for other orgs.
        super.process(context);
        if(getScopeOrgId() != OrgPool.getInstance().getCurrentOrgID()){
            return;
        }
        Job job = new Job() {
            @Override
            protected void run() {
                try {
                    JSONObject groupJson = payloadJson.getJSONObject("group");
                    if (groupJson != null) {
                        Long groupId = groupJson.getLong("id");
                        DiscussionGroup curGroup = new DiscussionGroup(groupId);
                        curGroup.setOrgId(getScopeOrgId());
                        // The avatar-update flag is cleared before the JSON is applied, so the
                        // payload can still set it.
                        curGroup.setAvatarUpdate(false);
                        curGroup.updateFromJson(groupJson);
                        GroupPool.getInstance().addGroup(curGroup);
                        if (CommonUtil.isValid(joinMemberIds)) {
                            List<Member> groupMembers = GroupPool.getInstance().getGroupMember(curGroup.getId());
                            // Joiners are merged only when the member list is already cached and
                            // non-empty. Otherwise it is left to load in full later.
                            if(CommonUtil.isValid(groupMembers)) {
                                GroupPool.getInstance().addMembers(curGroup.getId(), joinMemberIds);
                            }
                            // If the current user joined, the group is put back as active and not
                            // left, and stored again.
                            if (joinMemberIds.contains(Owner.getInstance().getId())) {
                                curGroup.setIsDisbanded(false);
                                curGroup.setIsLeft(false);
                                GroupPool.getInstance().addGroup(curGroup);
                            }
                        }
                        // The event is sent whether or not there are joiners.
                        EventDelegate.sendEventMsg(new EventGroupUpdate(groupId));
                    }
                }
                catch (JSONException e){
                    Logger.logException(e);
                }
            }
        };
        MsgProcessThreadPool.submit(job);
    }
}
