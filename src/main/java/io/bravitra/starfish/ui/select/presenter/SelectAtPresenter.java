package io.bravitra.starfish.ui.select.presenter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellFailed;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter for choosing a member of a group or department to mention; keeps a paged full list and
 * a separate paged search list.
 */
public class SelectAtPresenter {

    private String contactKey;
    private long contactID;
    private int contactType;

    private boolean isFirstLoading = true;
    private List<Long> contactList = new ArrayList<Long>();
    private Set<Long> contactIDs = new HashSet<Long>();

    private List<Long> searchList = new ArrayList<Long>();
    private Set<Long> searchIDs = new HashSet<Long>();

    private SelectAtPresenter.IViewListener viewListener;

    private String searchText = "";

    public SelectAtPresenter(IViewListener value) {
        viewListener = value;
        EventDelegate.register(this);
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
    }

    public boolean isFirstLoading() {
        return isFirstLoading;
    }

    public int getContactSize() {
        // Reports the size of whichever list is on screen: the search list while there is search
        // text, otherwise the full list.
        if (CommonUtil.isValid(searchText)) {
            if (CommonUtil.isValid(searchList)) {
                return searchList.size();
            }
        } else {
            if (CommonUtil.isValid(contactList)) {
                return contactList.size();
            }
        }

        return 0;
    }

    /**
     * Resets both lists and the search text so the next load counts as a first load from page 1.
     */
    public void clearData() {
        isFirstLoading = true;
        searchText = "";
        contactList.clear();
        contactIDs.clear();
        searchList.clear();
        searchIDs.clear();
    }

    public void setContactKey(String key) {
        contactKey = key;

        if (CommonUtil.isValid(contactKey)) {
            // key format: "<id>_<type>"
            String[] strings = contactKey.split("_");

            try {
                contactID = Long.parseLong(strings[0]);
                contactType = Integer.parseInt(strings[1]);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * An empty search restores the full list already held, without a new request.
     */
    public void search(String value) {
        searchText = value;

        if (CommonUtil.isValid(value)) {
            // A new search always starts at page 1 with 15 results, which clears the previous
            // results.
            getContactList(1, 15);
        } else {
            if (viewListener != null) {
                viewListener.updateContactList(contactList, true);
            }
        }
    }

    /**
     * Chooses one of four requests by whether a search is active and whether the key is a group or
     * a department; any other type sends nothing.
     */
    public void getContactList(final int page, final int count) {
        if (CommonUtil.isValid(contactKey)) {
            if (CommonUtil.isValid(searchText)) {
                // The type from the key is compared with the enum's ordinal, so the key must hold
                // the ordinal number.
                if (contactType == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
                    GroupManager.searchGroupMemberList(OrgPool.getInstance().getCurrentOrgID(),
                            contactID,
                            searchText,
                            page,
                            count,
                            new AsyncCallback() {
                                @Override
                                public void onSuccess(String strJsonData) {
                                    searchContactSuccess(strJsonData, page);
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
                } else if (contactType == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
                    DepartmentManager.searchDepartmentDetailMemberList(OrgPool.getInstance().getCurrentOrgID(),
                            contactID,
                            searchText,
                            0,
                            page,
                            count,
                            new AsyncCallback() {
                                @Override
                                public void onSuccess(String strJsonData) {
                                    searchContactSuccess(strJsonData, page);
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
            } else {
                if (contactType == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
                    GroupManager.fetchGroupMemberList(OrgPool.getInstance().getCurrentOrgID(),
                            contactID,
                            page,
                            count,
                            new AsyncCallback() {
                                @Override
                                public void onSuccess(String strJsonData) {
                                    loadContactSuccess(strJsonData, page);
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
                } else if (contactType == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
                    DepartmentManager.fetchDepartmentDetailMemberList(OrgPool.getInstance().getCurrentOrgID(),
                            contactID,
                            0,
                            page,
                            count,
                            new AsyncCallback() {
                                @Override
                                public void onSuccess(String strJsonData) {
                                    loadContactSuccess(strJsonData, page);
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
        }
    }

    private void searchContactSuccess(String strJsonData, int page) {
        boolean hasNew = false;
        isFirstLoading = false;

        if (searchList == null) {
            searchList = new ArrayList<Long>();
        }

        if (searchIDs == null) {
            searchIDs = new HashSet<Long>();
        }

        // Page 1 or lower starts the results over; later pages are appended, and IDs already shown
        // are skipped.
        if (page <= 1) {
            searchList.clear();
            searchIDs.clear();
        }

        String[] idStrings = strJsonData.split(",");

        for (String idString : idStrings) {
            if (CommonUtil.isValid(idString)) {
                long id = Long.parseLong(idString);

                if (!searchIDs.contains(id)) {
                    searchIDs.add(id);
                    searchList.add(id);
                    // hasNew is false when a page brings no unseen IDs, so the view can tell the
                    // results have run out.
                    hasNew = true;
                }
            }
        }

        if (viewListener != null) {
            viewListener.updateContactList(searchList, hasNew);
        }
    }

    private void loadContactSuccess(String strJsonData, int page) {
        boolean hasNew = false;
        isFirstLoading = false;

        if (contactList == null) {
            contactList = new ArrayList<Long>();
        }

        if (contactIDs == null) {
            contactIDs = new HashSet<Long>();
        }

        // Same paging rules as search results, but applied to the full member list.
        if (page <= 1) {
            contactList.clear();
            contactIDs.clear();
        }

        String[] idStrings = strJsonData.split(",");

        for (String idString : idStrings) {
            if (CommonUtil.isValid(idString)) {
                long id = Long.parseLong(idString);

                if (!contactIDs.contains(id)) {
                    contactIDs.add(id);
                    contactList.add(id);
                    hasNew = true;
                }
            }
        }

        if (viewListener != null) {
            viewListener.updateContactList(contactList, hasNew);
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

    public void onEvent(EventMaxwellFailed event) {

    }

    public interface IViewListener {
        void updateContactList(List<Long> contactList, boolean hasNew);

        void showErrorLayout(String errorStr);

        void showLoadingComplete();
    }

}
