package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Admin;
import io.bravitra.starfish.logic.model.greendao.AdminDao;
import io.bravitra.starfish.logic.model.greendao.DaoSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Caches the set of admin user IDs in memory, backed by the Admin table of the current user/org
 * session.
 */
public class AdminPool {
    private HashSet<Long> adminSet;
    private static AdminPool instance = null;
    private ReentrantLock lock = new ReentrantLock();

    public static AdminPool getInstance() {
        if (instance == null) {
            instance = new AdminPool();
        }

        return instance;
    }

    private AdminPool() {
        adminSet = new HashSet();
    }

    /**
     * Setting the set to null, rather than clearing it, makes the next isAdmin call reload from
     * the database.
     */
    public void reset() {
        adminSet = null;
    }

    public boolean isAdmin(long uid) {
        lock.lock();
        try {
            if (adminSet != null) {
                return adminSet.contains(uid);
            }
        } finally {
            lock.unlock();
        }

        // Runs outside the lock, so two callers may both load from the database; each replaces the
        // set with the same rows.
        initialAdminFromDB();

        lock.lock();
        try {
            // Still null when no database session exists, so the answer is false until a session
            // is available.
            if (adminSet == null) {
                return false;
            }

            return adminSet.contains(uid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Replaces the whole admin list, both in memory and in the table; a null or empty set leaves
     * no admins.
     */
    public void updateAdmin(HashSet<Long> userIDSet) {
        lock.lock();
        try {
            if (adminSet == null) {
                adminSet = new HashSet();
            }

            adminSet.clear();
            if (CommonUtil.isValid(userIDSet)) {
                adminSet.addAll(userIDSet);
            }
        } finally {
            lock.unlock();
        }

        // The database write happens after the lock is released, so the memory set is updated
        // before the table.
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            AdminDao adminDao = daoSession.getAdminDao();
            adminDao.deleteAll();
            if (CommonUtil.isValid(userIDSet)) {
                ArrayList<Admin> adminList = new ArrayList<>();
                for (Long userID : userIDSet) {
                    Admin admin = new Admin(userID);
                    adminList.add(admin);
                }
                adminDao.insertOrReplaceInTx(adminList);
            }
        }
    }

    private void initialAdminFromDB() {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            AdminDao adminDao = daoSession.getAdminDao();
            List<Admin> adminList = adminDao.loadAll();

            lock.lock();
            try {
                adminSet = new HashSet<>();
                for (Admin admin : adminList) {
                    adminSet.add(admin.getId());
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
