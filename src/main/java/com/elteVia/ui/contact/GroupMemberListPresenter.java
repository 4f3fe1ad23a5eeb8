package com.elteVia.ui.contact;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The members of one group, read from the server (owner and admins included, each once), and
 * adding members; the owner also sees the add button.
 */
public class GroupMemberListPresenter {

    public interface IViewListener {
        void updateContactList(List<String> memberIDs);

        void updateTitle(int count);

        void showAddMemberBtn();

        void showLoadingComplete();

        void showErrorLayout();

        void showErrorTip(int errorCode);

        void showProcessingDialog();

        void hideDialog();
    }

    private IViewListener viewListener;
    private String groupID = "";
    private final Set<String> contactIDs = new LinkedHashSet<>();

    public GroupMemberListPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID == null ? "" : groupID;
    }

    /** The members read last. */
    public Set<String> getContactIDs() {
        return new LinkedHashSet<>(contactIDs);
    }

    public void refresh() {
        if (viewListener != null && GroupManager.isOwner(groupID)) {
            viewListener.showAddMemberBtn();
        }
        GroupManager.getGroupMembers(groupID, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                contactIDs.clear();
                if (data instanceof List) {
                    for (Object id : (List<?>) data) {
                        if (id != null) {
                            contactIDs.add(id.toString());
                        }
                    }
                }
                if (viewListener != null) {
                    viewListener.updateContactList(new ArrayList<>(contactIDs));
                    viewListener.updateTitle(contactIDs.size());
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorLayout();
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.showLoadingComplete();
                }
            }
        });
    }

    public void addGroupMembers(List<String> addContactIDs) {
        if (viewListener != null) {
            viewListener.showProcessingDialog();
        }
        GroupManager.addGroupMembers(groupID, addContactIDs, new ArrayList<>(contactIDs), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                refresh();
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorTip(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideDialog();
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
