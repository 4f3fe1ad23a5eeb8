package io.bravitra.starfish.ui.agent.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventOwnerOnlineStatus;
import io.bravitra.starfish.logic.manager.server.MemberManager;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.json.AgentInfo;
import io.bravitra.starfish.logic.model.pool.UserPool;
import io.bravitra.starfish.logic.receiver.ImPCStateReceiver;

/**
 * Backs the agent-management screen: the message-notify toggle, PC login state and PC logout.
 */
public class AgentManagePresenter {

    public interface IViewListener {
        void switchOnNotifyBtn();
        void switchOffNotifyBtn();
        void showLogoutPCProcessing();
        void showLogoutPCSuccess();
        void showLogoutPCFailed(int errorCode);
        void showPCLogout();
    }

    /**
     * Recomputed from the current agent list on each update, so it follows the latest PC login
     * state.
     */
    private boolean isPCLogin = false;

    private IViewListener viewListener;

    public AgentManagePresenter(IViewListener value) {
        viewListener = value;
    }

    /**
     * Events are received only while the screen is resumed.
     */
    public void onResume() {
        EventDelegate.register(this);
    }

    public void onPause() {
        EventDelegate.unregister(this);
    }

    public void refresh() {
        Job job = new Job() {
            @Override
            protected void run() {
                updateMessageNotifySwitch();
                updatePCLoginState();
            }
        };
        UIThreadPool.submit(job);
    }

    /**
     * Flips the per-owner "switch off" preference; a missing value counts as false, so the first
     * call stores true.
     */
    public void messageNotifySwitch() {
        PrefConfig.setBoolean(Owner.getInstance().getId() + "_message_notify_switch_off",
            !PrefConfig.getBoolean(Owner.getInstance().getId() + "_message_notify_switch_off", false));
        updateMessageNotifySwitch();
    }

    public void logoutPC() {

        if (viewListener != null) {
            viewListener.showLogoutPCProcessing();
        }

        // takes agent types 7 and 8 offline
        MemberManager.offlineAgent(Owner.getInstance().getId(), "7,8", new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (viewListener != null) {
                    viewListener.showLogoutPCSuccess();
                }
                // Clears the shared flag right away instead of waiting for the next agent-list
                // refresh.
                ImPCStateReceiver.getInstance().setIsPCLogin(false);
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showLogoutPCFailed(errorCode);
                }
            }
        });
    }

    /**
     * A stored true ("switched off") calls switchOnNotifyBtn; the key holds the off state, so the
     * button mapping is inverted.
     */
    private void updateMessageNotifySwitch() {
        if (viewListener != null) {
            if (PrefConfig.getBoolean(Owner.getInstance().getId() + "_message_notify_switch_off", false)) {
                viewListener.switchOnNotifyBtn();
            } else {
                viewListener.switchOffNotifyBtn();
            }
        }
    }

    /**
     * Uses the cached agent list first and asks the server only when it shows no PC login.
     */
    private void updatePCLoginState() {
        updateAgentInfo();
        if (!isPCLogin) {
            getUserAgent();
        }
    }

    private void getUserAgent() {
        Job job = new Job() {
            @Override
            protected void run() {
                // The owner id is sent as a string, built by appending an empty string.
                MemberManager.getAgentInfo(Owner.getInstance().getId() + "", new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        updateAgentInfo();
                        // showPCLogout is called only if the refreshed list still shows no online
                        // agent beyond types 1 and 2.
                        if (!isPCLogin) {
                            if (viewListener != null) {
                                viewListener.showPCLogout();
                            }
                        }
                    }
                });
            }
        };
        UIThreadPool.submit(job);
    }

    private void updateAgentInfo() {
        User user = UserPool.getInstance().getCurrentUser();

        isPCLogin = false;
        if (CommonUtil.isValid(user.getAgentList())) {
            for (AgentInfo item : user.getAgentList()) {
                // any online agent other than types 1 and 2 counts as a PC login
                if (item.isOnline() == 1) {
                    if (item.getType().intValue() != 1 && item.getType().intValue() != 2) {
                        isPCLogin = true;
                    }
                }
            }
        }
    }

    public void onEvent(EventOwnerOnlineStatus event) {
        updatePCLoginState();
    }

}
