package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.AppAccountDao;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.item.Contact;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Caches app accounts by ID through soft references, so the memory can reclaim entries while the
 * table stays the source of truth.
 */
public class AppAccountPool {
    private static final String TAG = AppAccountPool.class.getSimpleName();

    private HashMap<Long, AppAccountRef> appAccountMap = new HashMap();
    private ReferenceQueue<AppAccount> releaseQueue = new ReferenceQueue();

    private Timer saveTimer;
    private ArrayList<AppAccount> pendingSaveAppAccounts = new ArrayList<>();
    private Lock saveLock = new ReentrantLock();
    private static AppAccountPool instance = null;
    private ReentrantLock lock = new ReentrantLock();

    public static AppAccountPool getInstance() {
        if(instance == null) {
            instance = new AppAccountPool();
        }
        return instance;
    }

    private AppAccountPool() {

    }

    /**
     * 重置AppAccountPool
     */
    public void reset() {
        // The map is cleared without taking lock, unlike the other map accesses.
        appAccountMap.clear();
        // A new queue drops references already queued for accounts that are no longer in the map.
        releaseQueue = new ReferenceQueue();
        saveLock.lock();
        try {
            pendingSaveAppAccounts.clear();
        } finally {
            saveLock.unlock();
        }
    }

    public void addAppAccount(AppAccount newAppAccount) {
        // Looked up before taking lock, so the account may also be loaded from the database and
        // put into the cache by this call.
        AppAccount appAccount = getAppAccountByID(newAppAccount.getId());
        lock.lock();
        try {
            if (appAccount != null) {
                // Writes to the database only when the merge reports a change; new accounts are
                // always written.
                boolean isChange = appAccount.addFromAppAccount(newAppAccount);
                if (isChange) {
                    appAccount.saveToDB();
                }
            } else {
                AppAccountPool.AppAccountRef appAccountRef = new AppAccountPool.AppAccountRef(newAppAccount, releaseQueue);
                appAccountMap.put(newAppAccount.getId(), appAccountRef);
                newAppAccount.saveToDB();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike addAppAccount, this always writes the merged account, whether it changed or not.
     */
    public void updateAppAccount(AppAccount newAppAccount) {
        AppAccount appAccount = getAppAccountByID(newAppAccount.getId());
        lock.lock();
        try {
            if (appAccount != null) {
                appAccount.updateFromAppAccount(newAppAccount);
                appAccount.saveToDB();
            } else {
                AppAccountPool.AppAccountRef appAccountRef = new AppAccountPool.AppAccountRef(newAppAccount, releaseQueue);
                appAccountMap.put(newAppAccount.getId(), appAccountRef);
                newAppAccount.saveToDB();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drains references the garbage collector has cleared and removes their map entries, so
     * containsKey does not keep keys whose value is gone.
     */
    private void cleanCache() {
        AppAccountPool.AppAccountRef ref;
        lock.lock();
        try {
            while ((ref = (AppAccountPool.AppAccountRef) releaseQueue.poll()) != null) {
                appAccountMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 通过appAccount的key值查询对应的appAccount
     */
    public AppAccount getAppAccountByKey(String key) {
        AppAccount appAccount = null;
        if (!CommonUtil.isValid(key)) {
            return appAccount;
        }

        AbstractMap.SimpleEntry<Long, Integer> baseInfo = Conversation.getInfoFromKey(key);
        // Only keys whose contact type is an app account are resolved; any other key type returns
        // null.
        if (baseInfo != null && baseInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_APP_ACCOUNT.ordinal()) {
            appAccount = getAppAccountByID(baseInfo.getKey());
        }
        return appAccount;
    }

    /**
     * 通过appAccountID AppAccount
     */
    public AppAccount getAppAccountByID(long appAccountID) {
        cleanCache();
        lock.lock();
        try {
            if (this.appAccountMap.containsKey(appAccountID)) {
                AppAccountPool.AppAccountRef ref = this.appAccountMap.get(appAccountID);
                // A soft reference can be cleared between checks; when get() returns null the
                // account is reloaded from the database below.
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                AppAccountDao appAccoutDao = daoSession.getAppAccountDao();
                if (appAccoutDao != null) {
                    AppAccount appAccount = appAccoutDao.load(appAccountID);
                    if (appAccount != null) {
                        AppAccountPool.AppAccountRef newRef = new AppAccountPool.AppAccountRef(appAccount, releaseQueue);
                        appAccountMap.put(appAccount.getId(), newRef);
                        return appAccount;
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        // Reached when the account is neither cached nor in the table, or when no session or DAO
        // exists.
        Logger.w(TAG, "get appAccount is null, appAccount id:" + appAccountID);
        return null;
    }

    private class AppAccountRef extends SoftReference<AppAccount> {
        /**
         * Holds the ID separately because the referent is already gone when the reference comes
         * out of the queue.
         */
        private Long key = -1L;

        private AppAccountRef(AppAccount appAccount, ReferenceQueue<AppAccount> q) {
            super(appAccount, q);
            key = appAccount.getId();
        }
    }

    /**
     * 将appAccount保存到数据库
     */
    public void saveAppAccount(AppAccount appAccount) {
        // Batches writes: calls within one second share one timer and one transaction.
        if (!CommonUtil.isValid(appAccount)) {
            return;
        }

        // 每1秒批量写到数据库中去
        saveLock.lock();
        try {
            try {
                Iterator<AppAccount> iterator = pendingSaveAppAccounts.iterator();
                // Drops any earlier pending copy with the same ID, so only the latest object for
                // each account is written.
                while (iterator.hasNext()) {
                    AppAccount pendingAccount = iterator.next();
                    if (pendingAccount != null && pendingAccount.getId() == appAccount.getId()) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            pendingSaveAppAccounts.add(appAccount);
            // Only the first call in a window starts a timer; later calls within the second just
            // add to the list.
            if (saveTimer == null) {
                saveTimer = new Timer();
                saveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final ArrayList<AppAccount> items = new ArrayList<>();
                        // The list is copied and cleared under saveLock, and the database write
                        // runs outside it, so saveAppAccount is not blocked by the write.
                        saveLock.lock();
                        try {
                            if (CommonUtil.isValid(pendingSaveAppAccounts)) {
                                items.addAll(pendingSaveAppAccounts);
                            }
                            pendingSaveAppAccounts.clear();
                            // Cleared inside the lock, so a save arriving during the write starts
                            // a new one-second window.
                            saveTimer = null;
                        } finally {
                            saveLock.unlock();
                        }
                        if (CommonUtil.isValid(items)) {
                            DaoSession daoSession = DatabaseManager.getUserOrgSession();
                            if (daoSession != null) {
                                AppAccountDao appAccountDao = daoSession.getAppAccountDao();
                                appAccountDao.insertOrReplaceInTx(items);
                            }
                        }
                        items.clear();
                    }
                }, 1000);
            }
        } finally {
            saveLock.unlock();
        }
    }
}
