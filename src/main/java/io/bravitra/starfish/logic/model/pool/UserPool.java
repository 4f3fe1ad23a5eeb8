package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.greendao.UserDao;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <br>类描述: 用户管理池.
 */
public class UserPool {
    /**
     * Created lazily without synchronization, so concurrent first calls to getInstance can each
     * build a separate pool.
     */
    private static UserPool instance;
    /**
     * Values are soft references so the garbage collector may drop users under memory pressure;
     * lookups then fall back to the database.
     */
    private HashMap<Long, UserRef> userMap = new HashMap<Long, UserRef>();

    private ReferenceQueue<User> releaseQueue =
        new ReferenceQueue<User>();
    private ReentrantLock lock = new ReentrantLock();
    private ArrayList<User> pendingSaveUsers = new ArrayList<User>();
    private Timer saveTimer;
    private Lock saveLock = new ReentrantLock();

    /**
     * <br>方法描述: 单例模式获取.
     */
    public static UserPool getInstance() {
        if (instance == null) {
            instance = new UserPool();
        }
        return instance;
    }

    private UserPool() {
    }

    /**
     * <br>方法描述: 清理过期的软引用.
     *
     */
    private synchronized void cleanCache() {
        lock.lock();
        try {
            // Cleared references are enqueued here; their map entries are removed by the stored key,
            // because the referent is already gone.
            for (UserRef ref = (UserRef) releaseQueue.poll(); ref != null; ref =
                     (UserRef) releaseQueue.poll()) {
                // The remove is keyed by id only, so if a fresh UserRef has since replaced this id,
                // that live entry is removed too and later reloaded.
                userMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * <br>方法描述: 添加用户.
     */
    public void addUser(User newUser) {
        // The lookup happens before taking the lock, so it may load from the database and cache
        // the user first.
        User user = getUserById(newUser.getId());
        lock.lock();
        try {
            if (user != null) {
                // The database write happens only when addFromUser reports a change, avoiding
                // writes for identical data.
                boolean isChange = user.addFromUser(newUser);
                if (isChange) {
                    user.saveToDB();
                }
            } else {
                UserRef ref = new UserRef(newUser, releaseQueue);
                userMap.put(newUser.getId(), ref);

                newUser.saveToDB();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * <br>方法描述: 更新用户.
     */
    public void updateUser(User newUser) {
        User user = getUserById(newUser.getId());
        lock.lock();
        try {
            if (user != null) {
                // Unlike addUser, an update always writes, whether or not values changed.
                user.updateFromUser(newUser);
                user.saveToDB();
            } else {
                UserRef ref = new UserRef(newUser, releaseQueue);
                userMap.put(newUser.getId(), ref);
                newUser.saveToDB();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * <br>方法描述:  通过ID获取用户, 如果未存在, 将从DB中获取.
     */
    public User getUserById(long uid) {
        cleanCache();
        User user;
        lock.lock();
        try {
            if (userMap.containsKey(uid)) {
                UserRef ref = userMap.get(uid);
                // get() is called twice; the referent could be cleared in between, so a null can
                // still be returned from the cache path.
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            // Users come from the default session, while organizations use the per-user session.
            DaoSession daoSession = DatabaseManager.getDefaultSession();
            if (daoSession == null) {
                return null;
            }
            UserDao userDao = daoSession.getUserDao();
            if (userDao == null) {
                return null;
            }
            user = userDao.load(uid);
            if (user == null) {
                return null;
            }
            UserRef ref = new UserRef(user, releaseQueue);
            userMap.put(user.getId(), ref);
        } finally {
            lock.unlock();
        }
        return user;
    }

    /**
     * <br>方法描述: 通过UUID获取用户, 如果未存在, 将从DB中获取.
     */
    public User getUserByUUId(String uuid) {
        cleanCache();
        User user;
        lock.lock();
        try {
            for (UserRef userRef : userMap.values()) {
                // A UUID lookup scans every cached reference, so it costs time in proportion to
                // the cache size before any database query.
                if (userRef != null && userRef.get() != null &&
                    userRef.get().getUuid().equals(uuid)) {
                    user = userRef.get();
                    return user;
                }
            }

            DaoSession daoSession = DatabaseManager.getDefaultSession();
            if (daoSession != null) {
                UserDao userDao = daoSession.getUserDao();
                if (userDao != null) {
                    // limit(1) keeps only one row if several share the UUID.
                    List<User> users = userDao.queryBuilder()
                        .where(UserDao.Properties.Uuid.eq(uuid))
                        .limit(1)
                        .list();
                    if (CommonUtil.isValid(users)) {
                        user = users.get(0);
                        if (user != null) {
                            UserRef ref = new UserRef(user, releaseQueue);
                            userMap.put(user.getId(), ref);
                            return user;
                        }
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * <br>方法描述: 获取用户, 仅从内存中获取.
     */
    public User getUserByIdFromMemory(long uid) {
        cleanCache();
        lock.lock();
        try {
            // Never touches the database; a collected or never-loaded user returns null.
            if (!userMap.containsKey(uid)) {
                return null;
            }
            UserRef ref = userMap.get(uid);
            if (ref.get() == null) {
                return null;
            }
            return ref.get();
        } finally {
            lock.unlock();
        }
    }

    private class UserRef extends SoftReference<User> {
        private long key = -1;

        public UserRef(User user, ReferenceQueue<User> q) {
            super(user, q);
            // The id is copied at construction because the referent is unreadable once the
            // reference is cleared.
            this.key = user.getId();
        }
    }

    /**
     * <br>方法描述: 获取当前用户数据.
     */
    public User getCurrentUser() {
        return getUserById(Owner.getInstance().getId());
    }

    /**
     * <br>方法描述: 保存用户数据到缓存,将在一秒后同步到DB.
     */
    public void saveUser(User user) {
        if (CommonUtil.isValid(user)) {
            saveLock.lock();
            try {
                try {
                    // An earlier pending copy of the same id is dropped so each user appears once
                    // in the batch and the newest object wins.
                    for (Iterator<User> iterator = pendingSaveUsers.iterator();
                         iterator.hasNext(); ) {
                        User next = iterator.next();
                        if (next == null) {
                            continue;
                        }
                        if (next.getId() == user.getId()) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

                pendingSaveUsers.add(user);
                if (saveTimer == null) {
                    saveTimer = new Timer();
                    saveTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            ArrayList<User> userArrayList = new ArrayList<User>();
                            saveLock.lock();
                            try {
                                if (CommonUtil.isValid(pendingSaveUsers)) {
                                    userArrayList.addAll(pendingSaveUsers);
                                }
                                // Copy and clear happen under the lock; the database write runs
                                // outside it so callers are not blocked by I/O.
                                pendingSaveUsers.clear();
                                // Resetting the timer lets the next saveUser start a new
                                // one-second batch.
                                saveTimer = null;
                            } finally {
                                saveLock.unlock();
                            }

                            if (CommonUtil.isValid(userArrayList)) {
                                DaoSession daoSession =
                                    DatabaseManager.getDefaultSession();
                                if (daoSession != null) {
                                    UserDao userDao = daoSession.getUserDao();
                                    if (userDao != null) {
                                        userDao.insertOrReplaceInTx(
                                            userArrayList);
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
