package com.elteVia.manager.server;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.exceptions.HyphenateException;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.JSONUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.elteVia.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.manager.StudyGroupManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.message.AnnouncementMessage;
import com.elteVia.model.message.GroupForbiddenMessage;
import com.elteVia.model.message.GroupMemberAddMessage;
import com.elteVia.model.pool.UserPool;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for group operations. Each asynchronous method reports through
 * AsyncCallback: onSuccess or onFailure, then onFinish. The callback is optional everywhere. Most
 * work runs on DataThreadPool, so callbacks arrive on that thread unless noted.
 */
public class GroupManager {
    private static final String TAG = "GroupManager";

    public static void syncGroupFromServer(final int page, final int pageSize, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    // The page and page size are passed to the SDK unchanged, and the raw group
                    // list is handed to onSuccess.
                    List<EMGroup> groupList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer(page, pageSize);
                    if (callback != null) {
                        callback.onSuccess(groupList);
                        callback.onFinish();
                    }
                } catch (HyphenateException e) {
                    Logger.v(TAG, "syncGroupFromServer failed:" + e.getErrorCode() + "," + e.getMessage());
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    public static void getGroupInfo(String groupID, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    // The second argument is false. On success the callback receives null, not the
                    // group.
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupID, false);
                    Logger.v(TAG, "getGroupInfo success: groupID:" + group.getGroupId());

                    // A group whose id reads "null", in any letter case, counts as invalid. It is
                    // reported as error 600 through the same failure path as SDK errors.
                    if (CommonUtil.isValid(group) && !group.getGroupId().equalsIgnoreCase("null")) {
                        if (callback != null) {
                            callback.onSuccess(null);
                            callback.onFinish();
                        }
                        return;
                    } else {
                        throw new HyphenateException(600, "group id invalid");
                    }
                } catch (HyphenateException e) {
                    Logger.v(TAG, "getGroupInfo failed:" + e.getErrorCode() + "," + e.getMessage());
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    public static void getGroupMembers(String groupID, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupID);
                    EMCursorResult result = null;

                    List<String> membersAll = new ArrayList<>();
                    // The first page is requested with an empty cursor. Later pages use the cursor
                    // returned by the previous page.
                    String cursor = "";

                    do {
                        if (result != null) {
                            cursor = result.getCursor();
                        }
                        result = EMClient.getInstance().groupManager().fetchGroupMembers(groupID, cursor, 1000);

                        Logger.v(TAG, "fetchGroupMembers result.size:" + result.getData().size());
                        membersAll.addAll((Collection<String>) result.getData());
                    } while (CommonUtil.isValid(result.getCursor()) && result.getData().size() == 1000);

                    if (group != null) {
                        // The owner and admins are appended after the paged members. The result is
                        // a list, so any id that also came back in a page appears twice.
                        membersAll.add(group.getOwner());

                        if (CommonUtil.isValid(group.getAdminList())) {
                            membersAll.addAll(group.getAdminList());
                        }
                    }

                    if (callback != null) {
                        callback.onSuccess(membersAll);
                        callback.onFinish();
                    }
                } catch (Exception e) {
                    Logger.logException(e);

                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    public static void updateGroupName(String groupID, String groupName, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    EMClient.getInstance().groupManager().changeGroupName(groupID, groupName);

                    if (callback != null) {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                } catch (HyphenateException e) {
                    Logger.logException(e);

                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    /**
     * 添加成员（单聊，创建群）
     *
     * @param groupID      群id
     * @param addContacts  要添加的用户集合
     * @param existUserIDs 已在群中的用户id
     */
    public static void addGroupMembers(String groupID, List<String> addContacts, List<String> existUserIDs, final AsyncCallback callback) {
        // Both sets are filled inside the job and then read by addMember, including its retry.
        // They live outside the job so the nested callbacks share the same instances.
        Set<String> departmentIDs = new HashSet<>();
        Set<String> userIDs = new HashSet<>();

        DataThreadPool.submit(new Job() {
            private void addMember(boolean checkUsers) {
                // Users already in the group are dropped before batching. Because userIDs is a
                // set, duplicate keys and department users overlapping direct picks are sent once.
                if (CommonUtil.isValid(userIDs) && CommonUtil.isValid(existUserIDs)) {
                    userIDs.removeAll(existUserIDs);
                }

                //分批调用添加
                if (CommonUtil.isValid(userIDs)) {
                    try {
                        // add at most 99 members per call
                        Iterator<String> iterator = userIDs.iterator();
                        List<String> members = new ArrayList<>();
                        while (iterator.hasNext()) {
                            members.add(iterator.next());

                            // Flushes once a batch reaches 99 members. For example, 250 users go
                            // out as 99, 99, then 52 in the tail call below.
                            if (members.size() > 98) {
                                addGroupMemberSync(groupID, members);
                                members.clear();
                            }
                        }

                        if (members.size() > 0) {
                            addGroupMemberSync(groupID, members);
                            members.clear();
                        }

                        // Success is reported before the member-added notice is built and sent. An
                        // exception while sending lands in the catch after onSuccess and onFinish
                        // have already fired.
                        if (callback != null) {
                            callback.onSuccess(null);
                            callback.onFinish();
                        }

                        //send group message
                        GroupMemberAddMessage groupMessage = new GroupMemberAddMessage();
                        for (String userId : userIDs) {
                            User user = UserPool.getInstance().getUserById(userId);
                            // Users missing from UserPool are shown by their id instead of a name.
                            groupMessage.addUsers(userId, user != null ? user.getName() : userId);
                        }

                        EMMessage message = groupMessage.createMsg(groupID, EMMessage.ChatType.GroupChat);
                        MessageManager.onMessageSend(message);
                        EMClient.getInstance().chatManager().sendMessage(message);
                    } catch (Exception e) {
                        // Error 600 on the first attempt triggers UserManager.checkUsers on the
                        // users' UUIDs, then one retry with checkUsers false. A second 600 falls
                        // through to the else branch, so this never loops. The retry covers the
                        // whole set again, including batches that already went through.
                        if (checkUsers && e instanceof HyphenateException && ((HyphenateException) e).getErrorCode() == 600) {
                            Set<String> uuids = new HashSet<>();
                            for (String item : userIDs) {
                                uuids.add(Contact.getUUID(item));
                            }

                            UserManager.checkUsers(uuids, new AsyncCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    addMember(false);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    if (callback != null) {
                                        callback.onFailure(errorCode);
                                        callback.onFinish();
                                    }
                                }
                            });
                        } else {
                            Logger.logException(e);

                            if (callback != null) {
                                callback.onFailure(ErrorConfig.getErrorCode(e));
                                callback.onFinish();
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                }
            }

            @Override
            protected void run() {
                //从联系人中选出对应的部门和用户
                for (String item : addContacts) {
                    // Keys of type 3 are departments and type 1 are users. Any other type is
                    // ignored.
                    if (Contact.getTypeFromKey(item) == 3) {
                        departmentIDs.add(Contact.getIDFromKey(item));
                    } else if (Contact.getTypeFromKey(item) == 1) {
                        userIDs.add(Contact.getIDFromKey(item));
                    }
                }

                if (CommonUtil.isValid(departmentIDs)) {
                    DepartmentManager.fetchDepartmentUsers(departmentIDs, new AsyncCallback() {
                        @Override
                        public void onSuccess(Object userKeys) {
                            if (CommonUtil.isValid(userKeys)) {
                                userIDs.addAll((Set<String>) userKeys);
                            }

                            addMember(true);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            // On department fetch failure onFinish is called here; on success
                            // addMember calls it.
                            if (callback != null) {
                                callback.onFailure(errorCode);
                                callback.onFinish();
                            }
                        }
                    });
                } else {
                    addMember(true);
                }
            }
        });
    }

    /**
     * Throws on any failure so that callers can batch and catch in one place. Study groups go
     * through a REST PUT carrying the current owner's product type and org id, with members
     * converted to UUIDs. Other groups use the SDK call.
     */
    private static void addGroupMemberSync(String groupId, List<String> members) throws HyphenateException, JSONException, IOException {
        if (StudyGroupManager.isStudyGroup(groupId)) {
            String url = NetConfig.getAddGroupMember(groupId);

            JSONObject jsonObject = new JSONObject();
            JSONArray memberIds = new JSONArray();
            jsonObject.put("productType", Contact.getProductType(Owner.getInstance().getId()));
            jsonObject.put("orgId", Contact.getOrgID(Owner.getInstance().getId()));

            for (String item : members) {
                memberIds.put(Contact.getUUID(item));
            }
            jsonObject.put("memberIds", memberIds);

            Map<String, String> params = new HashMap<>();
            // The same map is copied into the request headers, so the Source value and token
            // travel as HTTP headers.
            params.put("Source", "511");
            params.put("Token", Owner.getInstance().getToken());

            Map<String, String> header = new HashMap<>();
            header.putAll(params);

            Logger.v(TAG, "[Method][begin]: PUT | " + url);

            Response response = OkHttpUtils.put()
                    .url(url)
                    .requestBody(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString()))
                    .headers(header)
                    .build()
                    .execute();

            Logger.v(TAG, "[Method][end]:  PUT | address: " + url);

            // A non-2xx response becomes an IOException with an empty message. ErrorConfig maps it
            // like any other exception.
            if (!response.isSuccessful()) {
                throw new IOException("");
            }
        } else {
            EMClient.getInstance().groupManager().addUsersToGroup(groupId, members.toArray(new String[]{}));
        }
    }

    /**
     * 删除成员
     */
    public static void deleteGroupMembers(String groupID, List<String> ids, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            // EMAError is filled in by the call rather than thrown. A non-zero errCode becomes a
            // HyphenateException, so it reaches the same catch as other failures.
            private void handleError(EMAError error) throws HyphenateException {
                if (error.errCode() != 0) {
                    throw new HyphenateException(error);
                }
            }

            @Override
            protected void run() {
                // Ids are sent as given, without de-duplication. An empty or invalid list skips
                // the SDK entirely and reports success with "" rather than null.
                if (CommonUtil.isValid(ids)) {
                    try {
                        EMGroupManager groupManager = EMClient.getInstance().groupManager();
                        // Reads EMGroupManager's private "emaObject" field to reach
                        // EMAGroupManager, which reports errors through an EMAError instead of
                        // throwing. If the field is missing, getDeclaredField throws
                        // NoSuchFieldException, and the catch below turns that into onFailure.
                        Field fEmaObject = groupManager.getClass().getDeclaredField("emaObject");
                        if (fEmaObject == null) {
                            throw new Exception("field is null");
                        }

                        fEmaObject.setAccessible(true);
                        EMAGroupManager emaGroupManager = (EMAGroupManager) fEmaObject.get(groupManager);
                        if (emaGroupManager == null) {
                            throw new Exception("emaGroupManager is null");
                        }

                        List<String> members = new ArrayList<>();
                        for (String id : ids) {
                            members.add(id);

                            // Removes in batches of 98. For example, 250 ids go out as 98, 98,
                            // then 54 after the loop. The same error object is reused across
                            // remove and fetch, and each step is checked before the next runs.
                            if (members.size() >= 98) {
                                EMAError error = new EMAError();
                                emaGroupManager.removeGroupMembers(groupID, members, error);
                                handleError(error);

                                // After each removal batch, the group specification is fetched
                                // again with the flag set to true.
                                emaGroupManager.fetchGroupSpecification(groupID, error, true);
                                handleError(error);

                                members.clear();;
                            }
                        }

                        if (members.size() > 0) {
                            EMAError error = new EMAError();
                            emaGroupManager.removeGroupMembers(groupID, members, error);
                            handleError(error);

                            emaGroupManager.fetchGroupSpecification(groupID, error, true);
                            handleError(error);

                            members.clear();;
                        }

                        if (callback != null) {
                            callback.onSuccess(null);
                            callback.onFinish();
                        }
                    } catch (Exception e) {
                        Logger.logException(e);

                        if (callback != null) {
                            callback.onFailure(ErrorConfig.getErrorCode(e));
                            callback.onFinish();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess("");
                        callback.onFinish();
                    }
                }
            }
        });
    }

    public static void createGroupByKeys(Set<String> contactKeys, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                Set<String> departmentIDs = new HashSet<>();
                final Set<String> userIDs = new HashSet<>();

                for (String item : contactKeys) {
                    if (Contact.getTypeFromKey(item) == 3) {
                        departmentIDs.add(Contact.getIDFromKey(item));
                    } else if (Contact.getTypeFromKey(item) == 1) {
                        userIDs.add(Contact.getIDFromKey(item));
                    }
                }

                // If the keys hold neither departments nor users, no group is created and the
                // callback is not invoked.
                if (CommonUtil.isValid(departmentIDs)) {
                    DepartmentManager.fetchDepartmentUsers(departmentIDs, new AsyncCallback() {
                        @Override
                        public void onSuccess(Object userKeys) {
                            if (CommonUtil.isValid(userKeys)) {
                                userIDs.addAll((Set<String>) userKeys);
                            }
                            GroupManager.createGroup(userIDs, true, callback);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            // Unlike the success path, this failure path calls onFinish itself,
                            // since no onFinish override is supplied.
                            if (callback != null) {
                                callback.onFailure(errorCode);
                                callback.onFinish();
                            }
                        }
                    });
                } else if (CommonUtil.isValid(userIDs)) {
                    GroupManager.createGroup(userIDs, true, callback);
                }
            }
        });
    }

    private static void createGroup(final Set<String> userIDs, final boolean checkUsers, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    EMGroupOptions option = new EMGroupOptions();
                    // The default cap is 999. Larger invite sets get their size plus 999; for
                    // example, 1500 users give a limit of 2499. The size is taken before the
                    // current user is removed below.
                    option.maxUsers = 999;

                    // raise the member limit for large groups
                    if (userIDs.size() > 999) {
                        option.maxUsers = userIDs.size() + 999;
                    }
                    option.inviteNeedConfirm = false;
                    option.extField = "";
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;

                    StringBuilder groupName = new StringBuilder();

                    for (String userId : userIDs) {
                        User user = UserPool.getInstance().getUserById(userId);

                        if (user != null) {
                            if (groupName.length() == 0) {
                                groupName.append(user.getName());
                            } else {
                                groupName.append(",").append(user.getName());
                            }
                        }

                        // Names are joined with commas until the text passes 30 characters, then
                        // "..." is appended. For example, a name that brings the length to 34 ends
                        // at 37. Users not in UserPool add nothing. The set's iteration order
                        // decides which names appear. The current user is still in the set here,
                        // so their name can be included.
                        if (groupName.length() > 30) {
                            groupName.append("...");
                            break;
                        }
                    }

                    // the current user is not invited; a single other user means a one-to-one chat
                    userIDs.remove(Owner.getInstance().getId());

                    // With exactly one other user, onSuccess receives that user's contact key
                    // instead of a group id, so callers must tell the two apart. With no other
                    // users, a group is still created for the current user alone.
                    if (userIDs.size() == 1) {
                        if (callback != null) {
                            callback.onSuccess(Contact.getUserKey(userIDs.iterator().next()));
                            callback.onFinish();
                        }
                        return;
                    }

                    //create group
                    EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName.toString(), "", userIDs.toArray(new String[]{}), "", option);
                    if (callback != null) {
                        callback.onSuccess(group.getGroupId());
                        callback.onFinish();
                    }
                } catch (Exception e) {
                    // The retry reuses userIDs with the current user already removed and
                    // checkUsers false, so there is at most one retry.
                    if (checkUsers && e instanceof HyphenateException && ((HyphenateException) e).getErrorCode() == 600) {
                        Set<String> uuids = new HashSet<>();
                        for (String item : userIDs) {
                            uuids.add(Contact.getUUID(item));
                        }

                        UserManager.checkUsers(uuids, new AsyncCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                GroupManager.createGroup(userIDs, false, callback);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (callback != null) {
                                    callback.onFailure(errorCode);
                                    callback.onFinish();
                                }
                            }
                        });
                    } else {
                        Logger.logException(e);

                        if (callback != null) {
                            callback.onFailure(ErrorConfig.getErrorCode(e));
                            callback.onFinish();
                        }
                    }
                }
            }
        });
    }

    public static void deleteGroup(String groupId, final AsyncCallback callback) {
        // This runs through the SDK's own async call rather than DataThreadPool. SDK error codes
        // are mapped with getErrorCodeFromHxErrCode, and progress events are ignored.
        EMClient.getInstance().groupManager().asyncDestroyGroup(groupId, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int code, String error) {
                Logger.v(TAG, "delete group error, code:" + code + ", error:" + error);
                if (callback != null) {
                    callback.onFailure(ErrorConfig.getErrorCodeFromHxErrCode(code));
                    callback.onFinish();
                }
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    public static void exitGroup(String groupId, final AsyncCallback callback) {
        // Same callback handling as deleteGroup, with SDK codes mapped the same way.
        EMClient.getInstance().groupManager().asyncLeaveGroup(groupId, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int code, String error) {
                Logger.v(TAG, "exitGroup group error, code:" + code + ", error:" + error);
                if (callback != null) {
                    callback.onFailure(ErrorConfig.getErrorCodeFromHxErrCode(code));
                    callback.onFinish();
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Reads the locally held group only. The announcement is stored as JSON with the keys
     * "announcement" and "update_time", as written by updateGroupAnnouncement. A missing group,
     * empty text or unparsable JSON yields "".
     */
    public static String getGroupAnnouncement(String groupId) {
        String announcement = "";
        try {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            if (group != null) {
                String groupAnnouncement = group.getAnnouncement();
                if (CommonUtil.isValid(groupAnnouncement)) {
                    announcement = JSONUtil.getString(new JSONObject(groupAnnouncement), "announcement");
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return announcement;
    }

    /**
     * Same parsing as getGroupAnnouncement, applied to raw announcement JSON the caller already
     * holds.
     */
    public static String getGroupAnnouncementByJSON(String groupAnnouncement) {
        String announcement = "";
        try {
            if (CommonUtil.isValid(groupAnnouncement)) {
                announcement = JSONUtil.getString(new JSONObject(groupAnnouncement), "announcement");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return announcement;
    }

    /**
     * Returns the update time in seconds, or 0 when the group is not held locally or the stored
     * text is empty or unparsable.
     */
    public static long getGroupAnnouncementUpdateTime(String groupId) {
        long updateTime = 0;
        try {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            if (group != null) {
                String groupAnnouncement = group.getAnnouncement();
                if (CommonUtil.isValid(groupAnnouncement)) {
                    updateTime = JSONUtil.getLong(new JSONObject(groupAnnouncement), "update_time");
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return updateTime;
    }

    public static void fetchGroupAnnouncement(String groupID, final AsyncCallback callback) {
        DataThreadPool.submit(new Job() {
            @Override
            protected void run() {
                try {
                    // Returns the raw stored announcement text from the server, unparsed JSON
                    // included.
                    String announcement = EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupID);
                    if (callback != null) {
                        callback.onSuccess(announcement);
                        callback.onFinish();
                    }
                } catch (HyphenateException e) {
                    Logger.logException(e);

                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    public static void updateGroupAnnouncement(String groupID, final String announcement, final AsyncCallback callback) {
        // Submitted to UIThreadPool rather than DataThreadPool. A group that is not held locally
        // fails with EC_CLIENT_UNKNOWN without contacting the server.
        UIThreadPool.submit(new Job() {
            @Override
            protected void run() {
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupID);

                if (emGroup == null) {
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                        callback.onFinish();
                    }
                    return;
                }

                try {
                    // Seconds, not milliseconds. For example, 12345678 ms is stored as 12345.
                    long updateTime = System.currentTimeMillis() / 1000;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("announcement", announcement);
                    jsonObject.put("update_time", updateTime);
                    EMClient.getInstance().groupManager().updateGroupAnnouncement(groupID, jsonObject.toString());
                    // An empty announcement is still written to the group, but no announcement
                    // message is sent.
                    if (CommonUtil.isValid(announcement)) {
                        EMMessage emMessage = new AnnouncementMessage()
                                .setAnnouncement(announcement)
                                .setUpdateTime(updateTime)
                                .createMsg(groupID, EMMessage.ChatType.GroupChat);
                        MessageManager.onMessageSend(emMessage);
                        EMClient.getInstance().chatManager().sendMessage(emMessage);
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                } catch (Exception e) {
                    Logger.logException(e);

                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    /**
     * Returns false for a null group, an empty extension, unparsable extension JSON or a missing
     * "forbidden" key.
     */
    public static boolean getGroupForbidden(EMGroup group) {
        boolean forbidden = false;
        if (group != null) {
            try {
                String groupDescription = group.getExtension();
                if (CommonUtil.isValid(groupDescription)) {
                    forbidden = JSONUtil.getBoolean(new JSONObject(groupDescription), "forbidden");
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return forbidden;
    }

    public static void changeGroupForbiddenStatus(String groupID, final boolean forbidden, final AsyncCallback callback) {
        UIThreadPool.submit(new Job() {
            @Override
            protected void run() {
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupID);

                if (emGroup == null) {
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode());
                        callback.onFinish();
                    }
                    return;
                }

                try {
                    String currentExtension = emGroup.getExtension();
                    JSONObject jsonObject;
                    if (CommonUtil.isValid(currentExtension)) {
                        // Existing extension keys are kept and only "forbidden" is overwritten. An
                        // extension that is not valid JSON throws here and is reported as a
                        // failure.
                        jsonObject = new JSONObject(currentExtension);
                    } else {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put("forbidden", forbidden);
                    EMClient.getInstance().groupManager().updateGroupExtension(groupID, jsonObject.toString());
                    // The returned group is not used.
                    EMClient.getInstance().groupManager().getGroupFromServer(groupID);
                    EMMessage emMessage = new GroupForbiddenMessage()
                            .setForbidden(forbidden)
                            .setGroupID(groupID)
                            .createMsg(groupID, EMMessage.ChatType.GroupChat);
                    MessageManager.onMessageSend(emMessage);
                    EMClient.getInstance().chatManager().sendMessage(emMessage);
                    if (callback != null) {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onFailure(ErrorConfig.getErrorCode(e));
                        callback.onFinish();
                    }
                }
            }
        });
    }

    /**
     * Returns false for an empty id or a group not held locally.
     */
    public static boolean isOwner(String groupId) {
        if (CommonUtil.isValid(groupId)) {
            return isOwner(EMClient.getInstance().groupManager().getGroup(groupId));
        }

        return false;
    }

    public static boolean isOwner(EMGroup group) {
        if (group != null) {
            String ownerUserId = group.getOwner();
            // An empty or null owner never matches. Otherwise the owner is compared with the SDK's
            // current user, case-sensitively.
            if (ownerUserId != null && !ownerUserId.isEmpty()) {
                String userId = EMClient.getInstance().getCurrentUser();
                return ownerUserId.equals(userId);
            } else {
                return false;
            }
        }

        return false;
    }
}
