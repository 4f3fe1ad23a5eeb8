package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMGroup {
    String groupId;
    String groupName = "";
    String description = "";
    String owner = "";
    String announcement = "";
    String extension = "";
    final List<String> members = new ArrayList<>();
    final List<String> adminList = new ArrayList<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getExtension() {
        return extension;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public List<String> getAdminList() {
        return new ArrayList<>(adminList);
    }

    public int getMemberCount() {
        return members.size();
    }
}
