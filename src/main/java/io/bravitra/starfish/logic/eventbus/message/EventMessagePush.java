package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

import java.util.HashSet;

/**
 * 消息推送事件
 *
 */
public class EventMessagePush extends EventBaseObj {

    /**
     * The caller picks the type. TYPE_SLOW lets a burst of pushes merge into one post.
     */
    private int type = EventBaseObj.TYPE_SLOW;
    public final long orgID;
    private HashSet<String> cvsKey = new HashSet<>();
    private HashSet<Long> messageId = new HashSet<>();

    public EventMessagePush(long orgID, String key, long id, int type) {
        this.orgID = orgID;
        this.type = type;
        // A key that fails isValid is left out, but the id is always recorded.
        if (CommonUtil.isValid(key))
            this.cvsKey.add(key);
        this.messageId.add(id);
    }

    public HashSet<Long> getMessageId() {
        if (null == messageId)
            messageId = new HashSet<Long>();
        return messageId;
    }

    public HashSet<String> getCvsKey() {
        if (null == cvsKey)
            cvsKey = new HashSet<String>();
        return cvsKey;
    }

    /**
     * Folds a later push's keys and ids into this one. Ids are merged only when the other event
     * has keys: keys {a},{b} with ids {1},{2} become {a,b} and {1,2}. Only this event's orgID is
     * kept.
     */
    @Override
    public void addSub(Object sub) {
        if (sub instanceof EventMessagePush) {
            EventMessagePush subObject = (EventMessagePush) sub;
            if (CommonUtil.isValid(subObject.getCvsKey())) {
                if (null == cvsKey)
                    cvsKey = new HashSet<String>();

                if (CommonUtil.isValid(subObject.getCvsKey()))
                    cvsKey.addAll(subObject.getCvsKey());

                if (null == messageId)
                    messageId = new HashSet<Long>();

                if (CommonUtil.isValid(subObject.getMessageId())) {
                    messageId.addAll(subObject.getMessageId());
                }
            }
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return EventMessagePush.class.getSimpleName();
    }
}
