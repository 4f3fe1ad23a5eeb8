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
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient. A group made with createGroup is kept on this device, owned by the
 * signed-in user; the reading calls (joined groups, one group, its members, its announcement)
 * answer from the device's groups, and a device group's name and announcement change here;
 * every other server call fails.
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

    /**
     * Does nothing here. The SDK loads the groups kept in its local database into memory, but here
     * the map only ever holds groups made by createGroup.
     */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** The device's groups, by ID, one page (pageIndex from 0) at a time. */
    public List<EMGroup> getJoinedGroupsFromServer(int pageIndex, int pageSize) throws HyphenateException {
        List<EMGroup> all = new ArrayList<>(groups.values());
        Collections.sort(all, (a, b) -> a.getGroupId().compareTo(b.getGroupId()));
        int from = Math.max(0, pageIndex) * Math.max(1, pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, pageSize))));
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw noServer();
        }
        return group;
    }

    /**
     * fetchMembers is ignored, because a device group already carries all its members.
     */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        return getGroupFromServer(groupId);
    }

    /** All members of a device group in one page (no further cursor). */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        // cursor and pageSize are ignored, and the empty cursor ends paging at once, where the SDK
        // returns one page per call.
        return new EMCursorResult<>(getGroupFromServer(groupId).getMembers(), "");
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return getGroupFromServer(groupId).getAnnouncement();
    }

    /** A device group's announcement changes on this device. */
    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        getGroupFromServer(groupId).announcement = announcement == null ? "" : announcement;
    }

    public EMGroup updateGroupExtension(String groupId, String extension) throws HyphenateException {
        throw noServer();
    }

    /** A device group is renamed on this device. */
    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        getGroupFromServer(groupId).groupName = changedGroupName == null ? "" : changedGroupName;
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        throw noServer();
    }

    /** Makes the group on this device, owned by the signed-in user, with the members given. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        EMGroup group = new EMGroup("local-" + System.nanoTime());
        group.groupName = groupName == null ? "" : groupName;
        group.description = desc == null ? "" : desc;
        group.owner = EMClient.getInstance().getCurrentUser();
        if (allMembers != null) {
            Collections.addAll(group.members, allMembers);
        }
        groups.put(group.groupId, group);
        return group;
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        callback.onError(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }

    public void asyncDestroyGroup(String groupId, EMCallBack callback) {
        callback.onError(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }
}
