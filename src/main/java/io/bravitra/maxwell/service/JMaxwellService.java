package io.bravitra.maxwell.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import io.bravitra.maxwell.common.JMaxwellConfig;
import io.bravitra.maxwell.listener.JMaxwellListenerInterface;
import io.bravitra.maxwell.manager.JMaxwellManager;
import io.bravitra.maxwell.manager.JMessageHandler;
import io.bravitra.maxwell.swig.MaxwellManager;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.common.EventInitialFinish;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellFailed;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellOnConnect;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellOnLoading;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellUnConnect;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.ui.initial.presenter.InitialPresenter;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Android service that owns the single MaxwellManager client. Connection state and the last login
 * identity are static, so they outlive a single service instance. Work that touches the manager is
 * posted to JMaxwellMainThread, and state changes are made under stateLock.
 */
public class JMaxwellService extends Service implements JMaxwellListenerInterface {

    private static final String TAG = JMaxwellService.class.getSimpleName();

    public static final int MAXWELL_STATE_UNDEFINE = 0; // 未定义
    public static final int MAXWELL_STATE_SYNC_START = 1; // 开始同步
    public static final int MAXWELL_STATE_SYNC_END = 2; // 同步结束

    public static final int CONNECT_NOT_CONNECTED = 1; // 未连接
    public static final int CONNECT_CONNECTING = 2; // 正在连接
    public static final int CONNECT_CONNECTED = 3; // 已连接

    private static final int RETRY_WAIT_TIME = 1000;
    private static final int MAX_RETRY_TIME = 7200;

    private static final int MAX_SLEEP_TIME = 10000;

    /**
     * stateLock guards transitions of connectState and the last* identity fields. maxwellLock
     * serializes creating, starting and stopping the manager on the worker.
     */
    private static Lock stateLock = new ReentrantLock();
    private static volatile int connectState = CONNECT_NOT_CONNECTED;
    private static volatile int maxwellState = MAXWELL_STATE_UNDEFINE;

    private static long lastUserId = -1;
    private static String lastEndPoint = "";
    private static String lastSessionKey = "";
    private static String lastRememberToken = "";

    private static long lastReceiveCvsMsgEventID = -1;
    private static long lastReceiveEventID = -1;

    public static int getConnectState() {
        return connectState;
    }

    public static int getMaxwellState() {
        return maxwellState;
    }

    private static MaxwellManager maxwellManager = null;
    private ReentrantLock maxwellLock = new ReentrantLock();
    private int tryToLoginTimes = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startSubscriber() {
        final long userId = Owner.getInstance().getId();
        final String endPoint = JMaxwellConfig.getMaxWellEndPoint();
        final String sessionKey = Owner.getInstance().getSessionKey();
        final String rememberToken = Owner.getInstance().getToken();

        stateLock.lock();
        try {
            // Any change in user, endpoint, session key or token, or a user without global initial
            // data, forces a fresh connection even if the state says connected or connecting.
            if (userId != lastUserId
                || !endPoint.equals(lastEndPoint)
                || !sessionKey.equals(lastSessionKey)
                || !rememberToken.equals(lastRememberToken)
                || !InitialLogic.hasGlobalInitial(userId)) {
                Logger.d(TAG, "user state change lead connect state change to CONNECT_NOT_CONNECTED!");
                connectState = CONNECT_NOT_CONNECTED;
            }

            // A connection counts as dead if no heartbeat, notify or connect callback has stamped
            // this preference within 50 seconds. For example, a stamp at t = 0 and a call at t =
            // 50001 ms causes a reconnect. A missing stamp defaults to 0, so it always counts as
            // stale.
            long lastHeartBeat = PrefConfig.getLong("maxwell_last_heart_beat", 0L);
            if (CONNECT_CONNECTED == connectState && System.currentTimeMillis() - lastHeartBeat > 50 * 1000) {
                Logger.d(TAG, "heartbeat time out so change connect state to CONNECT_NOT_CONNECTED!");
                connectState = CONNECT_NOT_CONNECTED;
            }

            Logger.d(TAG, "start maxwell client now, current connect state:" + connectState);
            // Only NOT_CONNECTED starts a new client. CONNECTING and CONNECTED return without
            // doing anything, so repeated onStartCommand calls do not create duplicate clients.
            switch (connectState) {
                case CONNECT_NOT_CONNECTED:
                    // The state is set to CONNECTING and the identity is recorded while stateLock
                    // is held, before the task is queued, so a concurrent call sees CONNECTING and
                    // skips.
                    connectState = CONNECT_CONNECTING;
                    lastUserId = userId;
                    lastEndPoint = endPoint;
                    lastSessionKey = sessionKey;
                    lastRememberToken = rememberToken;

                    Logger.d(TAG, "sessionKey valid: " + CommonUtil.isValid(sessionKey)
                            + ", remember token valid:" + CommonUtil.isValid(rememberToken));
                    JMaxwellMainThread.addTask(new Runnable() {
                        @Override
                        public void run() {
                            Logger.v(TAG, "start subscriber, userId:" + userId + ", dataPath:"
                                    + JMaxwellManager.getDatabasePath(userId) + ", endpoint:"
                                        + endPoint + ", sessionKey valid:" + CommonUtil.isValid(sessionKey));

                            maxwellLock.lock();
                            try {
                                // Any previous client is stopped and dropped first, so that only
                                // one manager exists at a time.
                                if (maxwellManager != null) {
                                    JMaxwellDeleteQueue.getInstance().resetDeleteQueue();
                                    maxwellManager.stop();
                                    maxwellManager = null;
                                }

                                // This reads the static last* fields rather than the captured
                                // values. A later startSubscriber may already have replaced them
                                // by the time this task runs.
                                if (lastUserId < 0 || !CommonUtil.isValid(lastEndPoint)
                                        || !CommonUtil.isValid(lastSessionKey)) {
                                    on_failure(-1,
                                            "lastUserID:" + lastUserId + ", lastEndpoint:" + lastEndPoint
                                            + ", lastSessionKey valid:" + CommonUtil.isValid(lastSessionKey)
                                            + " may not correct");
                                    return;
                                }

                                // Read cursors are reset because the new client starts its own
                                // event stream.
                                lastReceiveEventID = -1;
                                lastReceiveCvsMsgEventID = -1;
                                JMaxwellDeleteQueue.getInstance().resetDeleteQueue();

                                maxwellManager = new MaxwellManager();
                                maxwellManager.setLoggerListener(JMaxwellManager.getMaxwellLogListener());
                                maxwellManager.setListener(JMaxwellManager.getMaxwellListener(JMaxwellService.this));

                                maxwellManager.setEndpoint(endPoint);
                                maxwellManager.setSessionId(userId, sessionKey);
                                maxwellManager.setDataBasePath(JMaxwellManager.getDatabasePath(userId));

                                // Without global initial data, the local Maxwell database is wiped
                                // and the client starts with false. The service then registers for
                                // EventInitialFinish so that it can call start_sync afterwards.
                                if (!InitialLogic.hasGlobalInitial(Owner.getInstance().getId())) {
                                    if (FileUtil.isFileExist(JMaxwellManager.getDatabasePath(userId))) {
                                        FileUtil.deleteFile(JMaxwellManager.getDatabasePath(userId));
                                    }
                                    maxwellManager.start("", false);
                                    EventDelegate.register(JMaxwellService.this);
                                } else {
                                    Logger.v(TAG, "start");
                                    maxwellManager.start("", true);
                                }
                            } finally {
                                maxwellLock.unlock();
                            }
                        }
                    });
                    break;
                case CONNECT_CONNECTING:
                case CONNECT_CONNECTED:
                    break;
            }
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void on_failure(int errcode, String errmsg) {
        Logger.e(TAG, "onFailure:" + errmsg + ", retry time:" + tryToLoginTimes);

        // This unlocked check is a fast path. The same check is repeated under stateLock, so only
        // one failure schedules a teardown and retry.
        if (CONNECT_NOT_CONNECTED == connectState) {
            return;
        }

        stateLock.lock();
        try {
            if (CONNECT_NOT_CONNECTED == connectState) {
                return;
            }

            connectState = CONNECT_NOT_CONNECTED;
            JMaxwellMainThread.addTask(new Runnable() {
                @Override
                public void run() {
                    Logger.v(TAG, "stop subscriber");
                    maxwellLock.lock();
                    try {
                        if (maxwellManager != null) {
                            JMaxwellDeleteQueue.getInstance().resetDeleteQueue();
                            maxwellManager.stop();
                            maxwellManager = null;
                        }
                        EventDelegate.unregister(JMaxwellService.this);
                    } finally {
                        maxwellLock.unlock();
                    }

                    try {
                        // This pauses 1 second after stopping, before a retry sign-in is
                        // triggered.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                    // Retries happen only while InitialPresenter reports state 0. Any other state
                    // only reports EventMaxwellFailed.
                    if (InitialPresenter.getInstance().getState() != InitialPresenter.STATE_NOT_BEGIN) {
                        EventDelegate.sendEventMsg(new EventMaxwellFailed());
                    } else {
                        // Each failure triggers one sign-in and counts one attempt.
                        // tryToLoginTimes is reset by a heartbeat or by onStartCommand. After
                        // MAX_RETRY_TIME attempts the token is marked invalid and the user is
                        // signed out, at most once while the token is still valid.
                        if (tryToLoginTimes < MAX_RETRY_TIME) {
                            RESTClient.getInstance().signIn(true, new AsyncCallback() {
                                @Override
                                public void onFailure(int errorCode) {
                                    EventDelegate.sendEventMsg(new EventMaxwellFailed());
                                }
                            });
                            tryToLoginTimes++;
                            EventDelegate.sendEventMsg(new EventMaxwellUnConnect());
                        } else {
                            if (RESTClient.getInstance().isTokenValid()){
                                RESTClient.getInstance().setTokenValid(false);
                                Logger.d(TAG, "sign in failure, so current user has to sign off");
                                IMLibManager.getInstance().onSignOut(
                                        ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorCode());
                            }
                            EventDelegate.sendEventMsg(new EventMaxwellFailed());
                        }
                    }
                }
            });
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void on_send_heartbeat() {
        Logger.v(TAG, "on_send_heartbeat");
        // The heartbeat stamp is what startSubscriber uses for its 50-second liveness check.
        PrefConfig.setLong("maxwell_last_heart_beat", System.currentTimeMillis());

        stateLock.lock();
        try {
            connectState = CONNECT_CONNECTED;
        } finally {
            stateLock.unlock();
        }

        // A heartbeat proves the login works, so the failure counter starts over.
        tryToLoginTimes = 0;
    }

    @Override
    public void on_notify(int type) {
        // Any notify also counts as liveness for the heartbeat timeout.
        PrefConfig.setLong("maxwell_last_heart_beat", System.currentTimeMillis());

        Logger.v(TAG, "on_notify, type:" + type);
        if (type == 0) {
            Logger.v(TAG, "on_notify, undefined!");
        } else if (type == 1) {
            Logger.v(TAG, "on_notify, receive message!");
            JMaxwellMainThread.addTask(new Runnable() {
                @Override
                public void run() {
                    String msgs;
                    // A cursor of 0 or less means nothing has been read since this client started,
                    // so reading begins at the head. Otherwise reading resumes after
                    // lastReceiveEventID, in batches of 100.
                    if (lastReceiveEventID <= 0) {
                        msgs = maxwellManager.getMsgs(100);
                    } else {
                        msgs = maxwellManager.getMsgs(lastReceiveEventID, 100);
                    }
                    while (true) {
                        try {
                            // The loop ends on an empty result, when the state leaves CONNECTED,
                            // or when there is no signed-in user. A parse or handling exception
                            // sets msgs to "", so the next pass exits.
                            if (!CommonUtil.isValid(msgs)) {
                                break;
                            }

                            if (connectState != CONNECT_CONNECTED) {
                                break;
                            }

                            long currentUserID = Owner.getInstance().getId();
                            boolean handleMaxWellMsgSuccess = true;
                            if (currentUserID > 0) {
                                JSONArray msgArrayJson = NBSJSONArrayInstrumentation.init(msgs);
                                for (int index = 0; index < msgArrayJson.length(); index++) {
                                    JSONObject msgJson = msgArrayJson.getJSONObject(index);
                                    long eventID = -1;
                                    if (!msgJson.isNull("id")) {
                                        eventID = msgJson.getLong("id");
                                    }
                                    // Entries without a payload still advance the cursor, so they
                                    // are not fetched again.
                                    if (msgJson.isNull("payload")) {
                                        lastReceiveEventID = eventID;
                                        continue;
                                    }

                                    String payload = msgJson.getString("payload");
                                    // Messages are handled only while there is a user and a
                                    // current org. Otherwise the batch is abandoned and the loop
                                    // goes to on_failure, leaving the cursor at the last handled
                                    // event.
                                    if (Owner.getInstance().getId() > 0
                                            && OrgPool.getInstance().getCurrentOrgID() > 0) {
                                        Message message = JMessageHandler.receiveMaxWell(IMLibManager.getContext(), payload, eventID);
                                        if (message instanceof ConversationMessage) {
                                            // Only important conversation messages in the current
                                            // org move the conversation cursor that is passed to
                                            // the delete queue.
                                            if ((message.getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID())
                                                    && ((ConversationMessage) message).getIsImportant()) {
                                                lastReceiveCvsMsgEventID = message.getEventId();
                                            }
                                        }
                                        lastReceiveEventID = eventID;
                                    } else {
                                        handleMaxWellMsgSuccess = false;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }

                            // The user and org are checked again after the batch, because either
                            // may have been cleared while it was being handled.
                            if (Owner.getInstance().getId() <= 0
                                    || OrgPool.getInstance().getCurrentOrgID() <= 0) {
                                handleMaxWellMsgSuccess = false;
                            }

                            if (handleMaxWellMsgSuccess) {
                                // 处理成功，删除消息
                                JMaxwellDeleteQueue.getInstance().deleteMsgInMaxwellDB(lastReceiveCvsMsgEventID,
                                        lastReceiveEventID, NBSJSONArrayInstrumentation.init(msgs).length(), maxwellManager);
                                // 重新读取，判断是否还有消息未读取完
                                if (lastReceiveEventID <= 0) {
                                    msgs = maxwellManager.getMsgs(100);
                                } else {
                                    msgs = maxwellManager.getMsgs(lastReceiveEventID, 100);
                                }
                                // Before the next batch is fetched, this waits up to
                                // MAX_SLEEP_TIME (10 s), polling every 100 ms, for queued message
                                // jobs to drain. The wait ends early if the connection or the user
                                // goes away.
                                if (NBSJSONArrayInstrumentation.init(msgs).length() == 0) {
                                    // 当前Maxwell中的消息都读取完毕，跳出当前循环
                                    break ;
                                } else {
                                    // 当前Maxwell中仍然有未被处理的消息，需等待当前队列中的消息处理完毕后继续
                                    int pendingJobSize = MsgProcessThreadPool.getInstance().getPendingJobSize();
                                    long startTime = System.currentTimeMillis();
                                    while (pendingJobSize > 0 && (System.currentTimeMillis() - startTime < MAX_SLEEP_TIME)
                                            && connectState == CONNECT_CONNECTED && Owner.getInstance().getId() > 0) {
                                        Thread.sleep(100);
                                        pendingJobSize = MsgProcessThreadPool.getInstance().getPendingJobSize();
                                    }
                                }
                            } else {
                                on_failure(-1,
                                        "currentUserID:" + Owner.getInstance().getId() + ", currentOrgID:"
                                                + OrgPool.getInstance().getCurrentOrgID() + ", lastEndpoint:"
                                                + lastEndPoint + ", lastSessionKey valid:"
                                                + CommonUtil.isValid(lastSessionKey) + " may not correct");
                                return;
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                            msgs = "";
                        }
                    }
                }
            });
        } else if (type == 2) {
            Logger.v(TAG, "on_notify, sync start!");
            maxwellState = MAXWELL_STATE_SYNC_START;
            EventDelegate.sendEventMsg(new EventMaxwellOnLoading());
        } else if (type == 3) {
            Logger.v(TAG, "on_notify, sync stop!");
            maxwellState = MAXWELL_STATE_SYNC_END;
            EventDelegate.sendEventMsg(new EventMaxwellOnLoading());
        }
    }

    @Override
    public void on_connected() {
        Logger.v(TAG, "on_connected");
        PrefConfig.setLong("maxwell_last_heart_beat", System.currentTimeMillis());
        stateLock.lock();
        try {
            connectState = CONNECT_CONNECTED;
        } finally {
            stateLock.unlock();
        }
        EventDelegate.sendEventMsg(new EventMaxwellOnConnect());
    }

    /**
     * This runs only while global initial data is missing. It assumes that a manager exists at
     * that time, since maxwellManager is not checked for null here.
     */
    public static void adjustToLatest() {
        JMaxwellMainThread.addTask(new Runnable() {
            @Override
            public void run() {
                if (!InitialLogic.hasGlobalInitial(Owner.getInstance().getId())) {
                    Logger.v(TAG, "adjust to latest");
                    maxwellManager.adjust_to_latest();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        stopSubscriber();
        super.onDestroy();
    }

    /**
     * This is delivered through EventDelegate after startSubscriber registers on a first-time
     * start. It tells the running client to begin syncing.
     */
    public void onEvent(EventInitialFinish event) {
        Logger.v(TAG, "receive initial finish");
        JMaxwellMainThread.addTask(new Runnable() {
            @Override
            public void run() {
                if (maxwellManager != null) {
                    Logger.v(TAG, "start_sync");
                    maxwellManager.start_sync(1);
                }
            }
        });
    }

    private void stopSubscriber() {
        stateLock.lock();
        try {
            // If already NOT_CONNECTED, no teardown is queued. The manager is stopped only from a
            // state that started one or from a connected state.
            if (connectState == CONNECT_NOT_CONNECTED) {
                return;
            }
            connectState = CONNECT_NOT_CONNECTED;
            JMaxwellMainThread.addTask(new Runnable() {
                @Override
                public void run() {
                    Logger.v(TAG, "stop subscriber");
                    maxwellLock.lock();
                    try {
                        if (maxwellManager != null) {
                            JMaxwellDeleteQueue.getInstance().resetDeleteQueue();
                            maxwellManager.stop();
                            maxwellManager = null;
                        }
                        EventDelegate.unregister(JMaxwellService.this);
                    } finally {
                        maxwellLock.unlock();
                    }
                }
            });

        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // An explicit start grants a fresh retry budget before connecting.
        tryToLoginTimes = 0;
        startSubscriber();
        // The service is not recreated by the system after being killed. Reconnection relies on a
        // later start.
        return START_NOT_STICKY;
    }
}
