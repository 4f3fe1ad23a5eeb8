package io.bravitra.starfish.ui.initial.presenter;

import android.util.Log;

import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.TimerUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.eventbus.common.EventInitialFinish;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellFailed;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellOnConnect;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellUnConnect;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.AppAccountManager;
import io.bravitra.starfish.logic.manager.server.ConversationManager;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.manager.server.OrgManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Drives first-time data loading as a state machine: connect to the Maxwell service, then run four
 * fetch steps in order, each advancing only after the step before has succeeded. Any failure moves
 * to STATE_ERROR, from which beginInitial can start over.
 */
public class InitialPresenter {
    private static final String TAG = InitialPresenter.class.getSimpleName();
    /**
     * This lazy singleton has no synchronization, so two threads calling getInstance at the same
     * moment could each create an instance.
     */
    private static InitialPresenter sInstance = null;
    public static final int STATE_NOT_BEGIN = 0;
    public static final int STATE_MAXWELL_CONNECTING = 1;
    public static final int STATE_STEP_1 = 2;
    public static final int STATE_STEP_2 = 3;
    public static final int STATE_STEP_3 = 4;
    public static final int STATE_STEP_4 = 5;
    public static final int STATE_STEP_END = 100;
    public static final int STATE_ERROR = -1;
    private int state = STATE_NOT_BEGIN;
    private Lock stateLock = new ReentrantLock();
    private boolean isShowError = false;
    private Timer timer = null;
    private int currentProgress;
    private int maxProgress;
    private IViewListener viewListener;

    public static interface IViewListener {
        void showProgress(int progress);

        void showInitialComplete();

        void showErrorLayout();
    }

    public static InitialPresenter getInstance() {
        if (null == sInstance) {
            sInstance = new InitialPresenter();
        }

        return sInstance;
    }

    public int getState() {
        return state;
    }

    /**
     * A null listener keeps whatever listener was set before. Registration with EventDelegate is
     * what delivers the Maxwell onEvent callbacks below.
     */
    public void init(IViewListener value) {
        if (value != null) {
            viewListener = value;
        }

        EventDelegate.register(this);
    }

    /**
     * Cancels only the progress ticker. The one-shot connect check handed to TimerUtil and any
     * fetch callbacks still running can still call continueInitial or initialError afterwards.
     */
    public void onDestroy() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        EventDelegate.unregister(this);
    }

    /**
     * Starts a run only from STATE_NOT_BEGIN or STATE_ERROR, so repeat calls during a run do
     * nothing. With no Wi-Fi and no mobile data it goes straight to the error state.
     */
    public synchronized void beginInitial() {
        // Cleared before the network check, so a retry shows progress again. With no network,
        // initialError sets it back to true right away.
        isShowError = false;

        if (!IMLibManager.getIsWifiConnected() && !IMLibManager.getIsGPRSConnected()) {
            initialError();
            return;
        }

        boolean doBegin = false;
        stateLock.lock();
        try {
            if (STATE_NOT_BEGIN == state || STATE_ERROR == state) {
                state = STATE_MAXWELL_CONNECTING;
                doBegin = true;
            }
        } finally {
            stateLock.unlock();
        }

        if (doBegin) {
            IMLibManager.getInstance().startJMaxwellService();

            // Progress is animated rather than exact: the ticker moves currentProgress one unit
            // per second toward maxProgress. Each step jumps currentProgress to its floor and
            // raises the ceiling; for example, step 2 jumps to 15 and then creeps toward 55.
            currentProgress = 0;
            maxProgress = 0;
            updateProgress(currentProgress);
            // Cancels a ticker left over from an earlier run, so only one Timer ever updates the
            // view.
            if (null != timer) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (currentProgress > maxProgress) {
                        currentProgress = maxProgress;
                    }
                    if (currentProgress < maxProgress) {
                        currentProgress++;
                    }
                    updateProgress(currentProgress);
                }
            }, 0, 1000L);

            // Runs once, 3000 ms after the start, as a fallback in case the service was already
            // connected and no EventMaxwellOnConnect arrives. If it is still not connected, it
            // only lets progress creep toward 10 and waits for the connect event.
            TimerUtil.addTask(new TimerTask() {
                @Override
                public void run() {
                    // 3: maxwell service connected
                    if (JMaxwellService.getConnectState() == JMaxwellService.CONNECT_CONNECTED) {
                        boolean doContinue = false;
                        stateLock.lock();
                        try {
                            // This check and the continue are made under the lock, as they are
                            // in onEvent(EventMaxwellOnConnect). Together they ensure that only one
                            // of the two paths leaves STATE_MAXWELL_CONNECTING, so the fetch chain
                            // starts exactly once.
                            if (state == STATE_MAXWELL_CONNECTING) {
                                doContinue = true;

                                continueInitial();
                            }
                        } finally {
                            stateLock.unlock();
                        }

                        if (doContinue) {
                            JMaxwellService.adjustToLatest();
                        }
                    } else {
                        adjustMaxProgress(10);
                    }
                }
            }, 3000L);
        }
    }

    /**
     * Each case sets the next state before starting its fetch, so the fetch callback's call back
     * into this method runs the following case. The lock is reentrant, which lets STATE_STEP_4
     * recurse directly, and lets a callback that runs synchronously re-enter while the lock is
     * held.
     */
    private void continueInitial() {
        stateLock.lock();
        try {
            switch (state) {
                case STATE_MAXWELL_CONNECTING:
                    Logger.v(TAG, "begin");
                    state = STATE_STEP_1;

                    adjustMaxProgress(15);
                    fetchOrgInfo();
                    break;
                case STATE_STEP_1:
                    Logger.v(TAG, "step 1");
                    state = STATE_STEP_2;

                    adjustCurProgress(15);
                    adjustMaxProgress(55);
                    fetchAllOrgHierarchy();
                    break;
                case STATE_STEP_2:
                    Logger.v(TAG, "step 2");
                    state = STATE_STEP_3;

                    adjustCurProgress(55);
                    adjustMaxProgress(60);
                    fetchAllGroup();
                    break;
                case STATE_STEP_3:
                    Logger.v(TAG, "step 3");
                    state = STATE_STEP_4;

                    adjustCurProgress(60);
                    adjustMaxProgress(90);
                    fetchAllConversation();
                    break;
                case STATE_STEP_4:
                    Logger.v(TAG, "step 4");
                    // Step 4 does no fetching; it simply falls through to the final case.
                    state = STATE_STEP_END;

                    adjustCurProgress(90);
                    adjustMaxProgress(99);
                    continueInitial();
                    break;
                case STATE_STEP_END:
                    adjustCurProgress(100);
                    adjustMaxProgress(100);
                    Logger.v(TAG, "end");

                    // Marks completion for the whole account first, then for each organization, so
                    // every organization in the pool counts as initialized.
                    EventDelegate.sendEventMsg(new EventInitialFinish());

                    // 标记各组织初始化完成
                    InitialLogic.setGlobalInitial(Owner.getInstance().getId());
                    ArrayList<Organization> allOrgList = OrgPool.getInstance().getOrgList();
                    for (Organization org : allOrgList) {
                        InitialLogic.setOrgInitial(Owner.getInstance().getId(), org.getId());
                    }

                    showInitialComplete();

                    // Returns to STATE_NOT_BEGIN rather than staying in END, so a later
                    // beginInitial can run the full sequence again.
                    state = STATE_NOT_BEGIN;

                    AppAccountManager.getPushAppHelperMessages(OrgPool.getInstance().getCurrentOrgID(), null);
                    break;
            }
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Clears the organization table before fetching the list. If the request fails, that table
     * stays empty until a retry succeeds.
     */
    private void fetchOrgInfo() {
        DaoSession daoSession = DatabaseManager.getUserSession();
        if (daoSession != null) {
            daoSession.getOrganizationDao().deleteAll();
        }

        OrgManager.fetchOrgList(Owner.getInstance().getId(), new AsyncCallback() {

            @Override
            public void onSuccess(String strJsonData) {
                // After the organization list arrives, wipes each organization's cached tables so
                // the later steps repopulate them. An organization with no session is skipped.
                DataStore.reset();

                ArrayList<Organization> allOrgList = OrgPool.getInstance().getOrgList();
                for (Organization organization : allOrgList) {
                    DaoSession daoSession = DatabaseManager.getUserOrgSession(organization.getId());
                    if (daoSession != null) {
                        daoSession.getAdminDao().deleteAll();
                        daoSession.getDepartmentDao().deleteAll();
                        daoSession.getDepartmentMemberDao().deleteAll();
                        daoSession.getDiscussionGroupDao().deleteAll();
                        daoSession.getDiscussionGroupMemberDao().deleteAll();
                        daoSession.getMemberDao().deleteAll();
                        daoSession.getConversationDao().deleteAll();
                        daoSession.getConversationMessageDao().deleteAll();
                        daoSession.getReadFeedbackDao().deleteAll();
                        daoSession.getUploadFileDao().deleteAll();
                    }
                }

                continueInitial();
            }

            @Override
            public void onFailure(int errorCode) {
                initialError();
            }
        });
    }

    private void fetchAllOrgHierarchy() {
        long userID = Owner.getInstance().getId();
        // An ID of 0 or less means no current organization. The step is skipped and the chain
        // still advances, and the same applies in the two fetches below.
        if (OrgPool.getInstance().getCurrentOrgID() > 0) {
            long orgID = OrgPool.getInstance().getCurrentOrgID();
            OrgManager.fetchOrgHierarchy(orgID, userID, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    continueInitial();
                }

                @Override
                public void onFailure(int errorCode) {
                    initialError();
                }
            });
        } else {
            continueInitial();
        }
    }

    private void fetchAllGroup() {
        if (OrgPool.getInstance().getCurrentOrgID() > 0) {
            long orgID = OrgPool.getInstance().getCurrentOrgID();
            // Requests page 1 with Integer.MAX_VALUE as the page size, meaning all groups in one
            // request.
            GroupManager.fetchGroupList(orgID, 1, Integer.MAX_VALUE, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    continueInitial();
                }

                @Override
                public void onFailure(int errorCode) {
                    initialError();
                }
            });
        } else {
            continueInitial();
        }
    }

    private void fetchAllConversation() {
        if (OrgPool.getInstance().getCurrentOrgID() > 0) {
            long orgID = OrgPool.getInstance().getCurrentOrgID();
            ConversationManager.fetchAllConversationMsg(orgID, Owner.getInstance().getId(), new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    continueInitial();
                }

                @Override
                public void onFailure(int errorCode) {
                    initialError();
                }
            });
        } else {
            continueInitial();
        }
    }

    /**
     * Can run from a network callback, a Maxwell event, or beginInitial. The state change happens
     * after the view is told, so state is not STATE_ERROR until the error layout has been shown.
     */
    private void initialError() {
        Logger.e(TAG, "show initial error view: " + Log.getStackTraceString(new Throwable()));

        adjustCurProgress(0);
        adjustMaxProgress(0);

        showErrorLayout();

        stateLock.lock();
        try {
            state = STATE_ERROR;
        } finally {
            stateLock.unlock();
        }
    }

    private void adjustCurProgress(int value) {
        currentProgress = value;
    }

    private void adjustMaxProgress(int value) {
        maxProgress = value;
    }

    private void updateProgress(int progress) {
        // Once the error layout is up, progress ticks stop redrawing until beginInitial clears the
        // flag.
        if (viewListener != null && !isShowError) {
            viewListener.showProgress(progress);
        }
    }

    private void showErrorLayout() {
        isShowError = true;

        if (viewListener != null) {
            viewListener.showErrorLayout();
        }
    }

    private void showInitialComplete() {
        if (viewListener != null) {
            viewListener.showInitialComplete();
        }
    }

    /**
     * Only acts while connecting. A connect event during the fetch steps or after they finish is
     * ignored.
     */
    public void onEvent(EventMaxwellOnConnect event) {
        boolean doContinue = false;
        stateLock.lock();
        try {
            if (state == STATE_MAXWELL_CONNECTING) {
                doContinue = true;

                continueInitial();
            }
        } finally {
            stateLock.unlock();
        }

        if (doContinue) {
            JMaxwellService.adjustToLatest();
        }
    }

    public void onEvent(EventMaxwellFailed event) {
        initialError();
    }

    /**
     * A disconnect at any time, even after initialization has finished, puts the presenter into
     * the error state.
     */
    public void onEvent(EventMaxwellUnConnect event) {
        initialError();
    }
}
