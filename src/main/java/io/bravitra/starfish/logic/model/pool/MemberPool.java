package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.MemberDao;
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
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Cache of members keyed by id. Entries are soft references, and saveMember writes are deferred
 * and batched after about one second.
 */
public class MemberPool {
    /**
     * The id is stored separately so that cleanCache can drop the map entry after the referent has
     * been collected.
     */
    private class MemberRef extends SoftReference<Member> {
        private Long key = -1L;

        private MemberRef(Member myMember, ReferenceQueue<Member> q) {
            super(myMember, q);
            this.key = myMember.getId();
        }
    }

    private static final String TAG = MemberPool.class.getSimpleName();

    private static MemberPool instance = null;

    private HashMap<Long, MemberRef> memberMap = new HashMap<>();
    private ReferenceQueue<Member> releaseQueue = new ReferenceQueue<>();
    private ReentrantLock lock = new ReentrantLock();

    private ArrayList<Member> pendingSaveMembers = new ArrayList<>();
    private Timer saveTimer;
    private Lock saveLock = new ReentrantLock();

    public static MemberPool getInstance() {
        if (instance == null) {
            instance = new MemberPool();
        }
        return instance;
    }

    private MemberPool() {
    }

    /**
     * Clears the cache and pending saves without taking lock. References enqueued on the replaced
     * queue are never polled again.
     */
    public void reset() {
        memberMap.clear();
        releaseQueue = new ReferenceQueue<>();

        saveLock.lock();
        try {
            pendingSaveMembers.clear();
        } finally {
            saveLock.unlock();
        }
    }

    /**
     * newMember must not be null because getId() is called on it directly. A known member is
     * merged and saved only on change. Otherwise the new object is cached and saved.
     */
    public void addMember(Member newMember) {
        Member member = getMemberByID(newMember.getId());
        lock.lock();
        try {
            if (member != null) {
                boolean isChange = member.addFromMember(newMember);
                if (isChange) {
                    member.saveToDB();
                }
                return;
            }

            MemberRef ref = new MemberRef(newMember, releaseQueue);
            memberMap.put(newMember.getId(), ref);

            // 将联系人放入本地数据库
            newMember.saveToDB();
        } finally {
            lock.unlock();
        }
    }

    public void updateMember(Member newMember) {
        Member member = getMemberByID(newMember.getId());
        lock.lock();
        try {
            if (member != null) {
                member.updateFromMember(newMember);
                // 更新数据库
                member.saveToDB();
                return;
            }

            MemberRef ref = new MemberRef(newMember, releaseQueue);
            memberMap.put(newMember.getId(), ref);

            // 将联系人放入本地数据库
            newMember.saveToDB();
        } finally {
            lock.unlock();
        }
    }

    /**
     * A map entry counts as existing even if its referent has been collected. Otherwise the
     * database is checked without caching the loaded member.
     */
    public boolean isExist(String key) {
        boolean ret = false;

        if (!CommonUtil.isValid(key)) {
            return ret;
        }

        AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(key);
        if (info == null || info.getValue() != Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
            return ret;
        }

        lock.lock();
        try {
            do {
                if (memberMap.containsKey(info.getKey())) {
                    ret = true;
                    break;
                }

                DaoSession session = DatabaseManager.getUserOrgSession();
                if (session == null) {
                    break;
                }
                MemberDao dao = session.getMemberDao();
                if (dao == null) {
                    break;
                }
                Member member = dao.load(info.getKey());
                ret = member != null;
            } while (false);
        } finally {
            lock.unlock();
        }

        return ret;
    }

    private synchronized void cleanCache() {
        MemberRef ref;
        // 消除被回收的key
        lock.lock();
        try {
            while ((ref = (MemberRef) releaseQueue.poll()) != null) {
                memberMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }

    public Member getMemberByKey(String key) {
        Member tempMember = null;
        if (CommonUtil.isValid(key)) {
            AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(key);
            if (info != null && info.getValue() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                tempMember = getMemberByID(info.getKey());
            }
        }

        return tempMember;
    }

    /**
     * The database load runs outside lock, so two callers that both miss may load separate copies.
     * The later put wins the cache slot.
     */
    public Member getMemberByID(long memberID) {
        Member tempMember = null;

        // 消除被回收的key
        cleanCache();

        lock.lock();
        try {
            do {
                if (memberMap.containsKey(memberID)) {
                    MemberRef ref = memberMap.get(memberID);
                    // ref.get() is called twice, so a collection between the calls can return null
                    // here.
                    if (ref.get() != null) {
                        return ref.get();
                    }
                }
            } while (false);
        } finally {
            lock.unlock();
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            MemberDao dao = daoSession.getMemberDao();
            if (dao != null) {
                tempMember = dao.load(memberID);
                if (tempMember != null) {
                    lock.lock();
                    try {
                        MemberRef ref = new MemberRef(tempMember, releaseQueue);
                        memberMap.put(tempMember.getId(), ref);
                    } finally {
                        lock.unlock();
                    }
                    return tempMember;
                }
            }
        }

        Logger.w(TAG, "get member is null, member id:" + memberID);

        return tempMember;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns cached hits first, then database
     * rows for the rest. Order does not follow the input, and ids with no row are omitted.
     */
    public List<Member> getMemberByIDs(List<Long> memberIDs) {
        List<Member> result = null;
        do {
            if (!CommonUtil.isValid(memberIDs)) {
                break;
            }

            // 消除被回收的key
            cleanCache();

            result = new ArrayList<Member>();

            Set<Long> remainIds = new HashSet<>(memberIDs);
            lock.lock();
            try {
                for (Long memberID : memberIDs) {
                    if (memberMap.containsKey(memberID)) {
                        MemberRef ref = memberMap.get(memberID);
                        if (ref.get() != null) {
                            result.add(ref.get());
                            remainIds.remove(memberID);
                        }
                    }
                }
            } finally {
                lock.unlock();
            }

            if (remainIds.size() <= 0) {
                break;
            }

            // 从数据库中分批查询缓存中没有的成员
            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession == null) {
                break;
            }
            MemberDao dao = daoSession.getMemberDao();
            if (dao == null) {
                break;
            }

            HashSet<Long> tempIDs = new HashSet<>();
            int index = 0;
            ArrayList<Member> subResult = new ArrayList<>();
            for (Long memberID : remainIds) {
                index++;
                tempIDs.add(memberID);
                // A batch is flushed at 901 ids or on the last id. For example, 1000 remaining ids
                // give queries of 901 and 99.
                if (tempIDs.size() > 900 || index == remainIds.size()) {
                    final List<Member> temp = dao.queryBuilder().where(MemberDao.Properties.Id.in(tempIDs)).list();
                    subResult.addAll(temp);
                    tempIDs.clear();
                }
            }
            if (!CommonUtil.isValid(subResult)) {
                break;
            }

            lock.lock();
            try {
                for (Member member : subResult) {
                    if (member == null) {
                        continue;
                    }
                    MemberRef ref = new MemberRef(member, releaseQueue);
                    memberMap.put(member.getId(), ref);
                }
            } finally {
                lock.unlock();
            }

            result.addAll(subResult);

        } while (false);

        return result;
    }

    /**
     * Returns members that are not disbanded, with duplicate ids removed. A cached live object is
     * preferred over the freshly loaded row.
     */
    public ArrayList<Member> getMemberList(boolean sort) {
        // 先从数据库中查询，然后在内存中替换
        ArrayList<Member> memberList = new ArrayList<>();

        HashSet<Long> memberIDs = new HashSet<>();
        lock.lock();
        try {
            DaoSession session = DatabaseManager.getUserOrgSession();
            do {
                if (session == null) {
                    break;
                }
                MemberDao dao = session.getMemberDao();
                if (dao == null) {
                    break;
                }
                final List<Member> temp = dao.loadAll();
                if (!CommonUtil.isValid(temp)) {
                    break;
                }
                for (Member item : temp) {
                    if (item.getIsDisbanded()) {
                        continue;
                    }

                    if (memberIDs.contains(item.getId())) {
                        continue;
                    }
                    memberIDs.add(item.getId());
                    // 优先使用缓存中的对象
                    if (memberMap.containsKey(item.getId())
                            && memberMap.get(item.getId()).get() != null) {
                        memberList.add(memberMap.get(item.getId()).get());
                    } else {
                        memberList.add(item);
                    }
                }
            } while (false);
        } finally {
            lock.unlock();
        }

        if (sort) {
            sortArrayList(memberList);
        }

        return memberList;
    }

    public ArrayList<Member> getDeletedMemberList(boolean sort) {
        // 先从数据库中查询，然后在内存中替换
        ArrayList<Member> memberList = new ArrayList<>();

        lock.lock();
        try {
            DaoSession session = DatabaseManager.getUserOrgSession();
            do {
                if (session == null) {
                    break;
                }
                MemberDao dao = session.getMemberDao();
                if (dao == null) {
                    break;
                }
                final List<Member> temp = dao.loadAll();
                // Unlike getMemberList, this does not check the loadAll result before iterating
                // over it.
                for (Member item : temp) {
                    if (!item.getIsDisbanded()) {
                        continue;
                    }
                    // 优先使用缓存中的对象
                    if (memberMap.containsKey(item.getId())
                            && memberMap.get(item.getId()).get() != null) {
                        memberList.add(memberMap.get(item.getId()).get());
                    } else {
                        memberList.add(item);
                    }
                }
            } while (false);
        } finally {
            lock.unlock();
        }

        if (sort) {
            sortArrayList(memberList);
        }

        return memberList;
    }

    private void sortArrayList(ArrayList<Member> members) {
        Collections.sort(members, new SortUtil.OrderFieldComparator());
    }

    /**
     * Replaces any pending entry with the same id, then schedules a single flush about 1000 ms
     * later if none is pending.
     */
    public void saveMember(Member member) {
        if (!CommonUtil.isValid(member))
            return;

        saveLock.lock();
        try {
            try {
                // 先清除相同id
                Iterator<Member> i = pendingSaveMembers.iterator();
                while (i.hasNext()) {
                    Member next = i.next();
                    // getId() returns a Long, so == compares references. Equal ids may fail to
                    // match, which would let two entries with the same id be queued.
                    if (next != null && next.getId() == member.getId()) {
                        i.remove();
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }

            pendingSaveMembers.add(member);

            if (saveTimer == null) {
                saveTimer = new Timer();
                saveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ArrayList<Member> items = new ArrayList<Member>();
                        // The batch is taken and saveTimer is cleared under saveLock, so a save
                        // arriving during the write schedules a new flush.
                        saveLock.lock();
                        try {
                            if (CommonUtil.isValid(pendingSaveMembers))
                                items.addAll(pendingSaveMembers);
                            pendingSaveMembers.clear();
                            saveTimer = null;
                        } finally {
                            saveLock.unlock();
                        }
                        if (CommonUtil.isValid(items)) {
                            DaoSession daoSession = DatabaseManager.getUserOrgSession();
                            if (daoSession != null) {
                                MemberDao dao = daoSession.getMemberDao();
                                dao.insertOrReplaceInTx(items);
                            }
                        }
                        items.clear();
                    }
                }, 1000L);
            }
        } finally {
            saveLock.unlock();
        }
    }
}
