/*
 * Reads a group's announcement, update time and ownership through GroupManager, using the group id
 * set on the presenter, and sends an edited text. updateGroupAnnouncement shows processing first,
 * reports success or an error code, and hides processing in onFinish. After onDestroy the callback
 * still runs but reaches no view.
 */
package com.elteVia.ui.contact;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;

/**
 * The announcement of one group: the text and update time held on the device, whether the user
 * owns the group (only the owner edits it), and saving a new text.
 */
public class AnnouncementDetailPresenter {

    public interface IViewListener {
        void showProcessing();

        void hideProcessing();

        void showErrorCode(int code);

        void updateAnnouncementDone();
    }

    private IViewListener viewListener;
    /**
     * Empty until setGroupID is called. Every getter passes this id to GroupManager, so set it
     * first.
     */
    private String groupID = "";

    public AnnouncementDetailPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID == null ? "" : groupID;
    }

    public String getAnnouncement() {
        return GroupManager.getGroupAnnouncement(groupID);
    }

    /** Seconds. */
    public long getAnnouncementUpdateTime() {
        return GroupManager.getGroupAnnouncementUpdateTime(groupID);
    }

    public boolean isCreator() {
        return GroupManager.isOwner(groupID);
    }

    /**
     * The text is sent as given, with no ownership check here. Callers use isCreator to decide
     * whether to offer editing.
     */
    public void updateGroupAnnouncement(String announcement) {
        if (viewListener != null) {
            viewListener.showProcessing();
        }
        GroupManager.updateGroupAnnouncement(groupID, announcement, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                if (viewListener != null) {
                    viewListener.updateAnnouncementDone();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorCode(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideProcessing();
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
