/*
 * Drives a chat screen's title, its input state and its group announcement pop-up. refresh decides
 * the input layout from Contact's send-permission check and, for groups, from the forbidden flag
 * and ownership. checkAnnouncement fetches the announcement and compares its update time with a
 * value stored per group in preferences. The presenter registers for events when constructed and
 * reacts to reconnection and announcement updates, so onDestroy must be called to unregister it.
 */
package com.elteVia.ui.chat;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.eventbus.common.EventHxConnected;
import com.elteVia.eventbus.group.EventGroupAnnouncementUpdate;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;
import com.elteVia.model.common.Contact;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;

/**
 * The state of a chat screen for one conversation (key from Contact): its title, whether the
 * user may write (not to system accounts; in a forbidden group only its owner), and a group
 * announcement newer than the last one shown, which is shown once.
 */
public class ChatPresenter {

    public interface IViewListener {
        void updateTitleBar();

        void showPermissionView(boolean isPermissionDeny);

        void showBottomInputLayout(boolean isShow);

        void showForbiddenTip(boolean isShow);

        void showAnnouncementDialog(String content);
    }

    private IViewListener viewListener;
    private String cvsKey = "";

    public ChatPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        EventDelegate.register(this);
    }

    public void setCvsKey(String cvsKey) {
        this.cvsKey = cvsKey == null ? "" : cvsKey;
    }

    private boolean isGroup() {
        return Contact.getTypeFromKey(cvsKey) == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal();
    }

    public void refresh() {
        if (viewListener == null) {
            return;
        }
        viewListener.updateTitleBar();
        // When sending is denied, the group checks are skipped, so the input layout and the
        // forbidden tip keep whatever state they had before.
        boolean deny = Contact.isSendPermissionDeny(cvsKey);
        viewListener.showPermissionView(deny);
        if (!deny && isGroup()) {
            String groupId = Contact.getIDFromKey(cvsKey);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            boolean forbidden = GroupManager.getGroupForbidden(group);
            // Not forbidden gives input shown and no tip. Forbidden with the owner gives input
            // shown and no tip. Forbidden with anyone else gives the tip shown and the input
            // hidden.
            boolean canWrite = !forbidden || GroupManager.isOwner(group);
            viewListener.showForbiddenTip(forbidden && !canWrite);
            viewListener.showBottomInputLayout(canWrite);
        }
    }

    /** Shows the group's announcement if it is newer than the last one shown here. */
    public void checkAnnouncement() {
        if (!isGroup()) {
            return;
        }
        final String groupId = Contact.getIDFromKey(cvsKey);
        GroupManager.fetchGroupAnnouncement(groupId, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                // Any answer that is not a string is treated as empty JSON text, which yields no
                // update time.
                String json = data instanceof String ? (String) data : "";
                String announcement = GroupManager.getGroupAnnouncementByJSON(json);
                long updateTime = 0;
                try {
                    updateTime = new org.json.JSONObject(json).optLong("update_time", 0);
                } catch (Exception e) {
                    // no time: shown only if it was never shown
                }
                String key = "announcement_" + groupId;
                // The stored value defaults to -1, so an announcement with no readable time (0)
                // still shows the first time and never again. For example, with 500 stored, an
                // update time of 500 is skipped, while 600 shows the dialog and stores 600. The
                // time is stored even when the view is already gone.
                if (CommonUtil.isValid(announcement) && updateTime > PrefConfig.getLong(key, -1L)) {
                    PrefConfig.setLong(key, updateTime);
                    if (viewListener != null) {
                        viewListener.showAnnouncementDialog(announcement);
                    }
                }
            }
        });
    }

    public void onEvent(EventGroupAnnouncementUpdate event) {
        // Only an update for this screen's own group triggers a check.
        if (isGroup() && Contact.getIDFromKey(cvsKey).equals(event.getGroupId())) {
            checkAnnouncement();
        }
    }

    public void onEvent(EventHxConnected event) {
        refresh();
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
        viewListener = null;
    }
}
