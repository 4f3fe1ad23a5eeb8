package io.bravitra.starfish.ui.select.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter for a group's member list; fetches member IDs, puts the creator first and shows the
 * add-member button only to the creator.
 */
public class GroupMemberListPresenter {

    private long groupID;
    private List<Long> contactList = new ArrayList<Long>();
    private Set<Long> contactIDs = new HashSet<Long>();

    private GroupMemberListPresenter.IViewListener viewListener;

    public GroupMemberListPresenter(IViewListener value) {
        viewListener = value;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    /**
     * The member fetch is asynchronous, so the title and button below are set before the list
     * arrives; the title uses the cached group's member count, not the fetched list size.
     */
    public void refresh() {
        getContactList();

        if (viewListener != null) {
            DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);
            if (group == null) {
                return;
            }
            viewListener.updateTitle(group.getMemberCount());

            // Only the group's creator may add members; for everyone else the add button is never
            // shown.
            if (group.getCreatorId() == Owner.getInstance().getId()) {
                viewListener.showAddMemberBtn();
            }
        }
    }

    private void getContactList() {
        if (CommonUtil.isValid(groupID)) {
            // fetch all members as a single page
            GroupManager.fetchGroupMemberList(OrgPool.getInstance().getCurrentOrgID(),
                    groupID,
                    1,
                    21474836,
                    new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            loadContactSuccess(strJsonData);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            loadContactFailed(errorCode);
                        }

                        @Override
                        public void onFinish() {
                            loadContactComplete();
                        }
                    });
        }
    }

    /**
     * Searches the group's cached members by name and shows the matches as the list; an empty
     * text matches every member.
     */
    public void search(String searchText) {
        if (CommonUtil.isValid(groupID)) {
            GroupManager.searchGroupMemberList(OrgPool.getInstance().getCurrentOrgID(),
                    groupID,
                    searchText,
                    1,
                    21474836,
                    new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            loadContactSuccess(strJsonData);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            loadContactFailed(errorCode);
                        }

                        @Override
                        public void onFinish() {
                            loadContactComplete();
                        }
                    });
        }
    }

    /**
     * The response body is read as comma-separated member IDs, e.g. "7,3,7,9" gives [7, 3, 9]; the
     * set drops repeats while the list keeps first-seen order.
     */
    private void loadContactSuccess(String strJsonData) {
        if (contactList == null) {
            contactList = new ArrayList<Long>();
        }

        if (contactIDs == null) {
            contactIDs = new HashSet<Long>();
        }

        // Each success replaces the whole list, since the fetch requests every member as one page.
        contactList.clear();
        contactIDs.clear();

        String[] idStrings = strJsonData.split(",");

        for (String idString : idStrings) {
            if (CommonUtil.isValid(idString)) {
                // Any non-empty piece that is not a number throws NumberFormatException here.
                long id = Long.parseLong(idString);

                if (!contactIDs.contains(id)) {
                    contactIDs.add(id);
                    contactList.add(id);
                }
            }
        }

        DiscussionGroup group = GroupPool.getInstance().getGroupById(groupID);

        if (group != null) {
            // Boxed so that contains and remove match by value; with a primitive long, remove(int)
            // would be chosen and take the value as an index.
            Long createID = group.getCreatorId();

            // The creator is moved to index 0, e.g. [5, 9, 2] with creator 9 becomes [9, 5, 2]; if
            // the creator is absent the order is unchanged.
            if (contactList.contains(createID)) {
                contactList.remove(createID);
                contactList.add(0, createID);
            }
        }

        if (viewListener != null) {
            viewListener.updateContactList(contactList);
        }
    }

    private void loadContactFailed(int errorCode) {
        if (viewListener != null) {
            String errorStr = "";
            ErrorConfig.ErrorMessage errorMessage = ErrorConfig.getErrorMessage(errorCode);

            if (errorMessage != null) {
                errorStr = errorMessage.getErrorString();
            }

            viewListener.showErrorLayout(errorStr);
        }
    }

    private void loadContactComplete() {
        if (viewListener != null) {
            viewListener.showLoadingComplete();
        }
    }

    public void addGroupMembers(List<String> selectContactKeys) {
        if (CommonUtil.isValid(selectContactKeys)) {
            if (viewListener != null) {
                viewListener.showProcessingDialog();
            }

            GroupManager.addGroupMembers(OrgPool.getInstance().getCurrentOrgID(),
                    groupID,
                    selectContactKeys,
                    new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            // On success the members are fetched again so the list and title show
                            // the additions.
                            if (viewListener != null) {
                                refresh();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (viewListener != null) {
                                viewListener.hideDialog();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (viewListener != null) {
                                viewListener.showErrorTip(errorCode);
                            }
                        }
                    });
        }
    }

    public interface IViewListener {
        void updateContactList(List<Long> contactList);

        void updateTitle(int memberCount);

        void showAddMemberBtn();

        void showErrorLayout(String errorStr);

        void showLoadingComplete();

        void showProcessingDialog();

        void hideDialog();

        void showErrorTip(int errorCode);
    }
}
