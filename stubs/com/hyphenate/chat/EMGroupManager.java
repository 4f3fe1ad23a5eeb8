package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: nobody is signed in, the
 * server has no groups, messages are kept locally and never leave. See EMClient.
 */
public class EMGroupManager {

    public enum EMGroupStyle { EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin }

    /** The SDK's native group manager; read by reflection in com.elteVia's GroupManager. */
    private final EMAGroupManager emaObject = new EMAGroupManager();

    /** Groups known on this device. The server side is not reachable: its calls throw. */
    private final Map<String, EMGroup> groups = new Hashtable<>();

    private static HyphenateException noServer() {
        return new HyphenateException(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }

    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public List<EMGroup> getJoinedGroupsFromServer(int pageIndex, int pageSize) throws HyphenateException {
        throw noServer();
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        throw noServer();
    }

    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        throw noServer();
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        throw noServer();
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        throw noServer();
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        throw noServer();
    }

    public EMGroup updateGroupExtension(String groupId, String extension) throws HyphenateException {
        throw noServer();
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        throw noServer();
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        throw noServer();
    }

    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        throw noServer();
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        callback.onError(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }

    public void asyncDestroyGroup(String groupId, EMCallBack callback) {
        callback.onError(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }
}
