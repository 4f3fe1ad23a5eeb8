package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.ExternalContact;
import io.bravitra.starfish.logic.model.greendao.ExternalContactDao;
import io.bravitra.starfish.logic.model.item.Contact;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Caches external contacts of the current organization behind soft references, falling back to the
 * user-org database on a miss.
 */
public class ExternalContactPool {
    private static ExternalContactPool instance;

    private HashMap<Long, ExtRef> externalContactMap = new HashMap<Long, ExtRef>();
    private ReferenceQueue<ExternalContact> releaseQueue = new ReferenceQueue<ExternalContact>();
    private ReentrantLock lock = new ReentrantLock();
    private HashMap<Long, ArrayList<ExternalContact>> pendingSaveExternalContacts = new HashMap<Long, ArrayList<ExternalContact>>();
    private Timer saveTimer;
    private Lock saveLock = new ReentrantLock();


    public static ExternalContactPool getInstance() {
        if (instance == null)
            instance = new ExternalContactPool();
        return instance;
    }

    public void reset() {
        externalContactMap.clear();
        releaseQueue = new ReferenceQueue<ExternalContact>();
    }

    /**
     * Keeps the id separately because the referent is already cleared when the reference comes off
     * the queue.
     */
    private class ExtRef extends SoftReference<ExternalContact> {
        private Long key = (long) -1;

        public ExtRef(ExternalContact externalContact,
                      ReferenceQueue<ExternalContact> q) {
            super(externalContact, q);
            key = externalContact.getId();
        }
    }

    /**
     * Keys look like "id_type", e.g. "42_1" gives (42, 1). Any other part count gives null.
     * Non-numeric parts throw NumberFormatException.
     */
    private AbstractMap.SimpleEntry<Long, Integer> getInfoFromKey(String key) {
        String[] temp = key.split("_");
        if (CommonUtil.isValid(temp) && temp.length == 2) {
            return new AbstractMap.SimpleEntry<Long, Integer>(Long.parseLong(temp[0]), Integer.parseInt(temp[1]));
        }
        return null;
    }

    /**
     * A cache entry counts as present even if its soft reference was cleared. Otherwise the
     * database decides. No session or DAO means false.
     */
    public boolean isExist(String key) {

        if (!CommonUtil.isValid(key)) {
            return false;
        }

        AbstractMap.SimpleEntry<Long, Integer> info = getInfoFromKey(key);
        if (info == null || info.getValue() != Contact.CONTACT_TYPE.CONTACT_EXTERNAL.ordinal()) {
            return false;
        }

        lock.lock();

        try {
            if (!externalContactMap.containsKey(info.getKey())) {
                DaoSession userSession = DatabaseManager.getUserOrgSession();
                if (userSession == null) {
                    return false;
                }
                ExternalContactDao externalContactDao = userSession.getExternalContactDao();
                if (externalContactDao == null) {
                    return false;
                }

                ExternalContact external = externalContactDao.load(info.getKey());

                return external != null;
            } else {
                return true;
            }

        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops map entries whose contacts were collected, so containsKey does not keep pointing at
     * empty references.
     */
    private synchronized void cleanCache() {
        ExtRef ref;
        lock.lock();
        try {
            while ((ref = (ExtRef) releaseQueue.poll()) != null) {
                externalContactMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }

    public ExternalContact getExternalContactByKey(String key) {
        if (!CommonUtil.isValid(key)) {
            return null;
        }

        AbstractMap.SimpleEntry<Long, Integer> info = getInfoFromKey(key);
        if (info == null || info.getValue() != Contact.CONTACT_TYPE.CONTACT_EXTERNAL.ordinal()) {
            return null;
        }

        return getExternalContactById(info.getKey());
    }

    /**
     * Checks the cache first. A database load is cached, so later calls return the same instance.
     * Returns null when there is no session, no DAO or no row.
     */
    public ExternalContact getExternalContactById(long externalID) {
        /* 判断软引用是否已经被回收 */
        cleanCache();

        lock.lock();

        try {
            if (externalContactMap.containsKey(externalID)) {
                ExtRef ref = externalContactMap.get(externalID);
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            DaoSession userSession = DatabaseManager.getUserOrgSession();
            if (userSession == null) {
                return null;
            }
            ExternalContactDao externalContactDao = userSession.getExternalContactDao();
            if (externalContactDao == null) {
                return null;
            }

            ExternalContact external = externalContactDao.load(externalID);
            if (external == null) {
                return null;
            }

            ExtRef ref = new ExtRef(external, releaseQueue);
            externalContactMap.put(external.getId(), ref);

            return external;
        } finally {
            lock.unlock();
        }
    }

    /**
     * A non-current org is read from that org's own session. The result is still put into the
     * shared map, keyed only by contact id.
     */
    public ExternalContact getExternalContactById(long orgID, long externalID) {
        if (orgID == OrgPool.getInstance().getCurrentOrgID()) {
            return getExternalContactById(externalID);
        }

        DaoSession orgSession = DatabaseManager.getUserOrgSession(orgID);
        if (orgSession != null) {
            ExternalContactDao externalContactDao = orgSession.getExternalContactDao();
            if (externalContactDao != null) {
                ExternalContact externalContact = externalContactDao.load(externalID);
                if (externalContact != null) {
                    lock.lock();
                    try {
                        ExtRef ref = new ExtRef(externalContact,
                                releaseQueue);
                        externalContactMap.put(externalContact.getId(), ref);
                    } finally {
                        lock.unlock();
                    }
                    return externalContact;
                }
            }
        }

        return null;
    }

    public ArrayList<ExternalContact> getExternalContactList() {
        ArrayList<ExternalContact> externalContact = new ArrayList<ExternalContact>();

        lock.lock();

        try {
            DaoSession userSession = DatabaseManager.getUserOrgSession();
            if (userSession == null) {
                return externalContact;
            }

            ExternalContactDao externalContactDao = userSession.getExternalContactDao();
            if (externalContactDao == null) {
                return externalContact;
            }

            List<ExternalContact> temp = externalContactDao.loadAll();

            if (CommonUtil.isValid(temp)) {
                for (ExternalContact item : temp) {
                    // Prefers the cached instance so callers see in-memory edits not yet written
                    // back.
                    if (externalContactMap.containsKey(item.getId()) && externalContactMap.get(item.getId()).get() != null) {
                        externalContact.add(externalContactMap.get(Long.valueOf(item.getId())).get());
                    } else {
                        externalContact.add(item);
                    }
                }
            }
        } finally {
            lock.unlock();
        }

        // Sorts the local list after releasing the lock.
        Collections.sort(externalContact, new SortUtil.OrderFieldComparator());

        return externalContact;
    }

    public void addExternalContact(ExternalContact newExt) {
        if (newExt == null) {
            return;
        }

        // Looked up before taking the lock; the same lock is taken again inside, which
        // ReentrantLock allows.
        ExternalContact externalContact = getExternalContactById(newExt.getId());
        lock.lock();
        try {
            if (externalContact != null) {
                // Merges into the cached instance so existing holders see the change, then
                // persists it.
                externalContact.addFromExternalContact(newExt);
                externalContact.saveToDB();
            } else {
                ExtRef ref = new ExtRef(newExt, releaseQueue);
                externalContactMap.put(newExt.getId(), ref);
                newExt.saveToDB();
            }
        } finally {
            lock.unlock();
        }
    }

    public void updateExternalContact(ExternalContact newExt) {
        if (newExt == null) {
            return;
        }

        ExternalContact externalContact = getExternalContactById(newExt.getId());
        lock.lock();
        try {
            if (externalContact != null) {
                externalContact.updateFromExternalContact(newExt);
                externalContact.saveToDB();
            } else {
                ExtRef ref = new ExtRef(newExt, releaseQueue);
                externalContactMap.put(newExt.getId(), ref);
                newExt.saveToDB();
            }
        } finally {
            lock.unlock();
        }
    }

    public void addExternalContact(long orgID, ExternalContact newExt) {
        if (newExt == null) {
            return;
        }

        if (orgID == OrgPool.getInstance().getCurrentOrgID()) {
            addExternalContact(newExt);
            return;
        }

        ExternalContact externalContact = getExternalContactById(orgID, newExt.getId());
        if (externalContact != null) {
            externalContact.addFromExternalContact(newExt);
            saveExternalContact(orgID, externalContact);
        } else {
            saveExternalContact(orgID, newExt);
        }
    }

    public void updateExternalContact(long orgID, ExternalContact newExt) {
        if (newExt == null) {
            return;
        }

        if (orgID == OrgPool.getInstance().getCurrentOrgID()) {
            updateExternalContact(newExt);
            return;
        }

        ExternalContact externalContact = getExternalContactById(orgID, newExt.getId());
        if (externalContact != null) {
            externalContact.updateFromExternalContact(newExt);
            saveExternalContact(orgID, externalContact);
        } else {
            saveExternalContact(orgID, newExt);
        }
    }

    public void removeExternalContact(long contactId) {
        lock.lock();
        try {
            // isExist takes lock again while it is already held here; reentrancy makes that work.
            if (isExist(contactId + "_" + Contact.CONTACT_TYPE.CONTACT_EXTERNAL.ordinal())) {
                externalContactMap.remove(contactId);

                DaoSession userSession = DatabaseManager.getUserOrgSession();
                if (userSession != null) {
                    ExternalContactDao externalContactDao = userSession.getExternalContactDao();
                    externalContactDao.deleteByKey(contactId);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Batches saves per organization. The first call opens a one-second window, and later calls in
     * that window only append.
     */
    public void saveExternalContact(long orgId, ExternalContact externalContact) {

        if (!CommonUtil.isValid(externalContact)) {
            return;
        }

        saveLock.lock();
        try {
            if (!pendingSaveExternalContacts.containsKey(orgId)) {
                pendingSaveExternalContacts.put(orgId, new ArrayList<>());
            }

            pendingSaveExternalContacts.get(orgId).add(externalContact);

            // 延迟一秒后批量写入数据库
            if (saveTimer == null) {
                saveTimer = new Timer();
                saveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // Pending lists are moved out under saveLock. The database write happens
                        // after unlocking, so new saves are not blocked by it.
                        HashMap<Long, ArrayList<ExternalContact>> items = new HashMap<>();
                        saveLock.lock();
                        try {

                            if (CommonUtil.isValid(pendingSaveExternalContacts)) {

                                for (long orgID : pendingSaveExternalContacts.keySet()) {
                                    items.put(orgID, pendingSaveExternalContacts.get(orgID));
                                }
                            }

                            pendingSaveExternalContacts.clear();
                            // Clearing the timer lets the next save start a fresh window.
                            saveTimer = null;
                        } finally {
                            saveLock.unlock();
                        }

                        if (CommonUtil.isValid(items)) {

                            for (long orgID : items.keySet()) {

                                DaoSession userSession = DatabaseManager.getUserOrgSession(orgID);
                                if (userSession != null) {
                                    ExternalContactDao externalContactDao = userSession.getExternalContactDao();

                                    // Each org's batch goes to that org's session in one
                                    // transaction. Orgs without a session are dropped.
                                    externalContactDao.insertOrReplaceInTx(items.get(orgID));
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
