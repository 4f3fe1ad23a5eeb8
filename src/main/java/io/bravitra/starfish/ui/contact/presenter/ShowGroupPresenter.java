package io.bravitra.starfish.ui.contact.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter for the group list screen.
 */

public class ShowGroupPresenter {
    private static final int PAGE_COUNT = 15;
    public interface IViewListener {
        void showDataLayout(boolean differ, List<Contact> contactList);

        void showNoMore();

        void showEmptyLayout();

        void showErrorLayout();

        void hideLoading();
    }

    private IViewListener viewListener;
    private boolean isFirstLoading = true;
    private List<Contact> contactList = new ArrayList<>();
    private Set<Long> contactIDs = new HashSet<>();

    public ShowGroupPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void clearHistory() {
        if (null == contactList) {
            contactList = new ArrayList<>();
        }
        if (null == contactIDs) {
            contactIDs = new HashSet<>();
        }
        contactList.clear();
        contactIDs.clear();
        isFirstLoading = true;
    }

    public void addMore() {
        // Uses the literal 15, which must stay equal to PAGE_COUNT. For example 30 loaded groups
        // gives page 3.
        int page = contactList.size() / 15 + 1;
        // After the first load, page 1 means the list is empty or shorter than one page, so there
        // is nothing more.
        if (page <= 1 && !isFirstLoading) {
            if (null != viewListener) {
                viewListener.showNoMore();
            }
        } else {
            updateFromServer(page, PAGE_COUNT);
        }
    }

    public void updateFromServer() {
        updateFromServer(1, PAGE_COUNT);
    }

    private void updateFromServer(final int page, final int pageCount) {
        GroupManager.fetchGroupList(OrgPool.getInstance().getCurrentOrgID(), page, pageCount, new AsyncCallback() {
            // Scoped to this one request: true only if this page added a group that was not
            // already listed.
            private boolean hasNew = false;

            @Override
            public void onSuccess(String groupIDs) {
                isFirstLoading = false;
                if (null == contactList) {
                    contactList = new ArrayList<>();
                }
                if (null == contactIDs) {
                    contactIDs = new HashSet<>();
                }
                // Page 1 (a refresh) replaces the whole list instead of appending.
                if (page <= 1) {
                    contactList.clear();
                    contactIDs.clear();
                }
                String[] ids = groupIDs.split(",");
                for (String idString : ids) {
                    if (CommonUtil.isValid(idString)) {
                        // Throws on a non-numeric id; only empty entries are skipped.
                        long id = Long.parseLong(idString);
                        if (!contactIDs.contains(id)) {
                            contactIDs.add(id);
                            contactList.add(GroupPool.getInstance().getGroupById(id));
                            hasNew = true;
                        }
                    }
                }
				// The empty layout is shown only when the total list is empty, not when just this
				// page added nothing.
				if (CommonUtil.isValid(contactList)) {
                    if (null != viewListener) {
                        viewListener.showDataLayout(hasNew, contactList);
                    }
                } else {
                    if (null != viewListener) {
                        viewListener.showEmptyLayout();
                    }
                }
			}

            @Override
            public void onFailure(int errorCode) {
                if (null != viewListener) {
                    viewListener.showErrorLayout();
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideLoading();
                }
            }
        });
    }
}
