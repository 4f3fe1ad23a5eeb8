package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.DepartmentAdmin;
import io.bravitra.starfish.logic.model.greendao.DepartmentAdminDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Department Admin关系缓存。
 */
public class DepartmentAdminPool {

    private static final String TAG = DepartmentAdminPool.class.getSimpleName();

    private static DepartmentAdminPool instance;
    private HashMap<Long, HashSet<Long>> adminMap = new HashMap<Long, HashSet<Long>>();
    private ReentrantLock lock = new ReentrantLock();

    public static DepartmentAdminPool getInstance() {
        // The null check is not synchronized, so concurrent first calls can create separate
        // instances.
        if (instance == null) {
            instance = new DepartmentAdminPool();
        }
        return (instance);
    }

    private DepartmentAdminPool() {
    }

    /**
     * 判断用户是否是Department（部门）的管理员。
     * @param departmentID Department ID
     * @param userID 用户ID(contact id)
     * @return 是/否
     */
    public boolean isUserDepartmentAdmin(long departmentID, long userID) {

        lock.lock();
        try {
            // A department already cached is answered without touching the database. An empty set
            // means it was loaded and has no admins.
            if (adminMap.containsKey(departmentID)) {
                HashSet<Long> adminIds = adminMap.get(departmentID);
                return (adminIds.contains(userID));
            }
        } finally {
            lock.unlock();
        }

        // The database is queried without holding the lock. An update that happens between the two
        // lock sections can be overwritten by this older read.
        initialDepartmentAdminFromDB(departmentID);

        lock.lock();
        try {
            if (adminMap.containsKey(departmentID)) {
                HashSet<Long> adminIds = adminMap.get(departmentID);
                return (adminIds.contains(userID));
            } else {
                return (false);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 初始化Department admin关系
     * @param departmentID department ID
     */
    private void initialDepartmentAdminFromDB(long departmentID) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DepartmentAdminDao tmpDao = daoSession.getDepartmentAdminDao();
            List<DepartmentAdmin> departmentAdmins = tmpDao.queryBuilder()
                    .where(DepartmentAdminDao.Properties.DepartmentId.eq(departmentID))
                    .list();
            HashSet<Long> memberIDs = new HashSet<Long>();
            for (DepartmentAdmin departmentAdmin:departmentAdmins) {
                memberIDs.add(departmentAdmin.getMemberId());
            }

            lock.lock();
            try {
                // The entry is stored even when the query finds no rows. An empty result is
                // therefore cached, and the database is not queried again for that department.
                adminMap.put(departmentID, memberIDs);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 更新Department管理员关系。
     * @param departmentID Department ID
     * @param memberIDs 管理员ID列表
     */
    public void updateDepartmentAdmin(long departmentID, HashSet<Long> memberIDs) {

        lock.lock();
        try {
            // The existing set is cleared and refilled rather than replaced. A null or empty
            // memberIDs leaves the department cached with no admins.
            if (!adminMap.containsKey(departmentID)) {
                adminMap.put(departmentID, new HashSet<Long>());
            }
            HashSet<Long> adminIds = adminMap.get(departmentID);
            adminIds.clear();
            if (CommonUtil.isValid(memberIDs)) {
                adminIds.addAll(memberIDs);
            }
        } finally {
            lock.unlock();
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DepartmentAdminDao tmpDao = daoSession.getDepartmentAdminDao();
            // All old rows for the department are deleted before the new set is inserted. Without
            // the delete, removed admins would stay in the database.
            tmpDao.queryBuilder()
                    .where(DepartmentAdminDao.Properties.DepartmentId.eq(departmentID))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            if (CommonUtil.isValid(memberIDs)) {
                ArrayList<DepartmentAdmin> list = new ArrayList<DepartmentAdmin>();
                for (long memberID:memberIDs) {
                    // The row key is departmentId_memberId, so for example 12_34. Inserting the
                    // same pair again replaces the row instead of adding a duplicate.
                    list.add(new DepartmentAdmin(departmentID + "_" + memberID, departmentID, memberID));
                }
                tmpDao.insertOrReplaceInTx(list);
            }
        }
    }

    public void reset() {
        // The map is cleared without taking the lock.
        adminMap.clear();
    }
}
