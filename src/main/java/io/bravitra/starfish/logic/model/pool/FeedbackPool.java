package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.FeedbackMsg;
import io.bravitra.starfish.logic.model.greendao.FeedbackMsgDao;
import io.bravitra.starfish.logic.model.greendao.ReadFeedback;
import io.bravitra.starfish.logic.model.greendao.ReadFeedbackDao;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 抄送缓存
 */
public class FeedbackPool {

    private static FeedbackPool instance;

    private HashMap<Long, FeedbackMsgRef> feedbackMsgMap = new HashMap<Long, FeedbackMsgRef>();
    private ReferenceQueue<FeedbackMsg> releaseQueue = new ReferenceQueue<FeedbackMsg>();
    private ReentrantLock lock = new ReentrantLock();

    public static FeedbackPool getInstance() {
        // The null check is not synchronized, so concurrent first calls can create separate
        // instances.
        if (instance == null) {
            instance = new FeedbackPool();
        }
        return (instance);
    }

    private FeedbackPool() {
    }

    public void reset() {
        feedbackMsgMap.clear();
        // A new queue is used so that references registered with the old queue cannot remove
        // entries cached after the reset.
        releaseQueue = new ReferenceQueue<FeedbackMsg>();
    }

    /**
     * Entries whose soft reference the garbage collector has cleared are removed from the map.
     * This keeps it from filling up with empty references.
     */
    private synchronized void cleanCache() {
        lock.lock();
        try {
            FeedbackMsgRef ref;
            while ((ref = (FeedbackMsgRef)releaseQueue.poll()) != null) {
                feedbackMsgMap.remove(ref.key);
            }
        } finally {
            lock.unlock();
        }
    }


    /**
     * 根据ID获取抄送消息。
     * @param msgID 抄送消息ID
     * @return FeedbackMsg 实例。
     */
    public FeedbackMsg getFeedbackMsgByID(long msgID) {
        cleanCache();

        // 从缓存中获取
        lock.lock();
        try {
            // A reference can be cleared between the check and the read. Only a non-null value is
            // returned; otherwise the message is loaded from the database.
            if (feedbackMsgMap.containsKey(msgID)) {
                FeedbackMsgRef ref = feedbackMsgMap.get(msgID);
                if (ref.get() != null) {
                    return (ref.get());
                }
            }
        } finally {
            lock.unlock();
        }

        // 缓存中没有，则从database中获取
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            FeedbackMsgDao feedbackMsgDao = daoSession.getFeedbackMsgDao();
            FeedbackMsg feedbackMsg = feedbackMsgDao.load(msgID);
            if (feedbackMsg != null) {
                lock.lock();
                try {
                    FeedbackMsgRef ref = new FeedbackMsgRef(feedbackMsg, releaseQueue);
                    feedbackMsgMap.put(feedbackMsg.getId(), ref);
                } finally {
                    lock.unlock();
                }
                return (feedbackMsg);
            } else {
                return (null);
            }
        } else {
            return (null);
        }
    }

    /**
     * 获取feedback抄送的已读数。
     * @param msgID feedback msg ID
     * @return 已读数
     */
    public int getReadFeedbackCount(long msgID) {
        FeedbackMsg feedbackMsg = getFeedbackMsgByID(msgID);
        return (feedbackMsg != null) ? feedbackMsg.getReadCount() : 0;
    }

    /**
     * 添加feedback抄送。
     * @param msgID feedback msg ID
     * @param ownerID 消息发送人 ID
     * @param isInitial 是否需要统计已读数
     */
    public void addFeedbackMsg(long msgID, long ownerID, boolean isInitial) {
        FeedbackMsg feedbackMsg = getFeedbackMsgByID(msgID);
        if (feedbackMsg != null) {
            // The database is written only when the flag actually changes.
            if (feedbackMsg.getIsInitial() != isInitial) {
                feedbackMsg.setIsInitial(isInitial);
                feedbackMsg.saveToDBNow();
            }
        } else {
            // add to db
            feedbackMsg = new FeedbackMsg(msgID);
            feedbackMsg.setOwnerID(ownerID);
            feedbackMsg.setIsInitial(isInitial);
            feedbackMsg.setReadCount(0);

            // add to cache
            lock.lock();
            try {
                FeedbackMsgRef ref = new FeedbackMsgRef(feedbackMsg, releaseQueue);
                feedbackMsgMap.put(msgID, ref);
            } finally {
                lock.unlock();
            }
            feedbackMsg.saveToDBNow();
        }

    }


    /**
     * 添加已读feedback
     * @param msgID feedback msg ID
     * @param userID 已读人
     * @param readTime 已读时间
     */
    public void addReadFeedback(long msgID, long userID, long readTime) {
        FeedbackMsg feedbackMsg = getFeedbackMsgByID(msgID);
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            ReadFeedbackDao readFeedbackDao = daoSession.getReadFeedbackDao();
            ReadFeedback readFeedback = new ReadFeedback(msgID + "_" + userID);
            readFeedback.setMsgId(msgID);
            readFeedback.setUserId(userID);
            readFeedback.setReadTime(readTime);
            // The read count is raised only after the row is written, and only when the row did
            // not exist before, so the same reader recorded twice is counted once.
            boolean isNewReader = (readFeedbackDao.load(readFeedbackDao.getKey(readFeedback)) == null);
            if ((readFeedbackDao.insertOrReplace(readFeedback) > 0) && isNewReader) {
                // 如果FeedbackMsg需要统计已读数，则更新
                if ((feedbackMsg != null) && feedbackMsg.getIsInitial()) {
                    addMsgReadCount(msgID);
                }
            }
        }
    }


    /**
     * 更新多个已读feedback
     * @param msgID feedback msg ID
     * @param userIDs 已读人列表
     * @param readTimes 对应的已读时间列表
     */
    public void addReadFeedback(long msgID, List<Long> userIDs, List<Long> readTimes) {
        if (!CommonUtil.isValid(userIDs) || !CommonUtil.isValid(readTimes) || (userIDs.size() != readTimes.size())) {
            return;
        }

        List<ReadFeedback> readFeedbackList = new LinkedList<ReadFeedback>();
        for (int i = 0; i < userIDs.size(); i++) {
            ReadFeedback readFeedback = new ReadFeedback(msgID + "_" + userIDs.get(i));
            readFeedback.setMsgId(msgID);
            readFeedback.setUserId(userIDs.get(i));
            readFeedback.setReadTime(readTimes.get(i));
            readFeedbackList.add(readFeedback);
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            ReadFeedbackDao readFeedbackDao = daoSession.getReadFeedbackDao();
            readFeedbackDao.insertOrReplaceInTx(readFeedbackList);

            // 更新已读人数
            FeedbackMsg feedbackMsg = getFeedbackMsgByID(msgID);
            if (feedbackMsg != null) {
                // In the batch path the count is taken from the rows in the database rather than
                // added to. Repeated readers are therefore counted once.
                long readCount = readFeedbackDao.queryBuilder().where(ReadFeedbackDao.Properties.MsgId.eq(msgID)).count();
                feedbackMsg.setReadCount((int)readCount);
                feedbackMsg.saveToDBNow();
            }
        }

    }


    /**
     * 获取已读feedback列表
     */
    public List<ReadFeedback> getReadFeedback(long msgID) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            ReadFeedbackDao readFeedbackDao = daoSession.getReadFeedbackDao();
            return readFeedbackDao.queryBuilder().where(ReadFeedbackDao.Properties.MsgId.eq(msgID)).list();
        } else {
            // Null is returned when there is no session, rather than an empty list.
            return null;
        }
    }




    private class FeedbackMsgRef extends SoftReference<FeedbackMsg>
    {
        /**
         * The id is kept apart from the referent, because the referent is already null when this
         * reference comes off the queue.
         */
        private Long key = -1L;
        public FeedbackMsgRef(FeedbackMsg feedbackMsg, ReferenceQueue<FeedbackMsg> q) {
            super(feedbackMsg, q);
            this.key = feedbackMsg.getId();
        }
    }


    /**
     * 添加feedback已读数
     * @param msgID feedback msg ID
     */
    private void addMsgReadCount(long msgID) {
        FeedbackMsg feedbackMsg = getFeedbackMsgByID(msgID);
        if (feedbackMsg != null) {
            feedbackMsg.setReadCount(feedbackMsg.getReadCount() + 1);
            feedbackMsg.saveToDBNow();
        }
    }

}
