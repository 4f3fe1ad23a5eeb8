package io.bravitra.starfish.logic.manager.server;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for discussion-group operations. Each one reports through the optional
 * AsyncCallback and updates GroupPool only after the server answers with success.
 */
@NBSInstrumented
public class GroupManager {
    private static final String TAG = GroupManager.class.getSimpleName();

    private static final String JSON_KEY_GROUP_NAME  = "name";
    private static final String JSON_KEY_GROUP_INTRO = "intro";

    /**
     * Creates a group from contact keys on the DataThreadPool. If orgID or the key list is not
     * valid, it only calls onFinish, so callers see neither onSuccess nor onFailure.
     */
    public static void addGroup(final long orgID, final String groupName, final String groupIntroduction,
        final List<String> contactKeyList, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID) || !CommonUtil.isValid(contactKeyList)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                // Contact keys are resolved to member IDs inside the job, off the caller's thread.
                // The same set is sent to the server and later stored in GroupPool.
                Set<Long> memberIDs = DataStore.getMemberIDsFromKeyList(contactKeyList);

                try {
                    String newGroupName = groupName;
                    if (!CommonUtil.isValid(newGroupName)) {
                        // No name given: build a short one from the owner's and members' names
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(Owner.getInstance().getName());
                        // The loop stops adding names once the buffer passes 12 characters, or
                        // when it reaches the owner's own ID.
                        for (Iterator<Long> memberIDIterator = memberIDs.iterator(); memberIDIterator.hasNext()
                            && buffer.length() <= 12; ) {

                            long memberID = (memberIDIterator.next()).longValue();
                            if (Owner.getInstance().getId() == memberID) {
                                break;
                            }
                            buffer.append(",")
                                  .append(MemberPool.getInstance()
                                      .getMemberByID(memberID)
                                      .getName());
                        }
                        StringBuffer buffer2;
                        // Worked example: owner "Ann" with members "Bob", "Carl" and "Dave" gives
                        // "Ann,Bob,Carl,Dave" (17 characters). It is cut to "Ann,Bob,Carl" and
                        // "..." is added, giving "Ann,Bob,Carl...".
                        if (buffer.length() > 12) {
                            buffer2 = new StringBuffer(buffer.substring(0, 12));
                            // If the cut ends on a separator, that comma is dropped too, so the
                            // name never ends in ",...".
                            if (buffer2.lastIndexOf(",") == buffer2.length() - 1) {
                                buffer2 = new StringBuffer(buffer2.substring(0, 11));
                            }
                            buffer2.append("...");
                        } else {
                            buffer2 = new StringBuffer(buffer.toString());
                        }
                        newGroupName = buffer2.toString();
                    }
                    // The name sent to the server is held to at most 30 characters.
                    if (newGroupName.length() > 30) {
                        newGroupName = groupName.substring(0, 30);
                    }

                    JSONArray jsonArray = new JSONArray();
                    for (Long id : memberIDs) {
                        jsonArray.put(id);
                    }
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put(JSON_KEY_GROUP_NAME, newGroupName);
                    jsonObject.put(JSON_KEY_GROUP_INTRO, groupIntroduction);
                    jsonObject.put("members", jsonArray);

                    String strUrl = NetConfig.getCreateGroupUrl(orgID);
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            DiscussionGroup newGroup = DiscussionGroup.getGroupFromStr(strJsonData, orgID);
                            // If the response cannot be parsed into a group, neither the pool nor
                            // the caller's onSuccess is touched; the caller still gets onFinish.
                            if (newGroup != null) {
                                // A new group is explicitly marked as not disbanded before the
                                // pool stores it.
                                newGroup.setIsDisbanded(false);
                                GroupPool.getInstance().addGroup(newGroup);
                                GroupPool.getInstance()
                                    .addMembers(newGroup.getId(), new ArrayList<Long>(memberIDs));
                                // Listeners are notified only after the group and its members are
                                // in GroupPool, so they read the new state.
                                EventDelegate.sendEventMsg(new EventGroupUpdate(newGroup.getId()));

                                if (callback != null) {
                                    // The caller receives the new group's ID as a decimal string,
                                    // not the raw server response.
                                    callback.onSuccess(Long.toString(newGroup.getId()));
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (callback != null) {
                                callback.onFailure(errorCode);
                            }
                        }
                    };
                    // The instanceof test always holds here, so the body is always produced by
                    // NBSJSONObjectInstrumentation.toString; the plain toString branch is never
                    // taken.
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                        !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                            : NBSJSONObjectInstrumentation.toString(jsonObject), asyncHandler);

                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        };
        job.setName("addGroup");
        DataThreadPool.submit(job);
    }

    /**
     * Leaves a group by deleting the owner as a member. If the group is not in GroupPool, it
     * returns without invoking the callback at all.
     */
    public static void exitFromGroup(final long orgID, final long groupID, final AsyncCallback callBack) {
        if (!CommonUtil.isValid(orgID)) {
            if (callBack != null) {
                callBack.onFinish();
            }
            return;
        }

        final long ownerId = Owner.getInstance().getId();

        DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
        if (group == null) {
            return;
        }

        deleteGroupMember(orgID, group.getId(), ownerId, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                // The group is looked up again here because the pool entry may have been replaced
                // while the request was in flight.
                DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                group.setIsLeft(true);
                // saveToDBNow persists the left state immediately, before the local member list is
                // cleared.
                group.saveToDBNow();
                GroupPool.getInstance().deleteGroupAllMembers(groupID);

                if (callBack != null) {
                    callBack.onSuccess(strJsonData);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (callBack != null) {
                    callBack.onFailure(errorCode);
                }
            }
        });
    }

    /**
     * Removes one member on the server and then locally. Removing the owner also marks the group
     * as left and clears all of its local members.
     */
    public static void deleteGroupMember(final long orgID, final long groupID, final long memberId,
        final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        String strUrl = NetConfig.getGroupDeleteMemberUrl(orgID, groupID, memberId);
        AsyncCallback asyncHandler = new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);

                GroupPool.getInstance().deleteMember(groupID, memberId);
                if (memberId == Owner.getInstance().getId()) {
                    group.setIsLeft(true);
                    group.saveToDB();
                    GroupPool.getInstance().deleteGroupAllMembers(groupID);
                }
                if (callback != null) {
                    callback.onSuccess(strJsonData);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }
        };
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_DELETE, strUrl, asyncHandler);

        RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * Same as deleteGroupMember, but for several members. The IDs are joined with commas into one
     * request.
     */
    public static void deleteGroupMembers(final long orgID, final long groupID, final List<Long> memberIds,
        final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        String strUrl = NetConfig.getGroupDeleteMemberUrl(orgID, groupID, StringUtils.join(memberIds, ","));
        AsyncCallback asyncHandler = new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);

                GroupPool.getInstance().deleteMember(groupID, memberIds);
                // The loop stops at the first match. The left-group handling runs at most once,
                // even if the owner's ID appears more than once.
                for (long memberId : memberIds) {
                    if (memberId == Owner.getInstance().getId()) {
                        group.setIsLeft(true);
                        group.saveToDB();
                        GroupPool.getInstance().deleteGroupAllMembers(groupID);
                        break;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(strJsonData);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }
        };
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_DELETE, strUrl, asyncHandler);

        RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * Disbands a group. The local record is rebuilt from the response and flagged as disbanded.
     */
    public static void deleteGroup(final long orgID, final long groupID, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        String strUrl = NetConfig.getDeleteGroupUrl(orgID, groupID);
        // The body sent is the serialization of an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        try {
            AsyncCallback asyncHandler = new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // A fresh DiscussionGroup is filled from the response and added to the pool.
                    // The pooled instance is then read back, so the save below acts on whatever
                    // the pool holds.
                    DiscussionGroup newGroup = new DiscussionGroup(groupID);
                    newGroup.setOrgId(orgID);
                    newGroup.updateFromStr(strJsonData);
                    newGroup.setIsDisbanded(true);
                    GroupPool.getInstance().addGroup(newGroup);

                    DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                    group.saveToDBNow();

                    Conversation conversation = ConversationPool.getInstance().getConversationByKey(group.getContactKey());
                    if (conversation != null) {
                        // The conversation timestamp is set to the current epoch second so the
                        // disbanded group's conversation is reordered.
                        conversation.setLastUpdatedAt((int) (System.currentTimeMillis() / 1000));
                        ConversationPool.getInstance().updateConversation(conversation);
                    }

                    if (callback != null) {
                        callback.onSuccess(strJsonData);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }
            };
            RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_DELETE, strUrl,
                !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                    : NBSJSONObjectInstrumentation.toString(jsonObject), asyncHandler);

            RESTClient.getInstance().sendRequest(requestBody);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    /**
     * Fetches full group details unless the cached group is already marked full.
     */
    public static void getGroupInfo(final long orgID, final long groupID, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID) || !CommonUtil.isValid(groupID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                if (group != null && group.getIsFull()) {
                    if (callback != null) {
                        // On a cache hit, onSuccess receives an empty string, not group JSON.
                        // Callers must then read the group from GroupPool.
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                    return;
                }
                String strUrl = NetConfig.getGetGroupInfoUrl(orgID, groupID);
                AsyncCallback asyncHandler = new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {

                        Logger.v(TAG, "group content:" + strJsonData);
                        DiscussionGroup group = DiscussionGroup.getGroupFromStr(strJsonData, orgID);
                        // Marking the group full lets later calls skip the network.
                        group.setIsFull(true);
                        GroupPool.getInstance().updateGroup(group);
                        if (callback != null) {
                            callback.onSuccess(strJsonData);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {

                        // If the server reports that the group does not exist, the local copy is
                        // marked disbanded. The failure is still passed on to the caller.
                        if (errorCode == ErrorConfig.ErrorMessage.EC_NO_SUCH_GROUP.getErrorCode()) {
                            DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                            if (group != null) {
                                group.setIsDisbanded(true);
                                GroupPool.getInstance().updateGroup(group);
                            }
                        }

                        if (callback != null) {
                            callback.onFailure(errorCode);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                };
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);

                RESTClient.getInstance().sendRequest(requestBody);

            }
        };
        job.setName("getGroupInfo");
        DataThreadPool.submit(job);
    }

    /**
     * Returns a comma-separated page of group IDs. Cached groups are used when any exist;
     * otherwise the list is fetched from the server.
     */
    public static void fetchGroupList(final long orgID, final int page, final int count,
        final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                ArrayList<DiscussionGroup> groupList = GroupPool.getInstance().getGroupList();
                if (CommonUtil.isValid(groupList)) {
                    // Pages start at 1. For example, page 2 with count 20 covers indexes 20 to 39.
                    // Page 0 or less gives a negative start, which is clamped to 0. The end stays
                    // at or below 0, so the result is empty.
                    int startIndex = (page - 1) * count;
                    int endIndex = page * count;
                    if (startIndex < 0) {
                        startIndex = 0;
                    }

                    StringBuilder result = new StringBuilder("");
                    for (int i = startIndex; i < endIndex && i < groupList.size(); i++) {
                        if (result.toString().equalsIgnoreCase("")) {
                            result.append(groupList.get(i).getId());
                        } else {
                            result.append(",").append(groupList.get(i).getId());
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(result.toString());
                        // On the cached path the pagination is applied. On the server path below,
                        // all IDs are returned, unpaged.
                        callback.onFinish();
                    }
                    return;
                }

                String strUrl = NetConfig.getGetMemberGroupsUrl(orgID, Owner.getInstance().getId());
                AsyncCallback asyncHandler = new AsyncCallback() {
                    @Override
                    public void onSuccess(String strData) {
                        try {
                            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(strData);
                            int arrayLen = jsonArray.length();
                            StringBuilder result = new StringBuilder("");

                            List<DiscussionGroup> groupList = new ArrayList<DiscussionGroup>();
                            JSONObject jsonObject;
                            for (int i = 0; i < arrayLen; i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                DiscussionGroup group = DiscussionGroup.getGroupFromJson(jsonObject, orgID);
                                group.setIsDisbanded(false);
                                groupList.add(group);

                            }
                            if (CommonUtil.isValid(groupList)) {
                                DaoSession daoSession = DatabaseManager.getUserOrgSession(orgID);
                                if (daoSession != null) {
                                    // The whole list is written in one transaction, and only when
                                    // a user-org session exists for orgID.
                                    daoSession.getDiscussionGroupDao().insertOrReplaceInTx(groupList);
                                }
                            }

                            // The list is sorted after it is persisted, so only the returned ID
                            // order depends on the sort.
                            Collections.sort(groupList, new SortUtil.OrderFieldComparator());
                            for (DiscussionGroup group : groupList) {
                                if (result.toString().equalsIgnoreCase("")) {
                                    result.append(group.getId());
                                } else {
                                    result.append(",").append(group.getId());
                                }
                            }
                            if (callback != null) {
                                callback.onSuccess(result.toString());
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                            if (callback != null) {
                                callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callback != null) {
                            callback.onFailure(errorCode);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                };
                RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);

                RESTClient.getInstance().sendRequest(requestBody);

            }
        };
        job.setName("fetchGroupList");
        DataThreadPool.submit(job);
    }

    /**
     * Searches local members only. The match is a case-sensitive substring match on the name, and
     * no request is made. An empty match yields onSuccess("").
     */
    public static void searchGroupMemberList(final long orgID, final long groupID, final String searchText,
        final int page, final int count, final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                List<Member> pendingMembers = GroupPool.getInstance().getGroupMember(groupID);
                List<Member> members = new ArrayList<Member>();

                for (Member member : pendingMembers) {
                    if (member.getName().contains(searchText)) {
                        members.add(member);
                    }
                }

                if (CommonUtil.isValid(members)) {
                    int startIndex = (page - 1) * count;
                    int endIndex = page * count;
                    if (startIndex < 0) {
                        startIndex = 0;
                    }

                    StringBuilder builder = new StringBuilder("");
                    for (int i = startIndex; i < endIndex && i < members.size(); i++) {
                        if (builder.toString().equals("")) {
                            builder.append(members.get(i).getId());
                        } else {
                            builder.append(",").append(members.get(i).getId());
                        }
                    }

                    if (callback != null) {
                        callback.onSuccess(builder.toString());
                        callback.onFinish();
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                }
            }
        };
        job.setName("fetchGroupMemberList");
        DataThreadPool.submit(job);
    }

    /**
     * Pages cached members. When none are cached, it fetches the member IDs, which are keyed in
     * the response by the group ID as a string.
     */
    public static void fetchGroupMemberList(final long orgID, final long groupID, final int page, final int count,
        final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                List<Member> members = GroupPool.getInstance().getGroupMember(groupID);

                if (CommonUtil.isValid(members)) {
                    int startIndex = (page - 1) * count;
                    int endIndex = page * count;
                    if (startIndex < 0) {
                        startIndex = 0;
                    }

                    StringBuilder builder = new StringBuilder("");
                    for (int i = startIndex; i < endIndex && i < members.size(); i++) {
                        if (builder.toString().equals("")) {
                            builder.append(members.get(i).getId());
                        } else {
                            builder.append(",").append(members.get(i).getId());
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(builder.toString());
                        callback.onFinish();
                    }
                } else {
                    String strUrl = NetConfig.getGetGroupMembersUrl(orgID, groupID + "");
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            StringBuilder builder = new StringBuilder("");
                            List<User> userList = new ArrayList<User>();
                            List<Long> memberIDs = new ArrayList<Long>();
                            try {
                                JSONObject resultJson = NBSJSONObjectInstrumentation.init(strJsonData);
                                if (!resultJson.isNull(groupID + "")) {

                                    JSONArray idsJson = resultJson.getJSONArray(groupID + "");

                                    boolean isMySelfIn = false;
                                    for (int i = 0; i < idsJson.length(); i++) {
                                        long userID = idsJson.getLong(i);
                                        User user = UserPool.getInstance().getUserById(userID);
                                        // Only users already in UserPool appear in the returned
                                        // IDs, but every ID is still added to the group's members.
                                        if (user != null) {
                                            userList.add(user);
                                        }

                                        memberIDs.add(userID);

                                        if (userID == Owner.getInstance().getId()) {
                                            isMySelfIn = true;
                                        }
                                    }

                                    GroupPool.getInstance().addMembers(groupID, memberIDs);
                                    // If the owner is listed, a group marked as disbanded is
                                    // revived locally.
                                    if (isMySelfIn) {
                                        DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                                        if (group.getIsDisbanded()) {
                                            group.setIsDisbanded(false);
                                            GroupPool.getInstance().addGroup(group);
                                        }
                                    }
                                    Collections.sort(userList, new SortUtil.OrderFieldComparator());
                                    for (User user : userList) {
                                        if (builder.toString().equals("")) {
                                            builder.append(user.getId());
                                        } else {
                                            builder.append(",").append(user.getId());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                            // onSuccess is called even after a parse error, with whatever IDs were
                            // collected, possibly none.
                            if (callback != null) {
                                callback.onSuccess(builder.toString());
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (callback != null) {
                                callback.onFailure(errorCode);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    };
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, strUrl, asyncHandler);

                    RESTClient.getInstance().sendRequest(requestBody);
                }

            }
        };
        job.setName("fetchGroupMemberList");
        DataThreadPool.submit(job);
    }

    /**
     * Adds members resolved from contact keys. The local pool changes only after the server
     * accepts the request.
     */
    public static void addGroupMembers(final long orgID, final long groupID, final List<String> contactKeyList,
        final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        Job job = new Job() {
            @Override
            protected void run() {
                Set<Long> memberIDs = DataStore.getMemberIDsFromKeyList(contactKeyList);
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    for (Long id : memberIDs) {
                        jsonArray.put(id);
                    }
                    jsonObject.put("members", jsonArray);

                    String strUrl = NetConfig.getGroupAddMemberUrl(orgID, groupID);
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            GroupPool.getInstance().addMembers(groupID, new ArrayList<Long>(memberIDs));
                            if (callback != null) {
                                callback.onSuccess(strJsonData);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (callback != null) {
                                callback.onFailure(errorCode);
                            }
                        }
                    };
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                        !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                            : NBSJSONObjectInstrumentation.toString(jsonObject), asyncHandler);

                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e) {
                    Logger.logException(e);
                }

            }
        };
        job.setName("addGroupMembers");
        DataThreadPool.submit(job);
    }

    /**
     * Empty or null names are ignored silently, with no callback. Encoding to UTF-8 and decoding
     * back yields an equal string.
     */
    public static void updateGroupName(long orgID, long groupID, String groupName, AsyncCallback callback) {
        try {
            if (groupName == null || groupName.isEmpty()) {
                return;
            }
            byte[] convertBytes = groupName.getBytes("UTF-8");
            String newGroupName = new String(convertBytes, "UTF-8");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_KEY_GROUP_NAME, newGroupName);
            updateGroupInfo(orgID, groupID, jsonObject, callback);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * A null intro is ignored with no callback. An empty intro is still sent.
     */
    public static void updateGroupIntro(long orgID, long groupID, String intro, AsyncCallback callback) {
        try {
            if (intro == null) {
                return;
            }
            byte[] convertBytes = intro.getBytes("UTF-8");
            String newIntro = new String(convertBytes, "UTF-8");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_KEY_GROUP_INTRO, newIntro);
            updateGroupInfo(orgID, groupID, jsonObject, callback);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Sends the given JSON fields and replaces the pooled group with one rebuilt from the
     * response.
     */
    public static void updateGroupInfo(final long orgID, final long groupID, JSONObject jsonObj,
        final AsyncCallback callback) {
        if (!CommonUtil.isValid(orgID)) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        String strUrl = NetConfig.getUpdateGroupUrl(orgID, groupID);
        AsyncCallback asyncHandler = new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                // An empty response skips the pool update and the caller's onSuccess. onFinish is
                // still delivered.
                if (strJsonData != null && !strJsonData.isEmpty()) {
                    DiscussionGroup group = new DiscussionGroup(groupID);
                    group.setOrgId(orgID);
                    group.updateFromStr(strJsonData);
                    GroupPool.getInstance().addGroup(group);
                    if (callback != null) {
                        callback.onSuccess(strJsonData);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }
        };
        RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_PATCH, strUrl,
            !(jsonObj instanceof JSONObject) ? jsonObj.toString()
                : NBSJSONObjectInstrumentation.toString(jsonObj), asyncHandler);

        RESTClient.getInstance().sendRequest(requestBody);
    }

    /**
     * Posts the group's message_forbidden flag (1 or 0) as a one-element array. The local flag
     * changes only after success.
     */
    public static void changeGroupForbiddenStatus(final long orgId, final long groupID,
        final boolean isForbidden, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                // groupID is checked inside the job, so an invalid ID still costs a thread-pool
                // hop before onFinish.
                if (!CommonUtil.isValid(groupID)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }
                String strUrl = NetConfig.getUpdateGroupAttributeUrl(orgId);

                try {
                    JSONArray msgJson = new JSONArray();
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("peer_id", groupID);
                    contentJson.put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal());
                    int forbiddenValue = isForbidden ? 1 : 0;
                    contentJson.put("message_forbidden", forbiddenValue);

                    msgJson.put(contentJson);
                    Logger.d(TAG,
                        "changeForbiddenStatus, json:"
                            + (!(msgJson instanceof JSONArray) ? msgJson.toString(4)
                                : NBSJSONArrayInstrumentation.toString(msgJson, 4)));
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                            if (group != null) {
                                group.setIsMessageForbidden(isForbidden);
                                GroupPool.getInstance().updateGroup(group);
                            }
                            if (callback != null) {
                                callback.onSuccess(strJsonData);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (callback != null) {
                                callback.onFailure(errorCode);
                            }
                        }
                    };
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                        !(msgJson instanceof JSONArray) ? msgJson.toString()
                            : NBSJSONArrayInstrumentation.toString(msgJson), asyncHandler);

                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        };
        DataThreadPool.submit(job);

    }

    /**
     * Sets the announcement on the server. On success, the local copy also gets the current epoch
     * second as its updated time.
     */
    public static void updateGroupAnnouncement(final long orgId, final long groupID,
        final String announcement, final AsyncCallback callback) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (!CommonUtil.isValid(groupID)) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    return;
                }
                String strUrl = NetConfig.getUpdateGroupAttributeUrl(orgId);
                try {
                    JSONArray msgJson = new JSONArray();
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("peer_id", groupID);
                    contentJson.put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal());
                    contentJson.put("announcement", announcement);
                    msgJson.put(contentJson);
                    Logger.d(TAG,
                        "announcement, json:"
                            + (!(msgJson instanceof JSONArray) ? msgJson.toString(4)
                                : NBSJSONArrayInstrumentation.toString(msgJson, 4)));
                    AsyncCallback asyncHandler = new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
                            if (group != null) {
                                int updateTime = (int) (System.currentTimeMillis() / 1000);
                                group.setUpdatedAt(updateTime);
                                group.setAnnouncement(announcement);
                                GroupPool.getInstance().updateGroup(group);
                            }

                            if (callback != null) {
                                callback.onSuccess(strJsonData);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (callback != null) {
                                callback.onFailure(errorCode);
                            }
                        }
                    };
                    RequestBody requestBody = new RequestBody(RequestBody.REST_REQUEST_MODE_POST, strUrl,
                        !(msgJson instanceof JSONArray) ? msgJson.toString()
                            : NBSJSONArrayInstrumentation.toString(msgJson), asyncHandler);
                    RESTClient.getInstance().sendRequest(requestBody);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        };
        DataThreadPool.submit(job);
    }
}
