package io.bravitra.starfish.logic.model.pool;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import io.bravitra.maxwell.service.JMaxwellDeleteQueue;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.DBThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.message.EventMessagePush;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.ConversationMessageDao;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

@NBSInstrumented
public class ConversationMessagePool {
    private static final String TAG = ConversationMessagePool.class.getSimpleName();

    private Timer saveTimer;
    private ArrayList<ConversationMessage> pendingSaveMessages = new ArrayList<>();
    private Lock saveLock = new ReentrantLock();
    private static ConversationMessagePool instance = null;

    public static ConversationMessagePool getInstance() {
        if (instance == null) {
            instance = new ConversationMessagePool();
        }
        return instance;
    }

    private ConversationMessagePool() {

    }

    /**
     * Only one listener is kept; registering again replaces the previous one.
     */
    private IMessageListener messageListener;

    public void registerMessageListener(IMessageListener listener) {
        messageListener = listener;
    }

    public void reset() {
        saveLock.lock();
        try {
            pendingSaveMessages.clear();
        } finally {
            saveLock.unlock();
        }
    }

    /**
     * 增加新会话信息
     * @param cvsKey 会话key
     * @param isSaveNow 是否立即保存
     */
    public void addConversationMessage(String cvsKey, final ConversationMessage conversationMessage, boolean isSaveNow) {
        // Applies an incoming message to its conversation: makes it visible, sets it as the last
        // message, updates the unread count and time, then stores the message.
        if (conversationMessage == null) {
            return;
        }

        long currentOrgID = OrgPool.getInstance().getCurrentOrgID();
        // 消息必须属于当前组织
        if (conversationMessage.getScopeOrgId() == currentOrgID) {
            Conversation conversation = ConversationPool.getInstance().getConversationByKey(cvsKey);
            if (conversation == null) {
                conversation = Conversation.createBaseConversation(cvsKey);
            }

            // 设置conversation的可见属性
            conversation.setIsHidden(false);
            conversation.setLastMessage(conversationMessage);

            // 非自己发送且ID大于lastOldMessageId的消息计入未读数
            if (conversationMessage.getSrcId() != Owner.getInstance().getId() && conversationMessage.getId() > conversation.getLastOldMessageId()) {
                conversation.addUnreadCount();
            }

            // The update time only moves forward, so a late older message does not move the
            // conversation back.
            if (conversationMessage.getCreateAt() > conversation.getLastUpdatedAt()) {
                conversation.setLastUpdatedAt(conversationMessage.getCreateAt());
            }

            // 给消息设置key值
            conversationMessage.setPeerKey(cvsKey);

            // 更新会话
            ConversationPool.getInstance().updateConversation(conversation);
            if (messageListener != null) {
                messageListener.onReceiverMessage(conversationMessage);
            }

            final String targetKey = conversation.getKey();
            // 延迟1秒发送消息推送事件
            TimerUtil.addTask(new TimerTask() {
                @Override
                public void run() {
                    // The last argument is a constant 0.
                    EventDelegate.sendEventMsg(new EventMessagePush(conversationMessage.getScopeOrgId(), targetKey, conversationMessage.getId(), 0));
                }
            }, 1000);

            // 保存消息
            if (isSaveNow) {
                conversationMessage.saveToDBNow();
            } else {
                conversationMessage.saveToDB();
            }
        }
    }

    /**
     * Runs on the database thread pool. The row is read, deleted and then inserted again with the
     * merged fields; when no row has this ID the delete does nothing and nothing is inserted.
     */
    public void updateConversationMessageById(final long id, final ConversationMessage newConversationMessage) {
        Job job = new Job() {
            @Override
            protected void run() {
                DaoSession daoSession = DatabaseManager.getUserOrgSession();
                if (daoSession == null) {
                    return;
                }
                ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
                List<ConversationMessage> conversationMessageList = conversationMessageDao.queryBuilder().where(ConversationMessageDao.Properties.Id.eq(id)).limit(1).list();
                ConversationMessage conversationMessage = conversationMessageList.isEmpty() ? null : conversationMessageList.get(0);

                // Deletes before the insert.
                conversationMessageDao.deleteByKey(id);

                if (conversationMessage != null) {
                    conversationMessage.updateFromConversationMessage(newConversationMessage);
                    conversationMessageDao.insertOrReplace(conversationMessage);
                }
            }
        };

        DBThreadPool.submit(job);
    }

    /**
     * 增加新会话
     * @param cvsKey 会话key
     * @param conversationMessages 消息实体
     */
    public void addConversationMessages(String cvsKey, LinkedList<ConversationMessage> conversationMessages) {
        // Writes straight to the database in one transaction, without the one-second batching and
        // without updating the conversation.
        if(CommonUtil.isValid(conversationMessages)) {
            for (ConversationMessage conversationMessage:conversationMessages) {
                conversationMessage.setPeerKey(cvsKey);
            }

            DaoSession daoSession = DatabaseManager.getUserOrgSession();
            if (daoSession != null) {
                ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
                conversationMessageDao.insertOrReplaceInTx(conversationMessages);
            }
        }
    }
    /**
     * 查询会话
     * @param conversationMessageId 会话msgId
     */
    public ConversationMessage getConversationMessageById(long conversationMessageId) {
        // Pending messages are checked first, because a message saved within the last second may
        // not be in the table yet.
        saveLock.lock();
        try {
            Iterator<ConversationMessage> iterator = pendingSaveMessages.iterator();
            while (iterator.hasNext()) {
                ConversationMessage pendingMessage = iterator.next();
                if(pendingMessage.getId() == conversationMessageId) {
                    // A pending message is returned as it is, while a stored one is rebuilt
                    // through parseConversationMessageFromDB.
                    return pendingMessage;
                }
            }
        } finally {
            saveLock.unlock();
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession == null) {
            return null;
        }
        ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
        if (conversationMessageDao == null) {
            return null;
        }

        ConversationMessage conversationMessage = conversationMessageDao.load(conversationMessageId);
        if (conversationMessage != null) {
            return parseConversationMessageFromDB(conversationMessage);
        }

        return null;
    }

    /**
     * 查询会话中最后一条消息
     * @param cvsKey 会话key
     */
    public ConversationMessage getLastMessage(String cvsKey) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession == null) {
            return null;
        }
        ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
        if (conversationMessageDao == null) {
            return null;
        }

        // Ties on createAt are broken by the highest ID, matching the order of the list queries
        // below.
        List<ConversationMessage> result = conversationMessageDao.queryBuilder().where(ConversationMessageDao.Properties.PeerKey.eq(cvsKey)).orderDesc(ConversationMessageDao.Properties.CreateAt, ConversationMessageDao.Properties.Id).limit(1).list();

        if (CommonUtil.isValid(result)) {
            return parseConversationMessageFromDB(result.get(0));
        }
        return null;
    }

    /**
     * 计算会话未读数
     * @param lastOldMessageId 只统计ID大于该值的他人消息
     * @param cvsKey 会话key
     */
    public int getMessageNumberSinceLastOldMessageId(String cvsKey, long lastOldMessageId) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession == null) {
            return 0;
        }
        ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
        if (conversationMessageDao == null) {
            return 0;
        }
        QueryBuilder<ConversationMessage> conversationMessageQueryBuilder = conversationMessageDao.queryBuilder();
        // Counts only messages from other users with IDs above lastOldMessageId, the same rule
        // addConversationMessage uses to increase the unread count.
        int count = (int)conversationMessageQueryBuilder.where(ConversationMessageDao.Properties.PeerKey.eq(cvsKey), ConversationMessageDao.Properties.SrcId.notEq(Owner.getInstance().getId()), ConversationMessageDao.Properties.Id.gt(lastOldMessageId)).count();

        return count;
    }

    /**
     * 某个时间点之前的消息列表
     * @param cvsKey 会话key
     * @param startMessageId 起始时间点消息ID
     * @param pageNum 需要取的消息个数
     */
    public LinkedList<ConversationMessage> getMessageListBefore(String cvsKey, long startMessageId, final int pageNum) {
        // 以起始消息的创建时间为上限
        int createAt = Integer.MAX_VALUE;
        if(startMessageId != -1) {
            ConversationMessage messageDB = getConversationMessageById(startMessageId);
            if (messageDB != null) {
                createAt = messageDB.getCreateAt();
            }
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession == null) {
            return new LinkedList<>();
        }
        ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
        if (conversationMessageDao == null) {
            return new LinkedList<>();
        }

        LinkedList<ConversationMessage> messageList = new LinkedList<>();

        // le includes messages with the same createAt, so the start message itself and its
        // same-second neighbours are in the page.
        List<ConversationMessage> messages = conversationMessageDao.queryBuilder().where(ConversationMessageDao.Properties.PeerKey.eq(cvsKey),ConversationMessageDao.Properties.CreateAt.le(createAt)).orderDesc(ConversationMessageDao.Properties.CreateAt, ConversationMessageDao.Properties.Id).limit(pageNum).list();

        for (final ConversationMessage messageDB : messages) {
            ConversationMessage message = parseConversationMessageFromDB(messageDB);
            // Rows whose content is empty or fails to parse are skipped, so the page can hold
            // fewer than pageNum messages.
            if (CommonUtil.isValid(message)) {
                messageList.add(message);
            }
        }

        // The query runs newest first to apply the limit, and the reverse gives oldest-first order
        // to the caller.
        Collections.reverse(messageList);
        return messageList;
    }

    /**
     * 某个时间点之后的消息列表
     * @param cvsKey 会话key
     * @param startMessageId 起始时间点消息ID
     */
    public LinkedList<ConversationMessage> getMessageListAfter(String cvsKey, long startMessageId) {
        // When the start message is not found, the lower bound is the minimum, so every message of
        // the conversation is returned.
        int createAt = Integer.MIN_VALUE;
        ConversationMessage messageDB = getConversationMessageById(startMessageId);
        if(messageDB != null) {
            createAt = messageDB.getCreateAt();
        }

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession == null) {
            return new LinkedList<>();
        }
        ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
        if (conversationMessageDao == null) {
            return new LinkedList<>();
        }

        LinkedList<ConversationMessage> messageList = new LinkedList<>();

        Logger.v(TAG, "getMessageListAfter 1, peerKey:" + cvsKey + ", createAt:" + createAt);
        // ge includes the start message. No limit is applied.
        List<ConversationMessage> messages = conversationMessageDao.queryBuilder().where(ConversationMessageDao.Properties.PeerKey.eq(cvsKey),ConversationMessageDao.Properties.CreateAt.ge(createAt)).orderAsc(ConversationMessageDao.Properties.CreateAt, ConversationMessageDao.Properties.Id).list();
        Logger.v(TAG, "getMessageListAfter 2");
        for (final ConversationMessage messageDBNew : messages) {
            ConversationMessage message = parseConversationMessageFromDB(messageDBNew);
            if (CommonUtil.isValid(message)) {
                messageList.add(message);
            }
        }

        return messageList;
    }

    /**
     * 从数据库中获取媒体消息列表
     * @param cvsKey 会话key
     */
    public LinkedList<ConversationMessage> getMediaMsgList(String cvsKey) {

        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession == null) {
            return new LinkedList<>();
        }
        ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
        if (conversationMessageDao == null) {
            return new LinkedList<>();
        }

        LinkedList<ConversationMessage> messageList = new LinkedList<>();

        // Content type 3 is the filter for media messages.
        List<ConversationMessage> messages = conversationMessageDao.queryBuilder().where(ConversationMessageDao.Properties.PeerKey.eq(cvsKey),ConversationMessageDao.Properties.ContentType.eq(3)).orderAsc(ConversationMessageDao.Properties.CreateAt, ConversationMessageDao.Properties.Id).list();
        for (final ConversationMessage messageDBNew : messages) {
            ConversationMessage message = parseConversationMessageFromDB(messageDBNew);
            if (CommonUtil.isValid(message)) {
                messageList.add(message);
            }
        }

        return messageList;

    }
    public interface IMessageListener {
        void onReceiverMessage(ConversationMessage message);
    }

    /**
     * 删除本地对话
     * @param key 会话key
     */
    public void removeMessage(String key) {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if(daoSession != null) {
            ConversationMessageDao cmd = daoSession.getConversationMessageDao();
            if(cmd != null) {
                DeleteQuery<ConversationMessage> deleteCmd =  cmd.queryBuilder().where(ConversationMessageDao.Properties.PeerKey.eq(key)).buildDelete();
                // Removes the rows without detaching cached entities, so objects already in memory
                // stay as they are.
                deleteCmd.executeDeleteWithoutDetachingEntities();
            }
        }
    }

    private ConversationMessage parseConversationMessageFromDB(ConversationMessage messageDB) {
        ConversationMessage conversationMessage = null;
        try
        {
            String conversationJson = messageDB.getContent();
            if (CommonUtil.isValid(conversationJson)) {
                JSONObject bodyJsonObject = NBSJSONObjectInstrumentation.init(conversationJson);
                // Produces the typed message from the JSON body, then copies the stored fields and
                // ID over it; a null from the factory would throw here and be caught below.
                conversationMessage = (ConversationMessage) MessageFactory.produceMessage(messageDB.getMessageType(), bodyJsonObject);
                conversationMessage.updateFromConversationMessage(messageDB);
                conversationMessage.setId(messageDB.getId());
            }
        }
        catch (Exception e)
        {
            Logger.e(TAG, "json 解析出错");
            Logger.logException(e);
            // Any parse failure gives null, which the list readers skip.
            conversationMessage = null;
        }
        return conversationMessage;
    }

    public void saveMessages(ConversationMessage messages) {
        if (!CommonUtil.isValid(messages)) {
            return;
        }

        // Unlike saveAppAccount, duplicates are not removed; insertOrReplace keeps the last copy
        // of each ID in the batch.
        saveLock.lock();
        try {
            pendingSaveMessages.add(messages);
            if (saveTimer == null) {
                saveTimer = new Timer();
                saveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final ArrayList<ConversationMessage> items = new ArrayList<>();
                        saveLock.lock();
                        try {
                            if (CommonUtil.isValid(pendingSaveMessages)) {
                                items.addAll(pendingSaveMessages);
                            }
                            pendingSaveMessages.clear();
                            saveTimer = null;
                        } finally {
                            saveLock.unlock();
                        }
                        if (CommonUtil.isValid(items)) {
                            DaoSession daoSession = DatabaseManager.getUserOrgSession();
                            if (daoSession != null) {
                                ConversationMessageDao conversationMessageDao = daoSession.getConversationMessageDao();
                                conversationMessageDao.insertOrReplaceInTx(items);
                            } else {
                                return;
                            }

                            // Sets the highest event ID in the flushed batch, so it is set only
                            // after the batch was written. When no session exists it is not set.
                            long lastEventID = -1;
                            for (ConversationMessage msg : items) {
                                if (msg.getEventId() > lastEventID) {
                                    lastEventID = msg.getEventId();
                                }
                            }
                            JMaxwellDeleteQueue.getInstance().setLastProcessCvsMsgEventID(lastEventID);
                        }
                    }
                }, 1000);
            }
        } finally {
            saveLock.unlock();
        }
    }
}
