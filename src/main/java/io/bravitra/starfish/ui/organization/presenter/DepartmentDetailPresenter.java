package io.bravitra.starfish.ui.organization.presenter;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.ConversationManager;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.AdminPool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentAdminPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents one department's detail screen: the header, the paged member keys, and the mute, pin
 * and message-forbidden toggles. Every view call checks for null because onDestroy clears the
 * listener while requests may still be in flight.
 */
public class DepartmentDetailPresenter {
    private static String TAG = DepartmentDetailPresenter.class.getSimpleName();
    private long departmentID;
    private Department department;

    /**
     * Starts as true so onStart refreshes the announcement until updateDepartmentStatus reads the
     * real value.
     */
    private boolean isDepartmentFull = true;

    private IViewListener viewListener;
    private String conversationKey;
    private List<String> keyList;

    public interface IViewListener {
        void showLoadingDialog();

        void hideLoadingDialog();

        void showProcessingDialog();

        void hideProcessingDialog();

        void showErrorTip(int errorCode);

        void updateContacts(List<String> keys);

        void showFullTip();

        void showEmptyView();

        void showErrorLayout();

        void hideErrorLayout();

        void updateHeadView(boolean isAdmin, boolean isIn, String departmentName,
                            String announcement, boolean isNoDisturb, boolean isStuck, boolean isForbidden);

        void updateMemberView();

        void onAnnouncementClick(boolean isNoPermission);

        void updateAnnouncementView(String announcement, boolean isAdmin, boolean isInDepartment);

        void updateDisturbSwitch(boolean isNoDisturb);

        void updateStuckSwitch(boolean isStuck);

        void updateForbiddenSwitch(boolean isForbidden);
    }

    public DepartmentDetailPresenter(long departmentID, IViewListener viewListener) {
        this.departmentID = departmentID;
        this.viewListener = viewListener;

        department = DepartmentPool.getInstance().getDepartmentById(departmentID);

        // The key identifies this department's group conversation and is used to look up its mute
        // and pin flags.
        conversationKey = Contact.getContactKey(departmentID, Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal());
    }

    public void onDestroy() {
        viewListener = null;
    }

    /**
     * Reloads the department from the pool each time the screen starts, so an edited announcement
     * shows. An announcement that fails CommonUtil.isValid is shown as an empty string.
     */
    public void onStart() {
        if (isDepartmentFull) {
            department = DepartmentPool.getInstance().getDepartmentById(departmentID);
            String announcement = department.getAnnouncement();
            if (!CommonUtil.isValid(announcement)) {
                announcement = "";
            }
            if (null != viewListener) {
                viewListener.updateAnnouncementView(announcement, isAdmin(), isInDepartment());
            }
        }
    }

    public void refreshView() {
        updateDepartmentStatus();

        // Only a department not yet updated is fetched from the server. Otherwise the cached data
        // is shown right away.
        if (!department.isUpdate()) {
            if (null != viewListener) {
                viewListener.hideErrorLayout();
            }

            if (null != viewListener) {
                viewListener.showLoadingDialog();
            }

            department.updateFromServer(new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    DepartmentDetailPresenter.this.isDepartmentFull = true;

                    updateHeaderView();
                    if (null != viewListener) {
                        viewListener.updateMemberView();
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
                        viewListener.hideLoadingDialog();
                    }
                }
            });
        } else {
            updateHeaderView();
            if (null != viewListener) {
                viewListener.updateMemberView();
            }
        }
    }

    /**
     * A global admin who is not a member is always treated as not full, and that flag is also
     * written back to the shared Department object.
     */
    private void updateDepartmentStatus(){
        isDepartmentFull = department.getIsFull();

        long ownerID = Owner.getInstance().getId();
        boolean isAdmin = AdminPool.getInstance().isAdmin(ownerID);
        boolean isOwnerInDepartment = DepartmentPool.getInstance().isMemberInDepartment(departmentID, ownerID,
                0);
        if (isAdmin && !isOwnerInDepartment) {
            department.setIsFull(false);
            isDepartmentFull = false;
        }
    }

    public void updateHeaderView() {
        department = DepartmentPool.getInstance().getDepartmentById(departmentID);

        String departmentName = department.getName();
        String announcement = department.getAnnouncement();
        if (!CommonUtil.isValid(announcement)) {
            announcement = "";
        }

        boolean isForbidden = department.getIsMessageForbidden();

        Conversation conversation = ConversationPool.getInstance().getConversationByKey(conversationKey);

        boolean isNotDisturb = false;
        if (conversation != null && conversation.getIsNotDisturb()) {
            isNotDisturb = true;
        }

        boolean isStuck = false;
        if (conversation != null && conversation.getIsStuck()) {
            isStuck = true;
        }

        if (null != viewListener) {
            viewListener.updateHeadView(isAdmin(), isInDepartment(), departmentName, announcement,
                    isNotDisturb, isStuck, isForbidden);
        }
    }

    /**
     * True for a global admin or an admin of this department.
     */
    private boolean isAdmin() {
        return AdminPool.getInstance().isAdmin(Owner.getInstance().getId()) ||
                DepartmentAdminPool.getInstance().isUserDepartmentAdmin(departmentID, Owner.getInstance().getId());
    }

    public boolean isInDepartment() {
        return DepartmentPool.getInstance().isMemberInDepartment(departmentID, Owner.getInstance().getId(), 0);
    }

    public boolean isLeftDepartment() {
        return department.getIsLeft();
    }

    public int getKeyListSize() {
        return CommonUtil.isValid(keyList) ? keyList.size() : 0;
    }

    /**
     * Page 1 or lower resets the list. Later pages append only keys not already present, so a key
     * the server repeats is never listed twice.
     */
    public void fetchMembers(final int page, int page_count) {
        if (null != viewListener) {
            viewListener.showLoadingDialog();
        }

        DepartmentManager.fetchSubDepartmentItems(OrgPool.getInstance().getCurrentOrgID(), departmentID, true, page, page_count, new AsyncCallback() {
            // This flag belongs to this one callback, so it reports new keys only for this page.
            private boolean hasNew = false;

            @Override
            public void onSuccess(String strJsonData) {
                if (null == keyList) {
                    keyList = new ArrayList<>();
                }

                if (page <= 1) {
                    keyList.clear();
                }

                if (CommonUtil.isValid(strJsonData)) {
                    String[] strIDs = strJsonData.split(",");
                    if (strIDs.length > 0) {
                        for (String strID : strIDs) {
                            if (!keyList.contains(strID)) {
                                keyList.add(strID);
                                hasNew = true;
                            }
                        }
                    }

                    // A page that adds no new key is treated as the end of the list, and the full
                    // tip is shown.
                    if (hasNew) {
                        if (null != viewListener) {
                            viewListener.updateContacts(keyList);
                        }
                    } else {
                        if (null != viewListener) {
                            viewListener.showFullTip();
                        }
                    }
                } else {
                    // An empty response on the first load shows the empty view. On a later page it
                    // means there is nothing more to load.
                    if (keyList.isEmpty()) {
                        if (null != viewListener) {
                            viewListener.showEmptyView();
                        }
                    } else {
                        if (null != viewListener) {
                            viewListener.showFullTip();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failure on the first page replaces the content with the error layout. On later
                // pages it only shows a tip, so the rows already loaded stay on screen.
                if (page <= 1) {
                    Logger.e(TAG, "get department member failed:" + errorCode);
                    if (null != viewListener) {
                        viewListener.showErrorLayout();
                    }
                } else {
                    if (null != viewListener) {
                        viewListener.showErrorTip(errorCode);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideLoadingDialog();
                }
            }
        });
    }

    public void handleAnnouncementClick() {
        department = DepartmentPool.getInstance().getDepartmentById(departmentID);
        boolean isAdmin = isAdmin();
        boolean isNoPermission = false;
        if (!CommonUtil.isValid(department.getAnnouncement()) && !isAdmin) {
            isNoPermission = true;
        }
        if (null != viewListener) {
            viewListener.onAnnouncementClick(isNoPermission);
        }
    }

    public void changeConversationDisturb() {
        boolean isNoDisturb = false;

        Conversation conversation = ConversationPool.getInstance().getConversationByKey(conversationKey);
        if (conversation != null) {
            isNoDisturb = conversation.getIsNotDisturb();
        }

        // With no conversation found, the current state counts as off, so the request turns it on.
        // The view switch changes only after the server confirms.
        final boolean nextStatus;
        if (!isNoDisturb) {
            nextStatus = true;
        } else {
            nextStatus = false;
        }

        if (null != viewListener) {
            viewListener.showProcessingDialog();
        }

        ConversationManager.changeConversationDisturb(OrgPool.getInstance().getCurrentOrgID(),
                conversationKey, nextStatus, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (null != viewListener) {
                    viewListener.updateDisturbSwitch(nextStatus);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (null != viewListener) {
                    viewListener.showErrorTip(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideProcessingDialog();
                }
            }
        });
    }

    public void changeConversationStuck() {
        boolean isStuck = false;

        Conversation conversation = ConversationPool.getInstance().getConversationByKey(conversationKey);
        if (conversation != null) {
            isStuck = conversation.getIsStuck();
        }

        final boolean nextStatus;
        if (!isStuck) {
            nextStatus = true;
        } else {
            nextStatus = false;
        }

        if (null != viewListener) {
            viewListener.showProcessingDialog();
        }

        ConversationManager.changeConversationStuck(OrgPool.getInstance().getCurrentOrgID(),
                conversationKey, nextStatus, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (null != viewListener) {
                    viewListener.updateStuckSwitch(nextStatus);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (null != viewListener) {
                    viewListener.showErrorTip(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideProcessingDialog();
                }
            }
        });
    }

    public void changeDepartmentForbidden() {
        // The current value is read from the cached department when this method is called, and the
        // request sends its inverse. The view is updated with that inverse only on success.
        final boolean isForbidden = department.getIsMessageForbidden();

        if (null != viewListener) {
            viewListener.showProcessingDialog();
        }

        DepartmentManager.changeDepartmentForbiddenStatus(OrgPool.getInstance().getCurrentOrgID(),
                departmentID, !isForbidden, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (null != viewListener) {
                    viewListener.updateForbiddenSwitch(!isForbidden);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (null != viewListener) {
                    viewListener.showErrorTip(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideProcessingDialog();
                }
            }
        });
    }
}
