package io.bravitra.starfish.logic.model.pool;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.DBThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationDao;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Owner;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 会话池，在此缓存全部会话
 */
public class ConversationPool {

    private static final String TAG = ConversationPool.class.getSimpleName();

    private static ConversationPool instance;

    private ConcurrentHashMap<String, Conversation> conversationMap = new ConcurrentHashMap<String, Conversation>();
    private ArrayList<Conversation> pendingSaveConversations = new ArrayList<Conversation>();
    private Timer saveTimer;
    private Lock saveLock = new ReentrantLock();

    public static ConversationPool getInstance() {
        // The null check is not synchronized, so two threads calling this at the same time can
        // each create an instance.
        if (instance == null) {
            instance = new ConversationPool();
        }
        return (instance);
    }

    private ConversationPool() {
    }

    /**
     * 清除会话池
     */
    public void reset() {
        synchronized (this) {
            conversationMap.clear();
        }
        saveLock.lock();
        try {
            pendingSaveConversations.clear();
        } finally {
            saveLock.unlock();
        }

    }

    /**
     * 更新会话。
     * 如果会话池没有该会话，则添加，否则更新。
     */
    public void updateConversation(Conversation newCvs) {
        if (newCvs == null) {
            return;
        }

        Conversation conversation = getConversationByKey(newCvs.getKey());
        if (conversation != null) {
            conversation.updateFromConversation(newCvs); // 更新已有会话变量，再保存到数据库
            conversation.saveToDB();
        } else {

            // An empty map is taken to mean "not loaded yet", so an empty pool reloads from the
            // database on every call.
            if (!CommonUtil.isValid(conversationMap) || (conversationMap.size() <= 0)) {
                getConversationList(); //初始化会话池
            }
            // The new conversation goes into the pool only if the pool already holds entries or an
            // owner id is set. Otherwise it is only written to the database.
            if (CommonUtil.isValid(conversationMap) && (conversationMap.size() > 0) || Owner.getInstance().getId() > 0) {
                conversationMap.put(newCvs.getKey(), newCvs); //添加到会话池
                Logger.v(TAG, "add conversation, peerKey:" + newCvs.getKey() + ", conversation size:" + conversationMap.size());
            }
            newCvs.saveToDB();
        }
    }

    /**
     * 根据会话key(peerId_peerType)获取会话。
     * 如果会话池没有该会话，则获取null。
     * @param key 会话key，如 1234_2
     */
    public Conversation getConversationByKey(String key) {
        Conversation conversation = null;
        if (CommonUtil.isValid(key)) {
            // This lazy load runs outside the monitor. getConversationList takes the monitor
            // itself and checks emptiness again.
            if (!CommonUtil.isValid(conversationMap) || (conversationMap.size() <= 0)) {
                getConversationList();
            }
            if (conversationMap.containsKey(key)) {
                conversation = conversationMap.get(key);
            } else {
                Logger.w(TAG, "get conversation is null, conversation key:" + key);
            }
        }
        return (conversation);
    }

    /**
     * 获取所有会话的未读消息数（不包括隐藏和免打扰会话）。
     * @return 未读消息数
     */
    public long getUnReadMessageCount() {
        long allUnReadCount = 0;
        ArrayList<Conversation> conversations = getConversationList();
        if(CommonUtil.isValid(conversations)) {
            for (Conversation conversation:conversations) {
                if (conversation.getPeerContact() != null && !conversation.getIsHidden() && !conversation.getIsNotDisturb()) {
                    int cvsUnreadCount = conversation.getUnreadCount();
                    allUnReadCount += cvsUnreadCount;
                    if (cvsUnreadCount > 0) {
                        Logger.v(TAG, "cvsKey:" + conversation.getPeerKey() + ", peerContact:" + conversation.getPeerContact().getName() + ", cvsUnread:" + cvsUnreadCount);
                    }
                }
            }
        }
        Logger.v(TAG, "allUnReadCount:" + allUnReadCount);
        return (allUnReadCount);
    }

    /**
     * 根据会话key(peerId_peerType)删除会话。
     * @param cvsKey 会话key(peerId_peerType)
     */
    public void deleteByCvsKey(String cvsKey) {

        if (!CommonUtil.isValid(cvsKey)) {
            return;
        }

        // A key that getInfoFromKey cannot parse is ignored. The pool entry and the database rows
        // are then both left alone.
        final AbstractMap.SimpleEntry<Long, Integer> info = Conversation.getInfoFromKey(cvsKey);
        if (!CommonUtil.isValid(info)) {
            return;
        }

        // The pool entry is removed at once, but the database rows are deleted later on the DB
        // thread pool. A reload before that job runs can bring the conversation back.
        conversationMap.remove(cvsKey);
        saveLock.lock();
        try {
            Iterator<Conversation> iter = pendingSaveConversations.iterator();
            while (iter.hasNext()) {
                Conversation old = iter.next();
                if ((old != null) && cvsKey.equals(old.getKey())) {
                    iter.remove();
                }
            }
        } finally {
            saveLock.unlock();
        }

        // 开启子线程，删除数据库记录
        Job job = new Job() {
            @Override
            protected void run() {
                DaoSession daoSession = DatabaseManager.getUserOrgSession();
                if (daoSession != null) {
                    ConversationDao conversationDao = daoSession.getConversationDao();
                    if (conversationDao != null) {
                        // Rows are matched on peer id and peer type rather than on the key string,
                        // so every row for that peer is deleted.
                        List<Conversation> targetConversaitonList = conversationDao.queryBuilder()
                                .where(ConversationDao.Properties.PeerId.eq(info.getKey()))
                                .where(ConversationDao.Properties.PeerType.eq(info.getValue())).list();
                        conversationDao.deleteInTx(targetConversaitonList);
                    }
                }
            }
        };
        DBThreadPool.submit(job);

        // The exception is thrown only to capture the caller's stack, which is logged at debug
        // level. Nothing propagates from here.
        try {
            throw new Exception("debug, cvsKey:" + cvsKey);
        } catch (Exception exception) {
            StackTraceElement[] elements = exception.getStackTrace();
            for (StackTraceElement element : elements) {
                Logger.d(TAG, element.toString());
            }
        }

    }

    /**
     * 按照置顶和会话最后操作时间，对会话排序。
     * @return 会话列表
     */
    public ArrayList<Conversation> getConversationList() {
        ArrayList<Conversation> conversations = new ArrayList<Conversation>();

        synchronized (this) {
            // The map is filled from the database and the list is built in one synchronized block.
            // Concurrent callers therefore never see a half-loaded pool.
            if (!CommonUtil.isValid(conversationMap) || (conversationMap.size() <= 0)) { //初始化会话池
                DaoSession daoSession = DatabaseManager.getUserOrgSession();
                // With no session, or an owner id of 0 or less, nothing is loaded and an empty
                // list is returned. Later calls will try again.
                if (daoSession != null && Owner.getInstance().getId() > 0) {
                    ConversationDao conversationDao = daoSession.getConversationDao();
                    List<Conversation> dbResult = conversationDao.queryBuilder()
                            .orderDesc(ConversationDao.Properties.LastUpdatedAt)
                            .list();
                    if (CommonUtil.isValid(dbResult)) {
                        for (Conversation conversation:dbResult) {
                            conversationMap.put(conversation.getKey(), conversation);
                        }
                        conversations.addAll(conversationMap.values());
                        // Stuck conversations come first, then newer ones. The time difference is
                        // cast to int, so a gap wider than the int range can wrap and flip the
                        // order.
                        Collections.sort(conversations, new Comparator<Conversation>() {
                            @Override
                            public int compare(Conversation lhs, Conversation rhs) {
                                if(lhs.getIsStuck() && !rhs.getIsStuck()) {
                                    return -1;
                                } else if(!lhs.getIsStuck() && rhs.getIsStuck()) {
                                    return 1;
                                } else {
                                    return (int)((rhs.getCorrectLastUpdateAt()) - (lhs.getCorrectLastUpdateAt()));
                                }
                            }
                        });

                        // Building the log line for each conversation can throw. It is caught so
                        // that logging never stops the list from being returned.
                        try {
                            for (Conversation conversation:conversations) {
                                Logger.v(TAG, "conversationPool key:" + conversation.getKey() + ", peerContact exist?:" + (conversation.getPeerContact() != null)
                                        + ", name:" + ((conversation.getPeerContact() != null) ? conversation.getPeerContact().getName() : conversation.getPeerName())
                                        + ", isStuck:" + conversation.getIsStuck() + ", isHidden:" + conversation.getIsHidden() + ", lastUpdateAt:" + CommonUtil.getTimeFormatStringSmile(new Date(conversation.getCorrectLastUpdateAt() * 1000L)) );
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                        Logger.v(TAG, "conversationMap size:" + conversationMap.size());
                        return conversations;
                    }
                }
            } else {
                // The map is already filled, so only a fresh sorted copy is returned. Callers may
                // change the returned list without touching the pool.
                conversations.addAll(conversationMap.values());
                Collections.sort(conversations, new Comparator<Conversation>() {
                    @Override
                    public int compare(Conversation lhs, Conversation rhs) {
                        if(lhs.getIsStuck() && !rhs.getIsStuck()) {
                            return -1;
                        } else if(!lhs.getIsStuck() && rhs.getIsStuck()) {
                            return 1;
                        } else {
                            return (int)((rhs.getCorrectLastUpdateAt()) - (lhs.getCorrectLastUpdateAt()));
                        }
                    }
                });
                return conversations;
            }
        }

        return conversations;
    }

    public long getConversationListNum() {
        if (!CommonUtil.isValid(conversationMap) || (conversationMap.size() <= 0)) {
            getConversationList();
        }
        return conversationMap.size();
    }

    /**
     * 初始化指定会话列表。
     * @param arrayList 会话列表
     */
    public void initialConversations(ArrayList<Conversation> arrayList) {
        // A null or empty list leaves both the pool and the database unchanged. The pool is
        // cleared but not refilled here, so the next read reloads it from the database.
        if (CommonUtil.isValid(arrayList)) {
            if (conversationMap != null) {
                conversationMap.clear();
            }
            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                ConversationDao conversationDao = daoSession.getConversationDao();
                conversationDao.insertOrReplaceInTx(arrayList);
            }
        }
    }

    /**
     * 加入延时保存池。
     * @param conversation 延时保存会话
     */
    public void saveConversation(Conversation conversation) {
        if (!CommonUtil.isValid(conversation)) {
            return;
        }

        saveLock.lock();
        try {
            try {
                // Any earlier pending entry with the same key is dropped, so only the newest
                // object for each conversation is written.
                Iterator<Conversation> iter = pendingSaveConversations.iterator();
                while (iter.hasNext()) {
                    Conversation old = iter.next();
                    if ((old != null) && old.getKey().equals(conversation.getKey())) {
                        iter.remove();
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            pendingSaveConversations.add(conversation);

            // Only one timer is pending at a time. Saves that arrive within the 1000 ms window are
            // batched into one transaction.
            if (saveTimer == null) {
                saveTimer = new Timer();
                saveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ArrayList<Conversation> items = new ArrayList<>();
                        saveLock.lock();
                        try {
                            if (CommonUtil.isValid(pendingSaveConversations)) {
                                items.addAll(pendingSaveConversations);
                            }
                            // The batch is copied and the timer cleared while holding the lock.
                            // The database write then runs outside the lock, so new saves can
                            // start the next timer during the write.
                            pendingSaveConversations.clear();
                            saveTimer = null;
                        } finally {
                            saveLock.unlock();
                        }
                        if (CommonUtil.isValid(items)) {
                            DaoSession daoSession = DatabaseManager.getUserOrgSession();
                            if (daoSession != null) {
                                ConversationDao conversationDao = daoSession.getConversationDao();
                                conversationDao.insertOrReplaceInTx(items);
                            }
                        }
                    }
                }, 1000L);
            }
        } finally {
            saveLock.unlock();
        }
    }
}
