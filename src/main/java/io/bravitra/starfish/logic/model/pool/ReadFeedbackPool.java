package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.ReadFeedback;
import io.bravitra.starfish.logic.model.greendao.ReadFeedbackDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ReadFeedbackPool {

    private static final String TAG = ReadFeedbackPool.class.getSimpleName();

    private static ReadFeedbackPool instance;

    /**
     * Feedback waiting to be written, grouped by org ID; read and changed only while saveLock is
     * held.
     */
    private HashMap<Long, ArrayList<ReadFeedback>> pendingSaveFeedbacks = new HashMap<>();
    private Lock saveLock = new ReentrantLock();

    /**
     * Non-null while a flush is scheduled, so a burst of saves within one second shares a single
     * timer and flush.
     */
    private Timer saveTimer;

    public static ReadFeedbackPool getInstance() {
        if (instance == null) {
            instance = new ReadFeedbackPool();
        }
        return instance;
    }

    public void reset() {
    }

    /**
     * Queues the feedback and, if no flush is pending, schedules one after 1000 ms; invalid
     * feedback is ignored.
     */
    public void saveFeedback(final long orgId, final ReadFeedback feedback) {

        if (CommonUtil.isValid(feedback)) {
            saveLock.lock();

            try {
                if (!pendingSaveFeedbacks.containsKey(orgId)) {
                    pendingSaveFeedbacks.put(orgId, new ArrayList<ReadFeedback>());
                }

                pendingSaveFeedbacks.get(orgId).add(feedback);
                if (saveTimer == null) {
                    saveTimer = new Timer();
                    // Runs on the Timer's own thread, so it takes saveLock before touching the
                    // shared map.
                    saveTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // Copies the pending lists out under the lock so the database writes
                            // happen after the lock is released and do not block new saves.
                            HashMap<Long, ArrayList<ReadFeedback>> items = new HashMap<>();

                            saveLock.lock();
                            try {
                                if (CommonUtil.isValid(pendingSaveFeedbacks)) {

                                    for (long orgID : pendingSaveFeedbacks.keySet()) {
                                        items.put(orgID, pendingSaveFeedbacks.get(orgID));
                                    }
                                }
                                // Clearing and nulling the timer in the same locked block means a
                                // save arriving after this point starts a fresh timer rather than
                                // adding to a map that is already being flushed.
                                pendingSaveFeedbacks.clear();
                                saveTimer = null;
                            } finally {
                                saveLock.unlock();
                            }

                            if (CommonUtil.isValid(items)) {
                                for (long orgID : items.keySet()) {

                                    // Orgs with no session are skipped, and their feedback is
                                    // dropped because the pending map was already cleared.
                                    DaoSession daoSession = DatabaseManager.getUserOrgSession(orgID);
                                    if (daoSession != null) {
                                        ReadFeedbackDao dao = daoSession.getReadFeedbackDao();
                                        // Insert-or-replace means feedback with the same key
                                        // overwrites rather than duplicates.
                                        dao.insertOrReplaceInTx(items.get(orgID));
                                    }

                                }
                            }
                        }
                    }, 1000);
                }
            } finally {
                saveLock.unlock();
            }
        }
    }

}
