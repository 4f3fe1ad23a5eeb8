package io.bravitra.starfish.logic.receiver;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventOwnerOnlineStatus;
import io.bravitra.starfish.logic.manager.server.MemberManager;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.json.AgentInfo;
import io.bravitra.starfish.logic.model.pool.UserPool;

/**
 * Process-wide holder of whether the owner is signed in on a PC agent, refreshed from the current
 * user's agent list.
 */
public class ImPCStateReceiver {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ImPCStateReceiver instance = null;

    public static ImPCStateReceiver getInstance() {
        if (instance == null) {
            synchronized (ImPCStateReceiver.class) {
                if (instance == null) {
                    instance = new ImPCStateReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * Registers itself for events once, so onEvent keeps the flag current for the life of the
     * process.
     */
    private ImPCStateReceiver() {
        EventDelegate.register(this);
    }

    private boolean isPCLogin = false;

    public boolean isPCLogin() {
        return isPCLogin;
    }

    public void setIsPCLogin(boolean value) {
        isPCLogin = value;
    }

    public void init() {
        MemberManager.getAgentInfo(Owner.getInstance().getId() + "", new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                updatePCLoginState();
            }
        });
    }

    /**
     * When the agent list is not valid the flag keeps its previous value instead of being cleared.
     */
    private void updatePCLoginState() {
        User user = UserPool.getInstance().getCurrentUser();

        if (user != null && CommonUtil.isValid(user.getAgentList())) {
            // Reset first so that a list with no qualifying online agent clears a stale true.
            isPCLogin = false;
            for (AgentInfo item : user.getAgentList()) {
                // any online agent other than types 1 and 2 counts as a PC login
                if (item.isOnline() == 1) {
                    if (item.getType().intValue() != 1 && item.getType().intValue() != 2) {
                        isPCLogin = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each owner online-status change recomputes the flag from the cached user.
     */
    public void onEvent(EventOwnerOnlineStatus event) {
        updatePCLoginState();
    }
}
