package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DepartmentDao;
import io.bravitra.starfish.logic.model.greendao.DepartmentMember;
import io.bravitra.starfish.logic.model.greendao.DepartmentMemberDao;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.MemberDao;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DepartmentPool {
    private static final String TAG = DepartmentPool.class.getSimpleName();
    private static DepartmentPool instance;

    private Map<Long, List<String>> subItemCacheMap = new HashMap<>();
    private Map<Long, DepRef> departmentMap = new HashMap<>();
    private ReferenceQueue<Department> releaseQueue = new ReferenceQueue<>();
    private ReentrantLock lock = new ReentrantLock();
    private long rootDepartmentID = 0;

    private ArrayList<Department> pendingSaveDepartments = new ArrayList<>();
    private Lock saveLock = new ReentrantLock();
    private Timer saveTimer;

    public static DepartmentPool getInstance() {
        if (instance == null) {
            instance = new DepartmentPool();
        }
        return instance;
    }

    private DepartmentPool() {
    }

    public void reset() {
        this.subItemCacheMap.clear();
        this.departmentMap.clear();
        // A fresh queue is needed because references created before the reset still point at the
        // old queue, and their later enqueueing must not remove entries added after the reset.
        this.releaseQueue = new ReferenceQueue<>();
        this.rootDepartmentID = 0;
        this.saveLock.lock();
        try {
            this.pendingSaveDepartments.clear();
        } finally {
            this.saveLock.unlock();
        }
    }

    public void putSubItemCache(long depID, List<String> values) {
        List<String> subItemKeys = this.subItemCacheMap.get(depID);
        if (subItemKeys == null) {
            subItemKeys = new ArrayList<>();
        }

        // New keys are added to any existing list, and duplicates are not removed.
        subItemKeys.addAll(values);
        this.subItemCacheMap.put(depID, subItemKeys);
    }

    public void invalidSubItemCache(long depID) {
        // Stores null rather than removing the entry, and putSubItemCache then starts a new list
        // for that id.
        this.subItemCacheMap.put(depID, null);
    }

    public Department getDepartmentByKey(String key) {
        Department department = null;
        if (CommonUtil.isValid(key)) {
            AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(key);
            // A key is resolved only when its encoded contact type is a department; keys for any
            // other contact type return null.
            if (info != null && info.getValue() == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
                department = this.getDepartmentById(info.getKey());
            }
        }

        return department;
    }

    private synchronized void cleanCache() {
        DepRef ref;
        lock.lock();
        try {
            // Drains every reference the collector has enqueued and removes its map entry by the
            // stored key, so departmentMap does not keep growing with cleared references.
            while ((ref = (DepRef) this.releaseQueue.poll()) != null) {
                this.departmentMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }


    public Department getDepartmentById(long departmentID) {
        Department department = null;
        cleanCache();

        lock.lock();
        try {
            // A key may still be present while its referent has been cleared but not yet enqueued,
            // so a null get() falls through and reloads from the database.
            if (this.departmentMap.containsKey(departmentID)) {
                DepRef ref = this.departmentMap.get(departmentID);
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                DepartmentDao dao = daoSession.getDepartmentDao();
                if (dao != null) {
                    department = dao.load(departmentID);
                    if (department != null) {
                        DepRef ref = new DepRef(department, this.releaseQueue);
                        // Replaces any cleared reference under the same id, so later lookups
                        // return this same instance until memory pressure clears it.
                        this.departmentMap.put(department.getId(), ref);
                        return department;
                    }
                }
            }
        } finally {
            lock.unlock();
        }

        // Reached only when the department is neither cached nor found in the database, or no
        // session or dao is available; the method then returns null.
        Logger.w(TAG, "get department is null, department id:" + departmentID);
        return department;
    }

    public long getRootDepartmentID() {
        long depID = 0;

        // The root id is cached after the first successful lookup, and 0 means not found yet, so
        // each call until a root is found repeats the scan.
        if (this.rootDepartmentID > 0) {
            depID = this.rootDepartmentID;
        } else {
            lock.lock();
            try {
                DaoSession daoSession = DatabaseManager.getUserOrgSession();
                if (daoSession == null) {
                    return depID;
                }

                DepartmentDao dao = daoSession.getDepartmentDao();
                if (dao == null) {
                    return depID;
                }

                // A department whose parent id is 0 counts as the root; the cache is checked
                // before loading every department from the database.
                Set<Long> cacheKeySet = this.departmentMap.keySet();
                for (long item : cacheKeySet) {
                    if (item > 0
                            && this.departmentMap.get(item) != null
                            && this.departmentMap.get(item).get() != null
                            && this.departmentMap.get(item).get().getParentId() == 0) {
                        this.rootDepartmentID = item;
                        depID = item;
                        break;
                    }
                }
                if (depID > 0) {
                    return depID;
                }

                List<Department> temp = dao.loadAll();
                if (CommonUtil.isValid(temp)) {
                    for (Department item : temp) {
                        if (item.getId() > 0
                                && item.getParentId() == 0) {
                            this.rootDepartmentID = item.getId();
                            depID = item.getId();
                            break;
                        }
                    }
                }

            } finally {
                lock.unlock();
            }
        }


        return depID;
    }

    public ArrayList<Contact> getSubItem(long parentID, boolean isDepartmentFirst) {
        ArrayList<Contact> result = new ArrayList<>();

        if (isDepartmentFirst) {
            ArrayList<Department> subDepartments = getSubDepartment(parentID);
            for(Department department : subDepartments) {
                result.add(department);
            }

            ArrayList<Member> subMembers = getSubMembers(parentID, 1);
            for(Member member : subMembers) {
                result.add(member);
            }
        }
        else {
            ArrayList<Member> subMembers = getSubMembers(parentID, 1);
            for(Member member : subMembers) {
                result.add(member);
            }

            ArrayList<Department> subDepartments = getSubDepartment(parentID);
            for(Department department : subDepartments) {
                result.add(department);
            }
        }

        return result;
    }

    public ArrayList<Department> getSubDepartment(long parentID) {
        ArrayList<Department> result = new ArrayList<>();
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DepartmentDao departmentDao = daoSession.getDepartmentDao();
            List<Department> tempResult = departmentDao.queryBuilder().where(DepartmentDao.Properties.ParentId.eq(parentID)).list();
            if (CommonUtil.isValid(tempResult)) {
                HashSet<Long> userDepartmentIDs = new HashSet<>();

                boolean isSubOfOneDirectDep = false;
                long ownerID = Owner.getInstance().getId();

                // When the organization does not display all departments, only the owner's departments
                // are shown, unless the parent lies under a department the owner directly belongs to
                Organization organization = OrgPool.getInstance().getCurrentOrganization();
                boolean isDisplayAll = organization == null || organization.getDisplayAllDepartments() == 1;
                if (!isDisplayAll) {
                    ArrayList<Department> userDepartments = this.getUserDepartments(ownerID, false);
                    for (Department department : userDepartments) {
                        userDepartmentIDs.add(department.getId());
                    }

                    DepartmentMemberDao departmentMemberDao = daoSession.getDepartmentMemberDao();
                    Department department;
                    // Walks up from the parent toward the root. The owner counts as belonging to a
                    // branch if a direct membership row, keyed "depID_ownerID", exists at any
                    // level. For example, with parentID 5 and ownerID 9 the key "5_9" is checked
                    // first. The walk stops at id 0 or at a missing, disbanded or left ancestor.
                    for (long depID = parentID; depID > 0; depID = department.getParentId()) {
                        if (departmentMemberDao.load(depID + "_" + ownerID) != null) {
                            isSubOfOneDirectDep = true;
                            break;
                        }

                        // Missing, disbanded or left department
                        department = this.getDepartmentById(depID);
                        if (department == null || department.getIsDisbanded() || department.getIsLeft()) {
                            break;
                        }
                    }
                }

                for (Department item : tempResult) {
                    // Disbanded sub departments are always hidden, whatever the visibility rules
                    // allow.
                    if ((isDisplayAll || userDepartmentIDs.contains(item.getId()) || isSubOfOneDirectDep)
                            && !item.getIsDisbanded()) {
                        // The cached instance is preferred so callers see in-memory changes that
                        // are not saved yet; otherwise the freshly queried row is used.
                        if (this.departmentMap.containsKey(item.getId())
                                && this.departmentMap.get(item.getId()).get() != null) {
                            result.add(this.departmentMap.get(item.getId()).get());
                        } else {
                            result.add(item);
                        }
                    }
                }
            }
        }

        Collections.sort(result, new SortUtil.OrderFieldComparator());
        return result;
    }

    // Returns the non-disbanded members of the department,
    // or of its whole sub tree when direct is not 1
    public ArrayList<Member> getSubMembers(long parentID, int direct) {
        ArrayList<Member> result = new ArrayList<>();
        HashSet<Long> memberIDs = new HashSet<>();

        if (direct == 1) {
            // getDepartmentById returns null for an unknown id, and the result is then empty.
            Department department = this.getDepartmentById(parentID);
            if (department == null) {
                return result;
            }
            // The member list is reset before it is read, so the list comes from the database
            // rather than an earlier cached copy.
            department.resetDepartmentMemberList();
            department.checkDaoSession();

            List<DepartmentMember> departmentMembers = department.getDepartmentMemberList();
            for (DepartmentMember departmentMember : departmentMembers) {
                memberIDs.add(departmentMember.getMemberId());
            }
        }
        // All sub members
        else {
            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession == null) {
                return result;
            }

            // Sub departments
            HashSet<Long> allDepIDs = new HashSet<>();
            HashSet<Long> pendingDepIDs = new HashSet<>();
            pendingDepIDs.add(parentID);

            while (pendingDepIDs.size() > 0) {
                long depID = pendingDepIDs.iterator().next();
                pendingDepIDs.remove(depID);

                if (allDepIDs.contains(depID)) {
                    continue;
                }

                allDepIDs.add(depID);
                DepartmentDao departmentDao = daoSession.getDepartmentDao();
                List<Department> subDepList = departmentDao.queryBuilder().where(DepartmentDao.Properties.ParentId.eq(depID)).list();

                for (Department subDep : subDepList) {
                    pendingDepIDs.add(subDep.getId());
                }
            }

            // Members in all sub departments
            for (long depID : allDepIDs) {
                Department department = this.getDepartmentById(depID);
                if (department == null) {
                    continue;
                }
                department.resetDepartmentMemberList();
                department.checkDaoSession();

                List<DepartmentMember> departmentMembers = department.getDepartmentMemberList();
                for (DepartmentMember departmentMember : departmentMembers) {
                    memberIDs.add(departmentMember.getMemberId());
                }
            }
        }

        // Members
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            MemberDao memberDao = daoSession.getMemberDao();
            HashMap<Long, Member> memberMap = new HashMap<>();

            // Query in batches to keep the "in" clause small
            while (memberIDs.size() > 0) {
                HashSet<Long> tempIDs = new HashSet<>();
                int count = 0;
                for (long memberID : memberIDs) {
                    count++;
                    tempIDs.add(memberID);
                    // Each batch holds at most 901 ids, because the break happens only after the
                    // 901st id is added. This keeps the "in" clause under the common SQLite limit
                    // of 999 bound variables.
                    if (count > 900) {
                        break;
                    }
                }
                // Removing the batch from the set ensures the loop ends, since every pass takes at
                // least one id.
                memberIDs.removeAll(tempIDs);

                List<Member> tempMembers = memberDao.queryBuilder().where(MemberDao.Properties.Id.in(tempIDs)).list();
                for (Member member : tempMembers) {
                    // Disbanded members are left out, and the map keeps only one entry per member
                    // id.
                    if (!member.getIsDisbanded()) {
                        memberMap.put(member.getId(), member);
                    }
                }
            }

            result.addAll(memberMap.values());
            Collections.sort(result, new SortUtil.OrderFieldComparator());

            memberMap.clear();
        }

        return result;
    }

    // Members of all sub departments visible to the owner
    public ArrayList<Member> getSubVisibleMembers(long parentID) {
        ArrayList<Member> result = new ArrayList<>();
        HashSet<Long> memberIDs = new HashSet<>();

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession == null) {
            return result;
        }

        // Sub departments
        HashSet<Long> allDepIDs = new HashSet<>();
        HashSet<Long> pendingDepIDs = new HashSet<>();
        pendingDepIDs.add(parentID);

        while (pendingDepIDs.size() > 0) {
            long depID = pendingDepIDs.iterator().next();
            pendingDepIDs.remove(depID);

            if (allDepIDs.contains(depID)) {
                continue;
            }

            allDepIDs.add(depID);
            // Unlike getSubMembers, this walks through getSubDepartment, so the organization's
            // visibility rules and the disbanded filter are applied at every level.
            ArrayList<Department> subDepartments = this.getSubDepartment(depID);
            if (CommonUtil.isValid(subDepartments)) {
                for (Department subDep : subDepartments) {
                    pendingDepIDs.add(subDep.getId());
                }
            }
        }

        // Members in all sub departments
        for (long depID : allDepIDs) {
            ArrayList<Member> subMembers = this.getSubMembers(depID, 1);
            for (Member member : subMembers) {
                // A member can belong to several departments in the sub tree, but is added to the
                // result only once.
                if (!memberIDs.contains(member.getId())) {
                    memberIDs.add(member.getId());
                    result.add(member);
                }
            }
        }

        Collections.sort(result, new SortUtil.OrderFieldComparator());
        return result;
    }

    /**
     * Returns all non-disbanded departments, preferring cached instances, sorted by the order
     * field. The whole read happens under the pool lock.
     */
    private ArrayList<Department> getDepartmentList() {
        ArrayList<Department> result = new ArrayList<>();
        lock.lock();
        try {
            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession == null) {
                return result;
            }

            DepartmentDao dao = daoSession.getDepartmentDao();
            if (dao == null) {
                return result;
            }

            List<Department> temp = dao.loadAll();
            if (CommonUtil.isValid(temp)) {
                for (Department item : temp) {
                    if (!item.getIsDisbanded()) {
                        if (this.departmentMap.containsKey(item.getId())
                                && this.departmentMap.get(item.getId()).get() != null) {
                            result.add(this.departmentMap.get(item.getId()).get());
                        } else {
                            result.add(item);
                        }
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        Collections.sort(result, new SortUtil.OrderFieldComparator());
        return result;
    }

    /**
     * Returns the departments the member belongs to, skipping disbanded and left ones. When
     * isDirect is false, the non-disbanded, non-left ancestors of those departments are included
     * too. The result is empty when the member or session is unknown.
     */
    public ArrayList<Department> getUserDepartments(long memberID, boolean isDirect) {
        ArrayList<Department> result = new ArrayList<>();

        Member member = MemberPool.getInstance().getMemberByID(memberID);
        if (member != null) {
            HashSet<Long> depIDs = new HashSet<>();
            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                DepartmentMemberDao departmentMemberDao = daoSession.getDepartmentMemberDao();
                List<DepartmentMember> departmentMembers = departmentMemberDao.queryBuilder().where(DepartmentMemberDao.Properties.MemberId.eq(memberID)).list();

                if (CommonUtil.isValid(departmentMembers)) {
                    for (DepartmentMember departmentMember : departmentMembers) {
                        depIDs.add(departmentMember.getDepartmentId());
                    }
                }
                DepartmentDao departmentDao = daoSession.getDepartmentDao();
                List<Department> temp = new ArrayList<>();

                // Query in batches to keep the "in" clause small
                while (depIDs.size() > 0) {
                    HashSet<Long> tempIDs = new HashSet<>();
                    int count = 0;
                    for (long depID : depIDs) {
                        count++;
                        tempIDs.add(depID);
                        // The batch limit matches the one in getSubMembers, at most 901 ids per
                        // query.
                        if (count > 900) {
                            break;
                        }
                    }
                    depIDs.removeAll(tempIDs);

                    temp.addAll(departmentDao.queryBuilder().where(DepartmentDao.Properties.Id.in(tempIDs)).list());
                }

                HashSet<Long> hasProcess = new HashSet<>();
                for (Department item : temp) {
                    if (!item.getIsDisbanded() && !item.getIsLeft()) {
                        result.add(item);
                        hasProcess.add(item.getId());
                    }
                }

                if (!isDirect) {
                    // temp is used as a work queue. Ancestors that are found are appended to it,
                    // and hasProcess stops each department from being added or climbed more than
                    // once.
                    while (temp.size() > 0) {
                        Department department = temp.get(0);
                        temp.remove(0);
                        long parentID = department.getParentId();

                        // The climb stops at the root (parent id 0), at a department already seen,
                        // or at a missing, disbanded or left ancestor. Ancestors above that point
                        // are not reached from this branch.
                        while (parentID > 0 && !hasProcess.contains(parentID)) {
                            hasProcess.add(parentID);
                            Department parentDepartment = this.getDepartmentById(parentID);
                            if (parentDepartment != null && !parentDepartment.getIsDisbanded() && !parentDepartment.getIsLeft()) {
                                temp.add(parentDepartment);

                                result.add(parentDepartment);
                                parentID = parentDepartment.getParentId();
                            } else {
                                break;
                            }
                        }
                    }
                }

                Collections.sort(result, new SortUtil.OrderFieldComparator());
            }
        }
        return result;
    }

    public void addDepartment(Department newDep) {
        if (CommonUtil.isValid(newDep)) {
            // The lookup runs before the lock is taken because getDepartmentById takes the same
            // lock itself. It would still work if held, since the lock is reentrant.
            Department department = this.getDepartmentById(newDep.getId());
            lock.lock();
            try {
                if (department != null) {
                    // The merge reports whether anything changed, and only a change is written to
                    // the database.
                    boolean isChange = department.addFromDepartment(newDep);
                    if (isChange) {
                        department.saveToDB();
                    }
                } else {
                    // An unknown department is cached as the given instance itself before being
                    // saved, so later lookups return the caller's object.
                    DepRef ref = new DepRef(newDep, this.releaseQueue);
                    this.departmentMap.put(newDep.getId(), ref);

                    newDep.saveToDB();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public void updateDepartment(Department newDep) {
        if (CommonUtil.isValid(newDep)) {
            Department department = this.getDepartmentById(newDep.getId());
            lock.lock();
            try {
                if (department != null) {
                    // Unlike addDepartment, this always saves, even when the update changed
                    // nothing.
                    department.updateFromDepartment(newDep);

                    department.saveToDB();
                } else {
                    DepRef ref = new DepRef(newDep, this.releaseQueue);
                    this.departmentMap.put(newDep.getId(), ref);

                    newDep.saveToDB();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public void deleteMember(long memID) {
        // Invalidate cached sub-items that contain the member
        Set<Long> cacheKeys = this.subItemCacheMap.keySet();
        for (long depID : cacheKeys) {
            List<String> subKeys = this.subItemCacheMap.get(depID);
            // Cached sub-item keys have the form "memberID_contactTypeOrdinal". An entry is nulled
            // rather than removed, so the key set is not changed while it is being iterated.
            if (CommonUtil.isValid(subKeys) && subKeys.contains(memID + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())) {
                this.subItemCacheMap.put(depID, null);
            }
        }

        ArrayList<Department> departmentList = getDepartmentList();
        ArrayList<String> deleteKeys = new ArrayList<>();
        for (Department department : departmentList) {
            // Membership keys have the form "departmentID_memberID". A delete key is built for
            // every non-disbanded department, so the member is removed everywhere in one
            // transaction.
            deleteKeys.add(department.getId() + "_" + memID);
        }

        if (CommonUtil.isValid(deleteKeys)) {
            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                DepartmentMemberDao dao = daoSession.getDepartmentMemberDao();
                dao.deleteByKeyInTx(deleteKeys);
            }
        }
    }

    public void deleteMember(long departmentID, long memberId) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DepartmentMemberDao dao = daoSession.getDepartmentMemberDao();
            dao.deleteByKey(departmentID + "_" + memberId);
        }

    }

    public void deleteMember(long departmentID, List<Long> memberIDs) {
        if (CommonUtil.isValid(memberIDs)) {
            ArrayList<String> keys = new ArrayList<>();
            for (long memberID : memberIDs) {
                keys.add(departmentID + "_" + memberID);
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                DepartmentMemberDao dao = daoSession.getDepartmentMemberDao();
                dao.deleteByKeyInTx(keys);
            }
        }
    }

    public void addMembers(long departmentID, ArrayList<Long> memberIDs) {
        if (CommonUtil.isValid(memberIDs)) {
            ArrayList<DepartmentMember> departmentMembers = new ArrayList<>();
            for (long id : memberIDs) {
                DepartmentMember departmentMember = new DepartmentMember(departmentID + "_" + id);
                departmentMember.setDepartmentId(departmentID);
                departmentMember.setMemberId(id);

                departmentMembers.add(departmentMember);
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                DepartmentMemberDao departmentMemberDao = daoSession.getDepartmentMemberDao();
                departmentMemberDao.insertOrReplaceInTx(departmentMembers);
            }
        }

    }

    public void resetMemberDepartments(long memberID, List<Long> departmentIDs) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DepartmentMemberDao dao = daoSession.getDepartmentMemberDao();
            List<DepartmentMember> oldDepartmentMembers = dao.queryBuilder().where(DepartmentMemberDao.Properties.MemberId.eq(memberID)).list();
            // All existing memberships of the member are deleted first, so the given list replaces
            // them completely. An empty list leaves the member in no department.
            dao.deleteInTx(oldDepartmentMembers);

            ArrayList<DepartmentMember> departmentMembers = new ArrayList<>();
            for (long departmentID : departmentIDs) {
                DepartmentMember departmentMember = new DepartmentMember(departmentID + "_" + memberID);
                departmentMember.setDepartmentId(departmentID);
                departmentMember.setMemberId(memberID);

                departmentMembers.add(departmentMember);
            }

            if (CommonUtil.isValid(departmentMembers)) {
                dao.insertOrReplaceInTx(departmentMembers);
            }
        }
    }

    public void updateMemberDepartments(long memberID, List<Long> newDepartmentIDs, List<Long> oldDepartmentIDs) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DepartmentMemberDao dao = daoSession.getDepartmentMemberDao();
            if (CommonUtil.isValid(oldDepartmentIDs)) {
                Set<String> keySet = new HashSet<>();
                for (long depID : oldDepartmentIDs) {
                    keySet.add(depID + "_" + memberID);
                }
                // Only the listed old memberships are deleted; other rows of the member stay. New
                // rows overwrite any row with the same key.
                List<DepartmentMember> oldDepartmentMembers = dao.queryBuilder().where(DepartmentMemberDao.Properties.Key.in(keySet)).list();
                dao.deleteInTx(oldDepartmentMembers);
            }

            ArrayList<DepartmentMember> departmentMembers = new ArrayList<>();
            for (long departmentID : newDepartmentIDs) {
                DepartmentMember departmentMember = new DepartmentMember(departmentID + "_" + memberID);
                departmentMember.setDepartmentId(departmentID);
                departmentMember.setMemberId(memberID);

                departmentMembers.add(departmentMember);
            }

            if (CommonUtil.isValid(departmentMembers)) {
                dao.insertOrReplaceInTx(departmentMembers);
            }
        }
    }

    public void saveDepartment(final Department department) {
        if (CommonUtil.isValid(department)) {
            this.saveLock.lock();
            try {
                try {
                    Iterator<Department> iterator = this.pendingSaveDepartments.iterator();
                    while (iterator.hasNext()) {
                        Department next = iterator.next();
                        // Only the latest pending copy of each department id is kept, so the write
                        // uses the newest state.
                        if (next != null && next.getId() == department.getId()) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                this.pendingSaveDepartments.add(department);

                // Saves are grouped: the first save starts a one-second timer, and later saves
                // within that second join the same batch.
                if (this.saveTimer == null) {
                    this.saveTimer = new Timer();

                    this.saveTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ArrayList<Department> items = new ArrayList<>();

                            // The pending list is copied and the timer cleared under saveLock, and
                            // the database write happens after the lock is released. A save
                            // arriving during the write starts a new timer instead of being lost.
                            saveLock.lock();
                            try {
                                if (CommonUtil.isValid(pendingSaveDepartments)) {
                                    items.addAll(pendingSaveDepartments);
                                }

                                pendingSaveDepartments.clear();
                                saveTimer = null;
                            } finally {
                                saveLock.unlock();
                            }

                            if (CommonUtil.isValid(items)) {
                                DaoSession daoSession = DatabaseManager.getUserOrgSession();
                                if (daoSession != null) {
                                    DepartmentDao dao = daoSession.getDepartmentDao();
                                    dao.insertOrReplaceInTx(items);
                                }
                            }
                        }
                    }, 1000);
                }
            } finally {
                this.saveLock.unlock();
            }
        }
    }


    /**
     * isDirect is passed on as the direct flag of getSubMembers: 1 checks only the department
     * itself, and any other value checks its whole sub tree.
     */
    public boolean isMemberInDepartment (long departmentID, long memberID, int isDirect) {
        List<Member> subMembers = this.getSubMembers(departmentID, isDirect);
        for (Member subMember : subMembers) {
            if (subMember.getId() == memberID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Soft reference to a cached Department that remembers its id, so cleanCache can drop the map
     * entry after the collector clears the referent and enqueues it on releaseQueue.
     */
    private class DepRef extends SoftReference<Department> {
        private Long key = -1L;

        private DepRef(Department department, ReferenceQueue<Department> q) {
            super(department, q);
            this.key = department.getId();
        }
    }
}
