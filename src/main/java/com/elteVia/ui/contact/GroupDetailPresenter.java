/*
 * Drives a group's detail screen from the group as held on the device and from GroupManager calls
 * to the server. refresh paints the local copy at once and again after the server answers, showing
 * the error layout only when no local group exists. getMembers fills a shared member id list
 * guarded by its own lock. Changes go through processing, which shows a dialog, runs an action on
 * success, shows an error tip on failure and hides the dialog at the end. Deleting or leaving the
 * group finishes the top activity on the UI thread.
 */
package com.elteVia.ui.contact;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.ActivityManager;
import com.elteVia.manager.GroupDisturbManager;
import com.elteVia.manager.server.GroupManager;
import com.elteVia.ui.util.UiThreadUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail screen of one group: name, announcement, members, do-not-disturb and (for its
 * owner) the forbidden switch; renaming, adding and removing members, and deleting or leaving
 * the group, after which the screen closes.
 */
public class GroupDetailPresenter {

    public interface IViewListener {
        void updateView();

        void updateGroupName(String groupName);

        void updateGroupMemberNum(int memberNum);

        void updateAnnouncementView(String announcement);

        void updateGroupDisturbSwitch(boolean open);

        void updateForbiddenSwitch(boolean forbidden);

        void showForbiddenLayout(boolean isValidVersion);

        void showForbiddenTip();

        void showLoading();

        void hideLoading();

        void showMemberLoading(int memberNum);

        void hideMemberLoading();

        void showMembers(List<String> validIDList);

        void showErrorLayout();

        void hideErrorLayout();

        void showErrorTip(int resultCode);

        void showProcessingDialog();

        void hideDialog();
    }

    private IViewListener viewListener;
    private String groupID = "";
    /**
     * Guarded by its own monitor because member answers arrive on other threads. Readers get a
     * copy from getMemberIDList.
     */
    private final List<String> memberIDList = new ArrayList<>();

    public GroupDetailPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Null becomes empty, so getGroup and GroupManager never receive null.
     */
    public void setGroupID(String groupID) {
        this.groupID = groupID == null ? "" : groupID;
    }

    /** The group as held on the device; null when the user is not in it. */
    public EMGroup getGroup() {
        return EMClient.getInstance().groupManager().getGroup(groupID);
    }

    public boolean isCreator() {
        return GroupManager.isOwner(groupID);
    }

    public String getAnnouncement() {
        return GroupManager.getGroupAnnouncement(groupID);
    }

    public List<String> getMemberIDList() {
        synchronized (memberIDList) {
            // Returns a copy, so callers can iterate while a later answer replaces the list.
            return new ArrayList<>(memberIDList);
        }
    }

    /** Shows what the device holds, then reads the group again from the server. */
    public void refresh() {
        // Painting the local copy first fills the screen before the server replies. The second
        // showLocal, in onSuccess, repaints after the answer.
        showLocal();
        if (viewListener != null) {
            viewListener.showLoading();
        }
        GroupManager.getGroupInfo(groupID, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                if (viewListener != null) {
                    viewListener.hideErrorLayout();
                }
                showLocal();
            }

            @Override
            public void onFailure(int errorCode) {
                // While a local copy exists, a failure leaves the old values shown and no error
                // layout appears.
                if (viewListener != null && getGroup() == null) {
                    viewListener.showErrorLayout();
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideLoading();
                }
            }
        });
    }

    private void showLocal() {
        EMGroup group = getGroup();
        // Does nothing when the device holds no such group.
        if (viewListener == null || group == null) {
            return;
        }
        viewListener.updateGroupName(group.getGroupName());
        viewListener.updateGroupMemberNum(group.getMemberCount());
        viewListener.updateAnnouncementView(getAnnouncement());
        viewListener.updateGroupDisturbSwitch(GroupDisturbManager.getInstance().isGroupDisturb(groupID));
        // Only the owner sees the forbidden switch layout, but the switch value is set for
        // everyone.
        viewListener.showForbiddenLayout(GroupManager.isOwner(group));
        viewListener.updateForbiddenSwitch(GroupManager.getGroupForbidden(group));
        viewListener.updateView();
    }

    public void getMembers() {
        EMGroup group = getGroup();
        if (viewListener != null && group != null) {
            // The loading view gets the member count the device holds, before the real list
            // arrives.
            viewListener.showMemberLoading(group.getMemberCount());
        }
        GroupManager.getGroupMembers(groupID, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cached and the server's group each ask for the members, and their answers
                // can come back together on the pool's threads: each answer replaces the list whole.
                List<String> ids = new ArrayList<>();
                if (data instanceof List) {
                    for (Object id : (List<?>) data) {
                        // Ids are compared by their string form, so duplicates are dropped and
                        // first-seen order is kept. For example, [a, b, a] becomes [a, b].
                        if (id != null && !ids.contains(id.toString())) {
                            ids.add(id.toString());
                        }
                    }
                }
                synchronized (memberIDList) {
                    memberIDList.clear();
                    memberIDList.addAll(ids);
                }
                if (viewListener != null) {
                    viewListener.showMembers(ids);
                    // The count shown follows the fetched list and overrides the group's stored
                    // count.
                    viewListener.updateGroupMemberNum(ids.size());
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideMemberLoading();
                }
            }
        });
    }

    public void changeDisturbStatus() {
        // Reads the current state and flips it locally. There is no server call and no failure
        // path.
        boolean open = !GroupDisturbManager.getInstance().isGroupDisturb(groupID);
        if (open) {
            GroupDisturbManager.getInstance().add(groupID);
        } else {
            GroupDisturbManager.getInstance().remove(groupID);
        }
        if (viewListener != null) {
            viewListener.updateGroupDisturbSwitch(open);
        }
    }

    public void changeForbiddenStatus() {
        // The new value is the opposite of the device's flag. It is shown only after the server
        // call succeeds.
        final boolean forbidden = !GroupManager.getGroupForbidden(getGroup());
        GroupManager.changeGroupForbiddenStatus(groupID, forbidden, processing(new Runnable() {
            @Override
            public void run() {
                if (viewListener != null) {
                    viewListener.updateForbiddenSwitch(forbidden);
                    if (forbidden) {
                        viewListener.showForbiddenTip();
                    }
                }
            }
        }));
    }

    public void updateGroupName(final String groupName) {
        // The name is shown as typed once the server accepts it.
        GroupManager.updateGroupName(groupID, groupName, processing(new Runnable() {
            @Override
            public void run() {
                if (viewListener != null) {
                    viewListener.updateGroupName(groupName);
                }
            }
        }));
    }

    /** The announcement was edited on its own screen: show it again. */
    public void updateAnnouncement() {
        if (viewListener != null) {
            viewListener.updateAnnouncementView(getAnnouncement());
        }
    }

    /** keys: contact keys of users and departments (Contact). */
    public void addGroupMembers(List<String> keys) {
        // The current member ids are passed along with the picked keys. On success the member list
        // is reloaded from the server.
        GroupManager.addGroupMembers(groupID, keys, getMemberIDList(), processing(new Runnable() {
            @Override
            public void run() {
                getMembers();
            }
        }));
    }

    public void deleteMembers(List<String> memberIDs) {
        GroupManager.deleteGroupMembers(groupID, memberIDs, processing(new Runnable() {
            @Override
            public void run() {
                getMembers();
            }
        }));
    }

    public void deleteGroup() {
        // closeScreen finishes whatever activity is on top when the answer arrives.
        GroupManager.deleteGroup(groupID, processing(closeScreen()));
    }

    public void exitFromGroup() {
        GroupManager.exitGroup(groupID, processing(closeScreen()));
    }

    private Runnable closeScreen() {
        return new Runnable() {
            @Override
            public void run() {
                // Finishing is posted to the UI thread, since this callback runs wherever
                // GroupManager calls it.
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked because no activity may be on top by the time the post runs.
                        if (ActivityManager.getTopActivity() != null) {
                            ActivityManager.getTopActivity().finish();
                        }
                    }
                });
            }
        };
    }

    /** A call with the processing dialog shown: onDone after success, the error tip on failure. */
    private AsyncCallback processing(final Runnable onDone) {
        // Shows the dialog as soon as the callback is built, just before the call it is passed to;
        // only onFinish hides it again.
        if (viewListener != null) {
            viewListener.showProcessingDialog();
        }
        return new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                // onDone runs even after onDestroy, so each action given here checks the view
                // itself or acts without it.
                onDone.run();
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
        };
    }

    public void onPause() {
    }

    public void onDestroy() {
        viewListener = null;
    }
}
