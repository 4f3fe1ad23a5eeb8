package io.bravitra.starfish.ui.contact.presenter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter for selecting members from the organization hierarchy.
 */

public class SelectMemberFromOrgHierarchyPresenter {
    private static final String TAG = SelectMemberFromOrgHierarchyPresenter.class.getSimpleName();
    private List<String> selectContactKeys;//keys of the selected contacts
    private long depID;

    private List<Contact> subContacts;
    private Set<String> subKeys;

    private Set<Long> existMemberIDs;//members excluded from the selected count
    /**
     * Scroll position to restore per department id, consumed once when that department's first
     * result arrives.
     */
    private HashMap<Long, Integer> preIndexes;
    private boolean isFirstLoading = true;
    /**
     * Defaults to Integer.MAX_VALUE, so without setPageCount the first request asks for everything
     * and loadMore always computes page 1.
     */
    private int pageCount = Integer.MAX_VALUE;

    public interface IViewListener {
        void updateSelectContacts(List<String> selectKeys);

        void showSelectMemberNum(int num);

        void updateShowContacts(List<Contact> contexts, List<String> selectKeys, Set<Long> existMembers);

        void updateDirectoryName(long departmentId);

        void showErrorLayout(int errorCode);

        void showLoading();

        void hideLoading();

        void updateIndex(int index);

        void updateSelectAll(boolean all);
    }

    private IViewListener viewListener;

    public SelectMemberFromOrgHierarchyPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        subContacts = new ArrayList<>();
        subKeys = new HashSet<>();
        preIndexes = new HashMap<>();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setDepID(long depID) {
        this.depID = depID;
    }

    public long getDepID() {
        return depID;
    }

    public void setExistMemberIDs(String existMembers) {
        if (null == this.existMemberIDs) {
            this.existMemberIDs = new HashSet<>();
        }
        this.existMemberIDs.clear();
        if (CommonUtil.isValid(existMembers)) {
            // Parses a comma-separated id list; null or empty input leaves the set empty.
            this.existMemberIDs.addAll(StringUtils.getLongArrayFromSplit(existMembers, ","));
        }
    }

    public Set<Long> getExistMemberIDs() {
        return CommonUtil.isValid(this.existMemberIDs) ? new HashSet<>(this.existMemberIDs) : new HashSet<Long>();
    }

    public void setSelectContactKeys(String selectContactKeys) {
        if (null == this.selectContactKeys) {
            this.selectContactKeys = new ArrayList<>();
        }
        this.selectContactKeys.clear();
        if (CommonUtil.isValid(selectContactKeys)) {
            this.selectContactKeys.addAll(StringUtils.getStringListFromSplit(selectContactKeys, ","));
        }
    }

    public List<String> getSelectContactKeys() {
        return CommonUtil.isValid(this.selectContactKeys) ? new ArrayList<>(this.selectContactKeys) : new ArrayList<String>();
    }

    public void pushPreIndex(int preIndex) {
        preIndexes.put(depID, preIndex);
    }

    public void changeToDepartment(long depID) {
        setDepID(depID);
        update();
    }

    public void update() {
        if (null != viewListener) {
            viewListener.updateSelectContacts(selectContactKeys);
        }
        // A non-positive id means nothing has been chosen yet, so the root department is used.
        if (depID <= 0) {//first loading
            depID = DepartmentPool.getInstance().getRootDepartmentID();
        }
        if (null != viewListener) {
            viewListener.updateDirectoryName(depID);
        }
        if (depID > 0) {
            if (null == subContacts) {
                subContacts = new ArrayList<>();
            }
            subContacts.clear();
            if (null == subKeys) {
                subKeys = new HashSet<>();
            }
            subKeys.clear();
            // The server fetch starts only when a view listener exists; without one the lists are
            // cleared but never refilled.
            if (null != viewListener) {
                viewListener.updateShowContacts(subContacts, selectContactKeys, existMemberIDs);
                isFirstLoading = true;
                viewListener.showLoading();
                // The list is cleared and shown empty first, then filled when page 1 arrives.
                updateFromServer(1, pageCount);//update UI in AsyncCallback.onSuccess()
            }
        } else {
            Logger.w(TAG, "department id is not correct:" + depID);
        }
    }

    private void updateFromServer(final int page, final int pageCount) {
        DepartmentManager.fetchSubDepartmentItems(OrgPool.getInstance().getCurrentOrgID(), depID, false, page, pageCount, new AsyncCallback() {
            @Override
            public void onSuccess(String subContactKeys) {
                isFirstLoading = false;
                String[] keys = subContactKeys.split(",");
                // Page 1 replaces the list; later pages append, and subKeys drops keys that are
                // already shown.
                if (page == 1) {
                    subContacts.clear();
                    subKeys.clear();
                }
                if (keys.length > 0) {
                    for (String key : keys) {
                        if (CommonUtil.isValid(key) && !subKeys.contains(key)) {
                            subContacts.add(DataStore.getContactByKey(key));
                            subKeys.add(key);
                        }
                    }
                }

                if (null != viewListener) {
                    viewListener.updateShowContacts(subContacts, selectContactKeys, existMemberIDs);
                }
                updateSelectAllSwitch();
                // A stored position is used once and removed; otherwise the list scrolls to the
                // top.
                if (preIndexes.containsKey(depID)) {
                    int preIndex = preIndexes.get(depID);
                    preIndexes.remove(depID);
                    if (null != viewListener) {
                        viewListener.updateIndex(preIndex);
                    }
                } else {
                    if (null != viewListener) {
                        viewListener.updateIndex(0);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (null != viewListener) {
                    viewListener.showErrorLayout(errorCode);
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

    public void updateSelectAllSwitch() {
        // Walks up from the current department through its parents; select-all is on if this
        // department or any ancestor was selected as a whole. The walk stops at the first id that
        // is not positive.
        boolean selectAll = false;
        long tempDepID = depID;
        while (tempDepID > 0) {
            String deptKey = Contact.getContactKey(tempDepID, Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
            if (selectContactKeys.contains(deptKey)) {
                selectAll = true;
                break;
            }
            Department tmpDepartment = DepartmentPool.getInstance().getDepartmentById(tempDepID);
            tempDepID = tmpDepartment.getParentId();
        }
        if (null != viewListener) {
            viewListener.updateSelectAll(selectAll);
        }
    }

    public void loadMore() {
        int page = 1;
        if (CommonUtil.isValid(subContacts)) {
            // Next page from the count loaded so far, e.g. 45 contacts with pageCount 20 gives
            // page 3. A repeat key on the server side lowers the count and can make a page be
            // fetched again.
            page = subContacts.size() / pageCount + 1;
        }
        // Once the first load is done, a result of page 1 means nothing more to fetch; hiding the
        // spinner after a second gives the pull gesture time to show.
        if (page <= 1 && !isFirstLoading) {
            UiThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != viewListener) {
                        viewListener.hideLoading();
                    }
                }
            }, 1000L);
        } else {
            updateFromServer(page, pageCount);
        }
    }

    public void updateSelectMemberNum() {
        Job job = new Job() {
            @Override
            protected void run() {
                // Runs on a worker job; members listed in existMemberIDs are not counted.
                Set<Long> idSet = DataStore.getMemberIDsFromKeyList(selectContactKeys);
                if (CommonUtil.isValid(existMemberIDs)) {
                    idSet.removeAll(existMemberIDs);
                }
                int count = idSet.size();

                if (null != viewListener) {
                    viewListener.showSelectMemberNum(count);
                }
            }
        };
        UIThreadPool.submit(job);
    }

    public boolean canGoBack() {
        // The root has no parent to return to, and a non-positive id means no department is set.
        return  depID>0 && depID != DepartmentPool.getInstance().getRootDepartmentID();
    }

    public void goBack() {
        if (canGoBack()) {
            Department currentDep = DepartmentPool.getInstance().getDepartmentById(depID);
            // Moving to the parent reloads its contents through update.
            depID = currentDep.getParentId();
            update();
        }
    }
}
