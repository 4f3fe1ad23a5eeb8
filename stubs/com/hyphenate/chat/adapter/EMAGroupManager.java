package com.hyphenate.chat.adapter;

import java.util.List;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMAGroupManager {
    /** No server: the group cannot be read, the error says so. */
    public Object fetchGroupSpecification(String groupId, EMAError error, boolean fetchMembers) {
        error.setErrCode(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
        return null;
    }

    /** No server: every removal reports SERVER_NOT_REACHABLE through the error. */
    public void removeGroupMembers(String groupId, List<String> members, EMAError error) {
        error.setErrCode(EMAError.SERVER_NOT_REACHABLE, "no Hyphenate server");
    }
}
