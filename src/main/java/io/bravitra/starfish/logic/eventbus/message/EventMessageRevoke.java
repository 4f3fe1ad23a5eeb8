package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

import java.util.HashSet;

/**
 * 消息撤回
 */

public class EventMessageRevoke extends EventBaseObj {

    /**
     * The caller picks the type. TYPE_SLOW lets several revokes in one window merge into a single
     * post.
     */
    private int type = EventBaseObj.TYPE_SLOW;
    private HashSet<String> cvsKey = new HashSet<>();
    private HashSet<Long> messageId = new HashSet<>();

    public EventMessageRevoke(String key, long id, int type) {
        this.type = type;
        // A key that fails isValid is skipped, but the id is always added.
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

    @Override
    public int getType() {
        return type;
    }

    /**
     * Merges the keys and ids of a later revoke. Ids are taken only if that revoke has keys: for
     * example, {x}/{5} and {y}/{6} become {x,y}/{5,6}.
     */
    @Override
    public void addSub(Object sub) {
        if (sub instanceof EventMessageRevoke) {
            EventMessageRevoke subObject = (EventMessageRevoke) sub;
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
    public String toString() {
        return EventMessageRevoke.class.getSimpleName();
    }


}
