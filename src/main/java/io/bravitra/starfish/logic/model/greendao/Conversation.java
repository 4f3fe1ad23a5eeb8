/*
 * One conversation with a peer contact, as held in memory and in the conversation table of an
 * organization's database. Stored fields come from the server through getConversationFromJson or
 * are created locally by createBaseConversation, and updateFromConversation merges later copies
 * into a held one. Two values are derived and cached per object: the last message and the unread
 * count, both read lazily from ConversationMessagePool. The read position, lastOldMessageId,
 * drives the unread count, so moving it resets or recomputes that count. Saving goes through
 * ConversationPool, or straight to the organization's DaoSession with saveToDBNow.
 */
package io.bravitra.starfish.logic.model.greendao;

import java.util.AbstractMap;

import org.json.JSONObject;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;

/**
 * Entity mapped to table conversation (greenDAO). Columns as ConversationDao.Properties lists them.
 * The key (peerKey) is the peer contact's key, "peerId_peerType" (Contact.getContactKey).
 * The last message and the unread count are not columns: they are read from the message store
 * and kept until invalidUnreadCount or clearUnreadCount.
 */
public class Conversation {

    private String peerKey;
    private long id;
    private long peerId;
    private int peerType;
    private String peerName;
    private String peerAvatarUrl;
    /**
     * Unix time in seconds held as an int; it only moves forward in updateFromConversation and
     * setLastMessage.
     */
    private int lastUpdatedAt;
    /**
     * Nullable flags; in updateFromConversation a null means "leave the held value unchanged".
     */
    private Boolean isHidden;
    private Boolean isNotDisturb;
    private Boolean isStuck;
    /**
     * Id of the last message counted as read; the unread count covers only messages after it.
     */
    private long lastOldMessageId;
    private long lastAtMessageId;

    public Conversation() {
    }

    public Conversation(String peerKey) {
        this.peerKey = peerKey;
    }

    public Conversation(String peerKey, long id, long peerId, int peerType, String peerName, String peerAvatarUrl, int lastUpdatedAt, Boolean isHidden, Boolean isNotDisturb, Boolean isStuck, long lastOldMessageId, long lastAtMessageId) {
        this.peerKey = peerKey;
        this.id = id;
        this.peerId = peerId;
        this.peerType = peerType;
        this.peerName = peerName;
        this.peerAvatarUrl = peerAvatarUrl;
        this.lastUpdatedAt = lastUpdatedAt;
        this.isHidden = isHidden;
        this.isNotDisturb = isNotDisturb;
        this.isStuck = isStuck;
        this.lastOldMessageId = lastOldMessageId;
        this.lastAtMessageId = lastAtMessageId;
    }

    public String getPeerKey() {
        return peerKey;
    }

    public void setPeerKey(String peerKey) {
        this.peerKey = peerKey;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPeerId() {
        return peerId;
    }

    public void setPeerId(long peerId) {
        this.peerId = peerId;
    }

    public int getPeerType() {
        return peerType;
    }

    public void setPeerType(int peerType) {
        this.peerType = peerType;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerAvatarUrl() {
        return peerAvatarUrl;
    }

    public void setPeerAvatarUrl(String peerAvatarUrl) {
        this.peerAvatarUrl = peerAvatarUrl;
    }

    public int getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(int lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public Boolean getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public Boolean getIsNotDisturb() {
        return isNotDisturb;
    }

    public void setIsNotDisturb(Boolean isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    public Boolean getIsStuck() {
        return isStuck;
    }

    public void setIsStuck(Boolean isStuck) {
        this.isStuck = isStuck;
    }

    public long getLastOldMessageId() {
        return lastOldMessageId;
    }

    public void setLastOldMessageId(long lastOldMessageId) {
        this.lastOldMessageId = lastOldMessageId;
    }

    public long getLastAtMessageId() {
        return lastAtMessageId;
    }

    public void setLastAtMessageId(long lastAtMessageId) {
        this.lastAtMessageId = lastAtMessageId;
    }


    /** -1: not counted yet. */
    private int unreadCount = -1;
    /**
     * The cached last message, which may legitimately be null when the conversation has no
     * messages.
     */
    private ConversationMessage lastMessage;
    /**
     * Separates "not loaded yet" from "loaded, and there was none", so an empty conversation does
     * not query the pool on every call.
     */
    private boolean lastMessageLoaded;

    public String getKey() {
        // Builds the key lazily from peerId and peerType and caches it; for example, peer 42 of
        // type 1 gives "42_1".
        if (!CommonUtil.isValid(peerKey)) {
            peerKey = Contact.getContactKey(peerId, peerType);
        }
        return peerKey;
    }

    /**
     * "42_1" gives (42, 1); any other form gives null.
     */
    public static AbstractMap.SimpleEntry<Long, Integer> getInfoFromKey(String key) {
        if (!CommonUtil.isValid(key)) {
            return null;
        }
        // Key parts are split on "_": "42_1_3" gives three parts and null, "a_1" fails parsing and
        // gives null, and "-1_-1" gives (-1, -1).
        String[] temp = key.split("_");
        if (temp.length != 2) {
            return null;
        }
        try {
            return new AbstractMap.SimpleEntry<Long, Integer>(Long.parseLong(temp[0]), Integer.parseInt(temp[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A conversation with a peer that the server has not sent yet: key, peer id and type only,
     * updated now. Null for a key that is not "id_type".
     */
    public static Conversation createBaseConversation(String key) {
        AbstractMap.SimpleEntry<Long, Integer> info = getInfoFromKey(key);
        if (info == null) {
            return null;
        }
        Conversation conversation = new Conversation(key);
        conversation.setPeerId(info.getKey());
        conversation.setPeerType(info.getValue());
        conversation.setPeerName("");
        conversation.setPeerAvatarUrl("");
        // Current time in seconds cast to int, matching the column type.
        conversation.setLastUpdatedAt((int) (System.currentTimeMillis() / 1000L));
        // Flags start as false rather than null, so a new conversation stores definite values.
        conversation.setIsHidden(false);
        conversation.setIsNotDisturb(false);
        conversation.setIsStuck(false);
        return conversation;
    }

    /** The key of a conversation as the server sends it: peer_id and peer_type. */
    public static String getConversationKey(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing fields become -1; getConversationFromJson checks both keys first, so it never
        // builds such a key.
        return Contact.getContactKey(json.optLong("peer_id", -1), json.optInt("peer_type", -1));
    }

    /**
     * Reads a conversation as the server sends it. orgId is the organization it belongs to;
     * the store of that organization keeps it, so it is not a column.
     */
    public static Conversation getConversationFromJson(JSONObject json, long orgId) {
        if (json == null || !json.has("peer_id") || !json.has("peer_type")) {
            return null;
        }
        Conversation conversation = createBaseConversation(getConversationKey(json));
        if (conversation == null) {
            return null;
        }
        conversation.setId(json.optLong("id", 0));
        conversation.setPeerName(json.optString("peer_name", ""));
        conversation.setPeerAvatarUrl(json.optString("peer_avatar_url", ""));
        // Prefers last_updated_at, then updated_at, then the creation time set by
        // createBaseConversation; for example, {"updated_at": 100} gives 100.
        conversation.setLastUpdatedAt(json.optInt("last_updated_at", json.optInt("updated_at", conversation.getLastUpdatedAt())));
        conversation.setIsHidden(json.optBoolean("is_hidden", false));
        conversation.setIsNotDisturb(json.optBoolean("is_not_disturb", false));
        conversation.setIsStuck(json.optBoolean("is_stuck", false));
        conversation.setLastOldMessageId(json.optLong("last_old_message_id", 0));
        conversation.setLastAtMessageId(json.optLong("last_at_message_id", 0));
        return conversation;
    }

    /** Copies the stored values of another copy of the same conversation. */
    public void updateFromConversation(Conversation other) {
        if (other == null) {
            return;
        }
        // Identity fields are always copied; peerKey and the cached last message are not touched.
        id = other.id;
        peerId = other.peerId;
        peerType = other.peerType;
        // An empty name or avatar from the other copy does not erase a known one.
        if (CommonUtil.isValid(other.peerName)) {
            peerName = other.peerName;
        }
        if (CommonUtil.isValid(other.peerAvatarUrl)) {
            peerAvatarUrl = other.peerAvatarUrl;
        }
        // Times and message ids only move forward, so an older copy cannot roll them back.
        if (other.lastUpdatedAt > lastUpdatedAt) {
            lastUpdatedAt = other.lastUpdatedAt;
        }
        if (other.isHidden != null) {
            isHidden = other.isHidden;
        }
        if (other.isNotDisturb != null) {
            isNotDisturb = other.isNotDisturb;
        }
        if (other.isStuck != null) {
            isStuck = other.isStuck;
        }
        if (other.lastOldMessageId > lastOldMessageId) {
            lastOldMessageId = other.lastOldMessageId;
            // The read position moved, so the cached count no longer fits and is computed again on
            // the next getUnreadCount.
            unreadCount = -1;
        }
        if (other.lastAtMessageId > lastAtMessageId) {
            lastAtMessageId = other.lastAtMessageId;
        }
    }

    public Contact getPeerContact() {
        return DataStore.getContactByKey(getKey());
    }

    public ConversationMessage getLastMessage() {
        if (!lastMessageLoaded) {
            // The result is cached even when null, so the pool is asked at most once until
            // setLastMessage replaces it.
            lastMessage = ConversationMessagePool.getInstance().getLastMessage(getKey());
            lastMessageLoaded = true;
        }
        return lastMessage;
    }

    public void setLastMessage(ConversationMessage message) {
        lastMessage = message;
        lastMessageLoaded = true;
        // A newer message also moves the conversation's update time forward; an older one leaves
        // it as it is.
        if (message != null && message.getCreateAt() > lastUpdatedAt) {
            lastUpdatedAt = message.getCreateAt();
        }
    }

    /** The later of the last update and the last message, in seconds. */
    public long getCorrectLastUpdateAt() {
        ConversationMessage message = getLastMessage();
        if (message != null && message.getCreateAt() > lastUpdatedAt) {
            return message.getCreateAt();
        }
        return lastUpdatedAt;
    }

    /** Messages of others after lastOldMessageId, the last one read. */
    public int getUnreadCount() {
        if (unreadCount < 0) {
            // Counted once from the pool and cached; invalidUnreadCount or a forward move of
            // lastOldMessageId makes it count again.
            unreadCount = ConversationMessagePool.getInstance().getMessageNumberSinceLastOldMessageId(getKey(), lastOldMessageId);
        }
        return unreadCount;
    }

    /** Counts again on the next getUnreadCount. */
    public void invalidUnreadCount() {
        unreadCount = -1;
    }

    /** Marks every message up to the last one read, and saves it. */
    public void clearUnreadCount() {
        ConversationMessage message = getLastMessage();
        // Moves the read position forward to the last message's id, if that id is higher, so later
        // counts start after it. The position never moves back.
        if (message != null && message.getId() > lastOldMessageId) {
            lastOldMessageId = message.getId();
        }
        // Reading everything also clears the pending @-mention.
        lastAtMessageId = 0;
        unreadCount = 0;
        saveToDB();
    }

    public void addUnreadCount() {
        // When not counted yet (-1) the value stays -1, so the next getUnreadCount counts from the
        // pool, and that count includes the new message.
        if (unreadCount >= 0) {
            unreadCount++;
        }
    }

    public void subUnreadCount() {
        // Never goes below 0 and leaves -1 (not counted) as it is.
        if (unreadCount > 0) {
            unreadCount--;
        }
    }

    /** Writes at once to the store of organization orgId (insertOrReplace). */
    public void saveToDBNow(long orgId) {
        io.bravitra.starfish.logic.model.greendao.DaoSession daoSession = io.bravitra.starfish.logic.database.DatabaseManager.getUserOrgSession(orgId);
        // When the organization has no open session nothing is written.
        if (daoSession != null) {
            // Replaces any row with the same peerKey, so saving again updates the row instead of
            // adding one.
            daoSession.getConversationDao().insertOrReplace(this);
        }
    }

    public void saveToDB() {
        // Goes through ConversationPool instead of writing directly.
        ConversationPool.getInstance().saveConversation(this);
    }
}
