package io.bravitra.starfish.logic.model.greendao;

import android.content.Context;
import android.util.SparseArray;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;
import com.elteVia.common.util.task.DBThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.MsgProcessThreadPool;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.ReportUser;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A conversation chat message: the payload JSON is unpacked into flat source/destination fields,
 * and the conversation it belongs to is keyed by peerKey in the form "<id>_<type>".
 */
@NBSInstrumented
public class ConversationMessage extends Message {
    protected static final String JSON_KEY_MESSAGE_BODY = "body";
    private static final String JSON_KEY_CHAT_SRC = "src";
    private static final String JSON_KEY_CHAT_SRC_ID = "id";
    private static final String JSON_KEY_CHAT_SRC_TYPE = "src_type";
    private static final String JSON_KEY_CHAT_DEST = "dest";
    private static final String JSON_KEY_CHAT_DEST_ID = "id";
    private static final String JSON_KEY_CHAT_DEST_TYPE = "dest_type";
    private static final String JSON_KEY_CHAT_NAME = "name";
    private static final String JSON_KEY_CHAT_AVATAR_URL = "avatar_url";
    private static final String JSON_KEY_MESSAGE_ORG_ID = "scope_org_id";
    private static final String JSON_KEY_CHAT_TYPE = "type";
    private static final String TAG = ConversationMessage.class.getSimpleName();

    private long id;

    private String peerKey;
    private int messageType;
    private long destId;
    private String destName = "";
    private String destAvatarUrl = "";
    private int destType;
    private long srcId;
    private String srcName = "";
    private String srcAvatarUrl = "";
    private int srcType;
    private int contentType;
    private String content;
    private Boolean isRead = null;
    private Boolean isIgnored = null;
    private Boolean isRevoked = null;
    private int messageState;
    private int createAt;
    private String privacyData = "";
    @SuppressWarnings("WeakerAccess")
    private boolean isUnknown = false;
    private SparseArray<ArrayList<ReportUser>> reportUserSparseArray = new SparseArray<>();
    /**
     * Report-user lists are pre-created for keys 0, 1 and 2, so lookups under those keys never
     * return null; every constructor repeats this.
     */
    public ConversationMessage() {
        this.reportUserSparseArray.put(0, new ArrayList<>());
        this.reportUserSparseArray.put(1, new ArrayList<>());
        this.reportUserSparseArray.put(2, new ArrayList<>());
        this.destinationContactList = null;
    }

    public ConversationMessage(long id) {
        this.reportUserSparseArray.put(0, new ArrayList<>());
        this.reportUserSparseArray.put(1, new ArrayList<>());
        this.reportUserSparseArray.put(2, new ArrayList<>());
        this.destinationContactList = null;
        this.id = id;
    }

    /**
     * peer_key的生成方式如下：
     * 1. 单聊：和我进行单聊的人的ID+"_"+和我进行单聊的人的类型
     * 2. 群聊：群ID+"_"+群的类型
     * 3. 部门聊天：部门ID+"_"+部门类型
     */
    public ConversationMessage(long id,
                               String peerKey,
                               int messageType,
                               long destId,
                               String destName,
                               String destAvatarUrl,
                               int destType,
                               long srcId,
                               String srcName,
                               String srcAvatarUrl,
                               int srcType,
                               int contentType,
                               String content,
                               Boolean isRead,
                               Boolean isIgnored,
                               Boolean isRevoked,
                               int messageState,
                               int createAt,
                               String privacyData) {
        this.reportUserSparseArray.put(0, new ArrayList<>());
        this.reportUserSparseArray.put(1, new ArrayList<>());
        this.reportUserSparseArray.put(2, new ArrayList<>());
        this.destinationContactList = null;
        this.id = id;
        this.peerKey = peerKey;
        this.messageType = messageType;
        this.destId = destId;
        this.destName = destName;
        this.destAvatarUrl = destAvatarUrl;
        this.destType = destType;
        this.srcId = srcId;
        this.srcName = srcName;
        this.srcAvatarUrl = srcAvatarUrl;
        this.srcType = srcType;
        this.contentType = contentType;
        this.content = content;
        this.isRead = isRead;
        this.isIgnored = isIgnored;
        this.isRevoked = isRevoked;
        this.messageState = messageState;
        this.createAt = createAt;
        this.privacyData = privacyData;
    }

    public enum ConversationMessageState {
        NORMAL,
        IS_SENDING,
        SEND_FAILED,
        UNREAD
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getPeerKey() {
        return peerKey;
    }

    public void setPeerKey(String peerKey) {
        this.peerKey = peerKey;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = (null == destName ? "" : destName);
    }

    public String getDestAvatarUrl() {
        return destAvatarUrl;
    }

    public void setDestAvatarUrl(String destAvatarUrl) {
        this.destAvatarUrl = (null == destAvatarUrl ? "" : destAvatarUrl);
    }

    public int getDestType() {
        return destType;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public long getSrcId() {
        return srcId;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = (null == srcName ? "" : srcName);
    }

    public String getSrcAvatarUrl() {
        return srcAvatarUrl;
    }

    public void setSrcAvatarUrl(String srcAvatarUrl) {
        this.srcAvatarUrl = (null == srcAvatarUrl ? "" : srcAvatarUrl);
    }

    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = (null == content ? "" : content);
    }

    /**
     * A read flag that was never set reads as false. The raw value, which may be null, is kept
     * apart for merging.
     */
    public Boolean getIsRead() {
        return (null == isRead ? false : isRead);
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getIsIgnored() {
        return (null == isIgnored ? false : isIgnored);
    }

    public void setIsIgnored(Boolean isIgnored) {
        this.isIgnored = isIgnored;
    }

    public Boolean getIsRevoked() {
        return (null == isRevoked ? false : isRevoked);
    }

    public void setIsRevoked(Boolean isRevoked) {
        this.isRevoked = isRevoked;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    @Override
    public int getCreateAt() {
        return createAt;
    }

    @Override
    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public String getPrivacyData() {
        return privacyData;
    }

    public void setPrivacyData(String privacyData) {
        this.privacyData = privacyData;
    }

    /**
     * The Inner getters return the raw Boolean, null included, so updateFromConversationMessage
     * can tell "not set" apart from false.
     */
    private Boolean getInnerIsRead() {
        return isRead;
    }

    private Boolean getInnerIsIgnored() {
        return isIgnored;
    }

    private Boolean getInnerIsRevoked() {
        return isRevoked;
    }

    public void setIsUnknown(boolean value) {
        this.isUnknown = value;
    }

    public boolean getIsUnknown() {
        return this.isUnknown;
    }

    public boolean getIsImportant() {
        return false;
    }

    // 联系人
    private ArrayList<Contact> destinationContactList;

    /**
     * Returns null, not an empty array, when no contact list is held; with a list present the
     * array holds only the contact IDs.
     */
    public JSONArray getDestinationContactJsonArray() {
        JSONArray json = null;
        if (destinationContactList != null) {
            ArrayList<Long> ids = new ArrayList<>();

            for (Contact contact : destinationContactList) {
                ids.add(contact.getId());
            }

            json = new JSONArray(ids);
        }
        return json;
    }

    //To save to DB use saveMessages(Message)
    public void saveToDB() {
        ConversationMessagePool.getInstance().saveMessages(this);
    }

    /**
     * Writes this message on the DB thread pool, bypassing the pool's saveMessages path. Nothing
     * is written if no user org session is open when the job runs, and no error is reported.
     */
    public void saveToDBNow() {
        Job job = new Job() {
            @Override
            protected void run() {
                DaoSession daoSession = DatabaseManager.getUserOrgSession();
                if (daoSession != null) {
                    ConversationMessageDao dao = daoSession.getConversationMessageDao();
                    dao.insertOrReplace(ConversationMessage.this);
                }
            }
        };
        DBThreadPool.submit(job);
    }

    /**
     * 部门、群组和单聊消息在能找到发送者时，内容前加上发送者的名字
     *
     * @return 会话显示的消息内容
     */
    public String getContentForConversation() {
        // The sender name is added only when the sender can be found in DataStore; otherwise the
        // bare content is returned and an error is logged. For example, sender "Ann" and content
        // "hi" give "Ann:hi".
        String content = getContent();
        if (Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal() == destType ||
                Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal() == destType ||
                Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal() == destType) {
            Contact srcContact = DataStore.getContactByKey(srcId + "_" + srcType);
            if (srcContact != null) {
                content = srcContact.getName() + ":" + getContent();
            } else {
                Logger.e(TAG, "getContentForConversation srcContact=null");
            }
        }
        return content;
    }

    /**
     * The display content is always derived, so setting it has no effect.
     */
    public void setContentForConversation(String content) {
        // do nothing
    }

    public boolean isShowNotification() {
        return false;
    }

    /**
     * A notification shows only when the conversation is not muted, the message belongs to the
     * current org and it was not sent by the owner. A conversation missing from the pool counts as
     * not muted.
     */
    protected boolean showNotificationFilter() {
        boolean shouldShow = true;
        Conversation conversation = ConversationPool.getInstance().getConversationByKey(getPeerKey());
        if (conversation != null) {
            shouldShow = !conversation.getIsNotDisturb();
        }
        shouldShow = shouldShow && getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()
                && getSrcId() != Owner.getInstance().getId();
        return shouldShow;
    }

    public String getNotificationString() {
        return getContentForConversation();
    }

    public Contact getSrcContact() {
        return DataStore.getContactByKey(srcId + "_" + srcType);
    }

    /**
     * A null contact leaves the current source unchanged. The type is stored as the enum ordinal,
     * so reordering CONTACT_TYPE changes the stored keys.
     */
    public void setSrcContact(Contact contact) {
        if (contact != null) {
            srcId = contact.getId();
            srcType = contact.getType().ordinal();
        }
    }

    public Contact getDestContact() {
        return DataStore.getContactByKey(destId + "_" + destType);
    }

    public void setDestContact(Contact contact) {
        if (contact != null) {
            destId = contact.getId();
            destType = contact.getType().ordinal();
        }
    }

    public void forwardToContact(Contact toContact, AsyncCallback callback) {
        MessageManager.forwardToContact(ConversationMessage.this, toContact, callback);
    }

    /**
     * 更新消息的paylaod和其他字段
     *
     * @param jsonPayLoad 消息对象的json
     * @return 消息的content
     * @throws JSONException
     */
    @Override
    public Object updatePayLoad(JSONObject jsonPayLoad) throws JSONException {
        // The stored content wraps the parent's parsed body as {"body": ..., "scope_org_id": ...};
        // the org ID is included only when the payload has one.
        Object contentObject = super.updatePayLoad(jsonPayLoad);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(JSON_KEY_MESSAGE_BODY, contentObject);
        if (!jsonPayLoad.isNull(JSON_KEY_MESSAGE_ORG_ID)) {
            jsonObject.put(JSON_KEY_MESSAGE_ORG_ID, jsonPayLoad.getLong(JSON_KEY_MESSAGE_ORG_ID));
        }
        setContent(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));

        if (jsonPayLoad.has("created_at")) {
            setCreateAt(jsonPayLoad.getInt("created_at"));
        }

        if (jsonPayLoad.has("id")) {
            setId(jsonPayLoad.getLong("id"));
        }
        // Server dest_type codes are mapped to CONTACT_TYPE ordinals before being stored. The same
        // is done for src_type below, because peer keys and contact keys are built from the
        // ordinals.
        int destType = JSONUtil.getInt(jsonPayLoad, JSON_KEY_CHAT_DEST_TYPE);
        destType = Contact.getContactTypeByDestType(destType).ordinal();

        setDestType(destType);
        // The one "type" value fills both contentType and messageType.
        if (!jsonPayLoad.isNull(JSON_KEY_CHAT_TYPE)) {
            setContentType(jsonPayLoad.getInt(JSON_KEY_CHAT_TYPE));
            setMessageType(jsonPayLoad.getInt(JSON_KEY_CHAT_TYPE));
        }
        if (jsonPayLoad.has(JSON_KEY_CHAT_DEST)) {
            JSONObject jsonDest = jsonPayLoad.getJSONObject(JSON_KEY_CHAT_DEST);
            // The destination contact is parsed and registered under the scope org read above, so
            // scope_org_id must already be set on this message before this line runs.
            Contact.parseContact(jsonDest, destType, getScopeOrgId());
            if (jsonDest.has(JSON_KEY_CHAT_DEST_ID)) {
                setDestId(jsonDest.getLong(JSON_KEY_CHAT_DEST_ID));
            }
            if (jsonDest.has(JSON_KEY_CHAT_AVATAR_URL)) {
                setDestAvatarUrl(jsonDest.getString(JSON_KEY_CHAT_AVATAR_URL));
            }
            if (jsonDest.has(JSON_KEY_CHAT_NAME)) {
                setDestName(jsonDest.getString(JSON_KEY_CHAT_NAME));
            }
        }

        int srcType = JSONUtil.getInt(jsonPayLoad, JSON_KEY_CHAT_SRC_TYPE);
        srcType = Contact.getContactTypeBySrcType(srcType).ordinal();
        setSrcType(srcType);
        if (jsonPayLoad.has(JSON_KEY_CHAT_SRC)) {
            JSONObject jsonSrc = jsonPayLoad.getJSONObject(JSON_KEY_CHAT_SRC);
            Contact.parseContact(jsonSrc, srcType, getScopeOrgId());
            if (jsonSrc.has(JSON_KEY_CHAT_SRC_ID)) {
                setSrcId(jsonSrc.getLong(JSON_KEY_CHAT_SRC_ID));
            }
            if (jsonSrc.has(JSON_KEY_CHAT_NAME)) {
                setSrcName(jsonSrc.getString(JSON_KEY_CHAT_NAME));
            }
            if (jsonSrc.has(JSON_KEY_CHAT_AVATAR_URL)) {
                setSrcAvatarUrl(jsonSrc.getString(JSON_KEY_CHAT_AVATAR_URL));
            }
        }
        // Must run after both dest and src are parsed, since the peer key depends on their ids and
        // types.
        updatePeerKey();
        // A deleted message is marked revoked. A false or missing flag leaves the current revoked
        // state unchanged and never clears it.
        if (!jsonPayLoad.isNull("is_deleted") &&
                jsonPayLoad.getBoolean("is_deleted")) {
            setIsRevoked(true);
        }
        return contentObject;
    }

    /**
     * In a one-to-one chat received by the owner, the peer is the sender; in every other case,
     * groups and departments included, it is the destination. Example: member 42 of type 0 writes
     * to the owner, giving "42_0".
     */
    protected void updatePeerKey() {
        Long messagePeerID;
        Integer messagePeerType;
        if (this.destType == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal() &&
                this.destId == Owner.getInstance().getId()) {
            // as the receiver of the chat
            messagePeerID = this.srcId;
            messagePeerType = this.srcType;
        } else {
            // either as the group member or as the sender of the chat
            messagePeerID = this.destId;
            messagePeerType = this.destType;
        }
        setPeerKey(messagePeerID + "_" + messagePeerType);
    }

    /**
     * 消息的特定处理，会话更新，Notification等
     * @param context
     */
    @Override
    public void process(Context context) {
        // Messages from other orgs are dropped here and never added to the conversation pool.
        if (getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            Job job = new Job() {
                @Override
                protected void run() {
                    // The peer key is filled in lazily on the worker thread when missing, before
                    // the message is filed under it.
                    if (!CommonUtil.isValid(peerKey)) {
                        updatePeerKey();
                    }
                    ConversationMessagePool.getInstance().addConversationMessage(peerKey, ConversationMessage.this, false);
                }
            };
            MsgProcessThreadPool.submit(job);
        }
    }

    /**
     * 从新的消息更新现有的消息
     * @param newOne 新的消息对象
     */
    public void updateFromConversationMessage(ConversationMessage newOne) {
        // Only fields that CommonUtil.isValid accepts are copied, so a partial update leaves the
        // existing values in place. A null newOne is ignored.
        if (newOne != null) {
            if (CommonUtil.isValid(newOne.getId())) {
                setId(newOne.getId());
            }

            if (CommonUtil.isValid(newOne.getScopeOrgId())) {
                setScopeOrgId(newOne.getScopeOrgId());
            }

            if (CommonUtil.isValid(newOne.getPeerKey())) {
                setPeerKey(newOne.getPeerKey());
            }

            if (CommonUtil.isValid(newOne.getMessageType())) {
                setMessageType(newOne.getMessageType());
            }

            if (CommonUtil.isValid(newOne.getType())) {
                setType(newOne.getType());
            }

            if (CommonUtil.isValid(newOne.getDestId())) {
                setDestId(newOne.getDestId());
            }

            if (CommonUtil.isValid(newOne.getDestName())) {
                setDestName(newOne.getDestName());
            }

            if (CommonUtil.isValid(newOne.getDestAvatarUrl())) {
                setDestAvatarUrl(newOne.getDestAvatarUrl());
            }

            if (CommonUtil.isValid(newOne.getDestType())) {
                setDestType(newOne.getDestType());
            }

            if (CommonUtil.isValid(newOne.getSrcId())) {
                setSrcId(newOne.getSrcId());
            }

            if (CommonUtil.isValid(newOne.getSrcName())) {
                setSrcName(newOne.getSrcName());
            }

            if (CommonUtil.isValid(newOne.getSrcAvatarUrl())) {
                setSrcAvatarUrl(newOne.getSrcAvatarUrl());
            }

            if (CommonUtil.isValid(newOne.getSrcType())) {
                setSrcType(newOne.getSrcType());
            }

            if (CommonUtil.isValid(newOne.getContentType())) {
                setContentType(newOne.getContentType());
            }

            if (CommonUtil.isValid(newOne.getContent())) {
                setContent(newOne.getContent());
            }

            if (CommonUtil.isValid(newOne.getMessageState())) {
                setMessageState(newOne.getMessageState());
            }

            if (CommonUtil.isValid(newOne.getCreateAt())) {
                setCreateAt(newOne.getCreateAt());
            }

            if (CommonUtil.isValid(newOne.getPrivacyData())) {
                setPrivacyData(newOne.getPrivacyData());
            }

            // The raw flags are used so that an unset flag on newOne does not overwrite a known
            // value with false.
            if (CommonUtil.isValid(newOne.getInnerIsRead())) {
                setIsRead(newOne.getInnerIsRead());
            }

            if (CommonUtil.isValid(newOne.getInnerIsIgnored())) {
                setIsIgnored(newOne.getInnerIsIgnored());
            }

            if (CommonUtil.isValid(newOne.getInnerIsRevoked())) {
                setIsRevoked(newOne.getInnerIsRevoked());
            }
        }
    }
}
