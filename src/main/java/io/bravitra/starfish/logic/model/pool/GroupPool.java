package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroupDao;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroupMember;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroupMemberDao;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps a cache of discussion groups keyed by id. Cached groups sit behind soft references, so the
 * garbage collector may drop them and later lookups reload them from the database. Groups passed
 * to saveGroup are batched and written about one second later.
 */
public class GroupPool {
    /**
     * The id is copied into key when the reference is made. Once the group has been collected,
     * cleanCache can still find and remove the map entry through it.
     */
    private class GroupRef extends SoftReference<DiscussionGroup> {
        private Long key = -1L;

        private GroupRef(DiscussionGroup myGroup, ReferenceQueue<DiscussionGroup> q) {
            super(myGroup, q);
            this.key = myGroup.getId();
        }
    }

    private static GroupPool instance = null;

    private HashMap<Long, GroupRef> groupMap = new HashMap<>();
    private ReferenceQueue<DiscussionGroup> releaseQueue = new ReferenceQueue<>();
    private ReentrantLock lock = new ReentrantLock();

    private ArrayList<DiscussionGroup> pendingSaveGroups = new ArrayList<>();
    private Timer saveTimer;
    private Lock saveLock = new ReentrantLock();

    /**
     * The null check is unsynchronized, so two threads calling this at the same moment can each
     * build their own pool.
     */
    public static GroupPool getInstance() {
        if (instance == null) {
            instance = new GroupPool();
        }
        return instance;
    }

    private GroupPool() {
    }

    /**
     * Swapping in a new queue means references enqueued on the old queue are never polled. Their
     * map entries were already cleared above, so nothing stale is left behind. This method does
     * not take lock.
     */
    public void reset() {
        groupMap.clear();
        releaseQueue = new ReferenceQueue<>();

        saveLock.lock();
        try {
            pendingSaveGroups.clear();
        } finally {
            saveLock.unlock();
        }
    }

    /**
     * Drops map entries whose group has been collected. Without this, groupMap keeps one dead
     * reference per collected group. The map is changed under lock, like its other accesses.
     */
    private synchronized void cleanCache() {
        GroupRef ref;
        lock.lock();
        try {
            while ((ref = (GroupRef) releaseQueue.poll()) != null) {
                groupMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The key is parsed by Conversation.getInfoFromKey into an id and a contact type. A null key,
     * an empty key, an unparsable key or a non-group key returns null.
     */
    public DiscussionGroup getGroupByKey(String key) {
        DiscussionGroup tempGroup = null;
        if (CommonUtil.isValid(key)) {
            AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(key);
            if (info != null && info.getValue() == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
                tempGroup = getGroupById(info.getKey());
            }
        }

        return tempGroup;
    }

    /**
     * A cache hit returns the live object. On a miss or a collected entry, the group is loaded
     * from the database and cached. Returns null when there is no session or DAO, or when the
     * group has no row.
     */
    public DiscussionGroup getGroupById(long groupID) {
        DiscussionGroup tempGroup = null;

        cleanCache();

        lock.lock();
        try {
            if (groupMap.containsKey(groupID)) {
                GroupRef ref = groupMap.get(groupID);
                // ref.get() is called twice, and the group could be collected in between, so this
                // can still return null.
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession == null) {
                return tempGroup;
            }
            DiscussionGroupDao dao = daoSession.getDiscussionGroupDao();
            if (dao == null) {
                return tempGroup;
            }

            tempGroup = dao.load(groupID);
            if (tempGroup == null) {
                return tempGroup;
            }

            GroupRef ref = new GroupRef(tempGroup, releaseQueue);
            groupMap.put(tempGroup.getId(), ref);

        } finally {
            lock.unlock();
        }

        return tempGroup;
    }

    /**
     * Returns groups that are neither disbanded nor left, sorted by order field. Where a cached
     * copy is still alive it is returned instead of the fresh row, so callers see any unsaved
     * in-memory edits.
     */
    public ArrayList<DiscussionGroup> getGroupList() {
        // 先从数据库中查询，然后在内存中替换
        ArrayList<DiscussionGroup> groupList = new ArrayList<>();

        lock.lock();
        try {
            DaoSession session = DatabaseManager.getUserOrgSession();
            // The do/while(false) lets each missing dependency break out to the unlock and sort.
            // With no session, no DAO or no rows, the result is an empty list.
            do {
                if (session == null) {
                    break;
                }
                DiscussionGroupDao dao = session.getDiscussionGroupDao();
                if (dao == null) {
                    break;
                }
                final List<DiscussionGroup> temp = dao.loadAll();
                if (!CommonUtil.isValid(temp)) {
                    break;
                }

                for (DiscussionGroup item : temp) {
                    if (item.getIsDisbanded() || item.getIsLeft()) {
                        continue;
                    }

                    // 优先使用缓存中的对象
                    if (groupMap.containsKey(item.getId())
                            && groupMap.get(item.getId()).get() != null) {
                        groupList.add(groupMap.get(item.getId()).get());
                    } else {
                        groupList.add(item);
                    }
                }
            } while (false);
        } finally {
            lock.unlock();
        }

        Collections.sort(groupList, new SortUtil.OrderFieldComparator());

        return groupList;
    }

    /**
     * Members are read fresh from the database each time because the group's member list is reset
     * first. Disbanded members are dropped and the rest are sorted. An unknown group or a missing
     * session gives an empty list.
     */
    public List<Member> getGroupMember(long groupID) {
        List<Member> result = new ArrayList<Member>();
        DiscussionGroup group = getGroupById(groupID);
        if (group != null) {
            // Clears the group's cached member list, so the next getter re-queries membership
            // rather than returning a stale list.
            group.resetDiscussionGroupMemberList();

            group.checkDaoSession();

            List<DiscussionGroupMember> groupMembers = group
                    .getDiscussionGroupMemberList();
            HashSet<Long> memberIDs = new HashSet<>();
            for (DiscussionGroupMember groupMember : groupMembers) {
                memberIDs.add(groupMember.getMemberId());
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession == null) {
                return result;
            }

            MemberDao memberDao = daoSession.getMemberDao();
            ArrayList<Member> memberList = new ArrayList<>();
            // The id set is consumed in chunks so that each IN clause stays small enough for
            // SQLite's bound-variable limit. The break fires after the 901st id, so a chunk holds
            // at most 901 ids. For example, 2000 ids give chunks of 901, 901 and 198.
            while (memberIDs.size() > 0) {
                HashSet<Long> tempIDs = new HashSet<>();
                int count = 0;
                for (Long memberID : memberIDs) {
                    count++;
                    tempIDs.add(memberID);
                    if ((count) > 900) {
                        break;
                    }
                }

                memberIDs.removeAll(tempIDs);
                List<Member> tempList = memberDao.queryBuilder()
                        .where(MemberDao.Properties.Id.in(tempIDs))
                        .list();
                memberList.addAll(tempList);
            }

            for (Member member : memberList) {
                if (!member.getIsDisbanded()) {
                    result.add(member);
                }
            }

            Collections.sort(result, new SortUtil.OrderFieldComparator());
        }

        return result;
    }

    /**
     * For a known id, the incoming data is merged via addFromGroup and saved only if something
     * changed. For an unknown id, the new object itself becomes the cached instance and is saved.
     */
    public void addGroup(DiscussionGroup newGroup) {
        if (!CommonUtil.isValid(newGroup)) {
            return;
        }
        // This is called before lock is taken because getGroupById acquires lock itself.
        // ReentrantLock would allow nesting, but this keeps the load outside the critical section.
        DiscussionGroup group = getGroupById(newGroup.getId());
        lock.lock();
        try {
            if (group != null) {
                boolean isChange = group.addFromGroup(newGroup);
                if (isChange) {
                    group.saveToDB();
                }
                return;
            }

            GroupRef ref = new GroupRef(newGroup, releaseQueue);
            groupMap.put(newGroup.getId(), ref);

            // 将联系人放入本地数据库
            newGroup.saveToDB();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike addGroup, this always saves, even when updateFromGroup changed nothing.
     */
    public void updateGroup(DiscussionGroup newGroup) {
        if (!CommonUtil.isValid(newGroup)) {
            return;
        }
        DiscussionGroup group = getGroupById(newGroup.getId());
        lock.lock();
        try {
            if (group != null) {
                group.updateFromGroup(newGroup);
                // 更新数据库
                group.saveToDB();
                return;
            }

            GroupRef ref = new GroupRef(newGroup, releaseQueue);
            groupMap.put(newGroup.getId(), ref);

            // 将联系人放入本地数据库
            newGroup.saveToDB();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes the cache entry, the group row, and then every membership row for the group. The
     * cache removal does not take lock.
     */
    public void deleteGroup(long groupId) {
        groupMap.remove(groupId);
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DiscussionGroupDao discussionGroupDao = daoSession
                    .getDiscussionGroupDao();
            discussionGroupDao.deleteByKey(groupId);
        }

        deleteGroupAllMembers(groupId);
    }

    public void deleteGroupAllMembers(long groupId) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            final DiscussionGroupMemberDao discussionGroupMemberDao = daoSession
                    .getDiscussionGroupMemberDao();
            List<DiscussionGroupMember> existItems = discussionGroupMemberDao
                    .queryBuilder()
                    .where(DiscussionGroupMemberDao.Properties.GroupId
                            .eq(groupId)).list();
            discussionGroupMemberDao.deleteInTx(existItems);
        }
    }

    /**
     * Membership keys have the form "groupId_memberId". For example, group 12 and member 7 give
     * "12_7". Only groups currently returned by getGroupList are covered, so memberships in
     * disbanded or left groups stay.
     */
    public void deleteMember(long memberID) {
        ArrayList<DiscussionGroup> groupList = getGroupList();
        ArrayList<String> deleteKeys = new ArrayList<>();
        for (DiscussionGroup group : groupList) {
            deleteKeys.add(group.getId() + "_" + memberID);
        }

        if (CommonUtil.isValid(deleteKeys)) {
            DaoSession session = DatabaseManager.getUserOrgSession();
            if (session != null) {
                DiscussionGroupMemberDao dao = session.getDiscussionGroupMemberDao();
                dao.deleteByKeyInTx(deleteKeys);
            }
        }

    }

    public void deleteMember(long groupID, long memberID) {
        DaoSession session = DatabaseManager.getUserOrgSession();
        if (session != null) {
            DiscussionGroupMemberDao dao = session.getDiscussionGroupMemberDao();
            dao.deleteByKey(groupID + "_" + memberID);
        }
    }

    public void deleteMember(long groupID, List<Long> memberIDs) {
        if(!CommonUtil.isValid(memberIDs)) return;
        ArrayList<String> keys = new ArrayList<>();
        for (long memberID : memberIDs) {
            keys.add(groupID + "_" + memberID);
        }

        DaoSession session = DatabaseManager.getUserOrgSession();
        if (session != null) {
            DiscussionGroupMemberDao dao = session.getDiscussionGroupMemberDao();
            dao.deleteByKeyInTx(keys);
        }
    }

    /**
     * Each row's key is built as "groupId_memberId". insertOrReplace therefore makes re-adding an
     * existing member overwrite that row instead of creating a duplicate.
     */
    public void addMembers(long groupID, List<Long> memberIDs) {
        if (!CommonUtil.isValid(memberIDs))
            return;
        ArrayList<DiscussionGroupMember> discussionGroupMembers = new ArrayList<>();
        for (long id : memberIDs) {
            DiscussionGroupMember discussionGroupMember = new DiscussionGroupMember(
                    groupID + "_" + id);
            discussionGroupMember.setGroupId(groupID);
            discussionGroupMember.setMemberId(id);

            discussionGroupMembers.add(discussionGroupMember);
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DiscussionGroupMemberDao discussionGroupMemberDao = daoSession
                    .getDiscussionGroupMemberDao();
            discussionGroupMemberDao
                    .insertOrReplaceInTx(discussionGroupMembers);
        }
    }

    /**
     * Coalesces writes. Any earlier pending entry with the same id is replaced by this object. The
     * first call in a quiet period starts a one-shot timer that flushes everything about 1000 ms
     * later on the timer thread.
     */
    public void saveGroup(DiscussionGroup group) {
        if (!CommonUtil.isValid(group))
            return;

        saveLock.lock();
        try {
            try {
                // 先清除相同id
                Iterator<DiscussionGroup> i = pendingSaveGroups.iterator();
                while (i.hasNext()) {
                    DiscussionGroup next = i.next();
                    // getId() returns a Long, so == compares references. Equal ids only match
                    // reliably when both Long values point to the same instance.
                    if (next != null && next.getId() == group.getId()) {
                        i.remove();
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }

            pendingSaveGroups.add(group);

            if (saveTimer == null) {
                saveTimer = new Timer();
                saveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ArrayList<DiscussionGroup> items = new ArrayList<DiscussionGroup>();

                        // The batch is copied and saveTimer is cleared under saveLock. A saveGroup
                        // arriving during the database write then starts a fresh timer instead of
                        // adding to a list that has already been taken.
                        saveLock.lock();
                        try {
                            if (CommonUtil.isValid(pendingSaveGroups))
                                items.addAll(pendingSaveGroups);
                            pendingSaveGroups.clear();

                            saveTimer = null;
                        } finally {
                            saveLock.unlock();
                        }

                        if (CommonUtil.isValid(items)) {
                            DaoSession daoSession = DatabaseManager.getUserOrgSession();
                            if (daoSession != null) {
                                DiscussionGroupDao dao = daoSession.getDiscussionGroupDao();
                                dao.insertOrReplaceInTx(items);
                            }
                        }

                    }
                }, 1000L);
            }

        } finally {
            saveLock.unlock();
        }
    }

    /**
     * This goes through getGroupMember, so it always hits the database, and disbanded members
     * count as not in the group.
     */
    public boolean isMemberInGroup(long groupID, long memberID) {

        boolean isInGroup = false;

        List<Member> subMembers = getGroupMember(groupID);
        for (Member subMember : subMembers) {
            if (subMember.getId() == memberID) {
                return true;
            }
        }

        return isInGroup;
    }
}
