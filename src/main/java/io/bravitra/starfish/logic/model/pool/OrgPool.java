package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.OrganizationDao;
import io.bravitra.starfish.logic.model.greendao.Owner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <br>类描述: 组织管理缓冲池.
 */
public class OrgPool {
    /**
     * Created lazily without synchronization, so concurrent first calls to getInstance can each
     * build a separate pool.
     */
    private static OrgPool instance;
    private ConcurrentHashMap<Long, Organization> orgMap =
        new ConcurrentHashMap<Long, Organization>();
    private long currentOrgID = -1;
    private ArrayList<Organization> pendingSaveOrgs = new ArrayList<Organization>();
    private Timer saveTimer;
    private Lock saveLock = new ReentrantLock();

    /**
     * <br>方法描述: 单例模式获取实例.
     */
    public static OrgPool getInstance() {
        if (instance == null) {
            instance = new OrgPool();
        }
        return instance;
    }

    private OrgPool() {
    }

    /**
     * <br>方法描述: 重置所有缓存和资源.
     *
     */
    public void reset() {
        orgMap.clear();
        currentOrgID = -1;
    }

    /**
     * <br>方法描述: 获取当前组织ID.
     */
    public long getCurrentOrgID() {
        // The stored id is read from preferences under a per-user key, so switching users reads a
        // different last organization.
        if (!CommonUtil.isValid(currentOrgID)) {
            long userID = Owner.getInstance().getId();
            // The preference key is the owner id joined with "_last_org_id", e.g. user 42 reads
            // "42_last_org_id"; -1 means none saved.
            currentOrgID = PrefConfig.getLong(userID + "_last_org_id", -1l);
        }
        return currentOrgID;
    }

    /**
     * <br>方法描述: 设置当前组织ID.
     */
    public void setCurrentOrgID(long orgID) {
        currentOrgID = orgID;
        long userID = Owner.getInstance().getId();
        PrefConfig.setLong(userID + "_last_org_id", orgID);
    }

    /**
     * <br>方法描述: 重置当前组织ID,默认设置列表中第一个可用数据.
     *
     */
    public void resetCurrentOrgID() {
        // Only fills in a default when no positive id is current; an existing choice is never
        // overwritten here.
        if (getCurrentOrgID() <= 0) {
            ArrayList<Organization> orgList = getOrgList();
            if (CommonUtil.isValid(orgList) && orgList.size() > 0) {
                // The first entry comes from a ConcurrentHashMap's values, so which organization
                // counts as first follows map order, not insertion order.
                setCurrentOrgID(orgList.get(0).getId());
            }
        }
    }

    /**
     * <br>方法描述: 判断用户是否有组织.
     */
    public boolean isHasOrg() {
        boolean isHasOrg = false;
        DaoSession session = DatabaseManager.getUserSession();
        if (session != null) {
            OrganizationDao orgDao = session.getOrganizationDao();
            if (orgDao.count() > 0) {
                isHasOrg = true;
            }
        }
        return isHasOrg;
    }

    /**
     * <br>方法描述: 获取组织总数.
     */
    public long getOrgCount() {
        long total = 0;
        // When the map is empty, the count comes from the database without loading rows into the
        // cache.
        if (CommonUtil.isValid(orgMap) && orgMap.size() > 0) {
            total = orgMap.size();
        } else {
            DaoSession session = DatabaseManager.getUserSession();
            if (session != null) {
                OrganizationDao orgDao = session.getOrganizationDao();
                total = orgDao.count();
            }
        }
        return total;
    }

    /**
     * <br>方法描述: 用新数据替换缓存和DB中的组织数据.
     */
    public void setOrgMap(HashMap<Long, Organization> newOrgMap) {
        DaoSession session = DatabaseManager.getUserSession();
        if (session != null) {
            OrganizationDao orgDao = session.getOrganizationDao();
            if (orgDao != null) {
                // The database is emptied before the map is refilled, so an empty newOrgMap leaves
                // both cache and table with no organizations.
                orgDao.deleteAll();
            }
        }
        orgMap.clear();
        for (Long key : newOrgMap.keySet()) {
            orgMap.put(key, newOrgMap.get(key));
            // Each organization is written one by one rather than in a single transaction.
            newOrgMap.get(key).saveToDB();
        }
    }

    /**
     * <br>方法描述: 获取组织列表.
     */
    public ArrayList<Organization> getOrgList() {
        ArrayList<Organization> result = new ArrayList<Organization>();
        // An empty map is treated as "not loaded" and triggers a full database read that also
        // fills the cache.
        if (CommonUtil.isValid(orgMap) && orgMap.size() > 0) {
            result.addAll(orgMap.values());
        } else {
            DaoSession session = DatabaseManager.getUserSession();
            if (session != null) {
                OrganizationDao orgDao = session.getOrganizationDao();
                if (orgDao != null) {
                    List<Organization> temp = orgDao.loadAll();
                    for (Organization item : temp) {
                        orgMap.put(item.getId(), item);
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /**
     * <br>方法描述: 添加一个组织.
     */
    public void addOrganization(Organization newOrg) {
        Organization org = getOrgById(newOrg.getId());
        if (org != null) {
            // An existing cached object is updated in place so holders of that reference see the
            // new values.
            org.updateFromOrg(newOrg);
            org.saveToDB();
        } else {
            orgMap.put(newOrg.getId(), newOrg);
            newOrg.saveToDB();
        }

    }

    /**
     * <br>方法描述: 根据ID获取组织数据.
     */
    public Organization getOrgById(long orgId) {
        // An empty map triggers getOrgList, which loads the database rows into the cache.
        if (!CommonUtil.isValid(orgMap) || orgMap.size() <= 0) {
            getOrgList();
        }
        return orgMap.containsKey(orgId) ? orgMap.get(orgId) : null;
    }

    /**
     * <br>方法描述: 移除一个组织.
     */
    public void removeOrganization(long orgId) {
        if (orgMap.containsKey(orgId)) {
            // The row is deleted from the database even when the id was not cached.
            orgMap.remove(orgId);
        }
        DaoSession daoSession = DatabaseManager.getUserSession();
        if (daoSession != null) {
            OrganizationDao orgDao = daoSession.getOrganizationDao();
            if (orgDao != null) {
                orgDao.deleteByKey(orgId);
            }
        }
    }

    /**
     * <br>方法描述: 获取当前组织.
     */
    public Organization getCurrentOrganization() {
        return getOrgById(getCurrentOrgID());
    }

    /**
     * <br>方法描述: 保存组织数据到缓存,将在一秒后同步到DB.
     */
    public void saveOrg(Organization org) {
        if (CommonUtil.isValid(org)) {
            saveLock.lock();
            try {
                // Saves are batched: every call within the one-second window joins the same
                // pending list and one timer write.
                pendingSaveOrgs.add(org);
                if (saveTimer == null) {
                    saveTimer = new Timer();
                    saveTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // The pending list is copied and cleared under the lock, then written
                            // outside it, so new saves during the database write start a new
                            // batch.
                            ArrayList<Organization> orgArrayList = new ArrayList<Organization>();
                            saveLock.lock();
                            try {
                                if (CommonUtil.isValid(pendingSaveOrgs)) {
                                    orgArrayList.addAll(pendingSaveOrgs);
                                }
                                pendingSaveOrgs.clear();
                                // Clearing the timer under the lock lets the next saveOrg schedule
                                // a fresh one-second flush.
                                saveTimer = null;
                            } finally {
                                saveLock.unlock();
                            }

                            if (CommonUtil.isValid(orgArrayList)) {
                                DaoSession daoSession = DatabaseManager.getUserSession();
                                if (daoSession != null) {
                                    OrganizationDao orgDao = daoSession.getOrganizationDao();
                                    if (orgDao != null) {
                                        // insertOrReplace means duplicates in the batch are
                                        // written in list order, with the last copy's values kept.
                                        orgDao.insertOrReplaceInTx(orgArrayList);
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
