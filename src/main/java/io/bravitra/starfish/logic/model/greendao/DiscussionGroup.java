package io.bravitra.starfish.logic.model.greendao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import de.greenrobot.dao.DaoException;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DiscussionGroup extends Contact {

    private static final String JSON_KEY_GROUP_ID = "id";
    private static final String JSON_KEY_GROUP_CREATOR = "creator";
    private static final String JSON_KEY_GROUP_INTRO = "intro";
    private static final String JSON_KEY_GROUP_NAME = "name";
    private static final String JSON_KEY_GROUP_AVATAR = "avatar_url";
    private static final String JSON_KEY_GROUP_ORDER = "order_field";
    private static final String JSON_KEY_GROUP_IS_DISBANDED = "is_disbanded";
    private static final String JSON_KEY_DEPARTMENT_RELATED_PROJECT_ID = "related_project_id";
    private static final String TAG = Department.class.getSimpleName();

    /**
     * 讨论组主动创建者ID
     */
    private long creatorId = -1;

    /**
     * 讨论组介绍
     */
    private String introduction = "+T-23==53-X7-+YuRG";

    /**
     * 关联的项目ID
     */
    private long relatedProjectId = -1;

    /**
     * 是否完备
     */
    private Boolean isFull = null;

    /**
     * 是否已离开该讨论组
     */
    private Boolean isLeft = null;

    /**
     * 昵称拼音
     */
    private String pinYin = "";
    private String avatarUrl = "";
    private int createdAt = -1;
    private int updatedAt = -1;
    private long orderField = -1;
    private Boolean isDisbanded = null;
    private long id = -1;
    private String name = "";

    /**
     * Used for active entity operations.
     */
    private transient DiscussionGroupDao myDao;

    /**
     * 讨论组是否被禁止发言
     */
    private Boolean isMessageForbidden = null;

    /**
     * 群公告
     */
    private String announcement = "+T-23==53-X7-+YuRG";

    private transient DaoSession daoSession;
    private List<DiscussionGroupMember> discussionGroupMemberList;

    /**
     * Every constructor marks the contact as a group, so type checks on Contact hold for all
     * instances.
     */
    public DiscussionGroup() {
        setType(CONTACT_TYPE.CONTACT_GROUP);
    }

    public DiscussionGroup(long id) {
        setType(CONTACT_TYPE.CONTACT_GROUP);
        this.id = id;
    }

    public DiscussionGroup(
            long id, long creatorId, String name, String introduction,
            String avatarUrl, int createdAt, int updatedAt, long orderField, String pinYin,
            Boolean isFull, long relatedProjectId, Boolean isLeft, Boolean isDisbanded,
            Boolean isMessageForbidden, String announcement) {
        setType(CONTACT_TYPE.CONTACT_GROUP);
        this.id = id;
        this.creatorId = creatorId;
        this.name = name;
        this.introduction = introduction;
        this.avatarUrl = avatarUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderField = orderField;
        this.pinYin = pinYin;
        this.isFull = isFull;
        this.relatedProjectId = relatedProjectId;
        this.isLeft = isLeft;
        this.isDisbanded = isDisbanded;
        this.isMessageForbidden = isMessageForbidden;
        this.announcement = announcement;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getDiscussionGroupDao() : null;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * A null name becomes an empty string, so getName never returns null after this call.
     */
    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "+T-23==53-X7-+YuRG" : introduction;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public Long getOrderField() {
        return orderField;
    }

    public void setOrderField(long orderField) {
        this.orderField = orderField;
    }

    /**
     * A group counts as complete (and isUpdate reports it) only when isFull was explicitly set to
     * true.
     */
    public boolean getIsFull() {
        return isFull == null ? false : isFull;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public long getRelatedProjectId() {
        return relatedProjectId;
    }

    public void setRelatedProjectId(long relatedProjectId) {
        this.relatedProjectId = relatedProjectId;
    }

    public boolean getIsLeft() {
        return isLeft == null ? false : isLeft;
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    @Override
    public boolean getIsDisbanded() {
        // An unknown disbanded state reads as disbanded (true). The other flags default to false
        // when unknown.
        return isDisbanded == null ? true : isDisbanded;
    }

    public void setIsDisbanded(boolean isDisbanded) {
        this.isDisbanded = isDisbanded;
    }

    public boolean getIsMessageForbidden() {
        return isMessageForbidden == null ? false : isMessageForbidden;
    }

    public void setIsMessageForbidden(boolean isMessageForbidden) {
        this.isMessageForbidden = isMessageForbidden;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * The member list loads lazily. The query runs outside the lock, and only the first result to
     * reach the synchronized block is stored. A concurrent loader's list is discarded, so every
     * caller sees the same list instance.
     */
    public List<DiscussionGroupMember> getDiscussionGroupMemberList() {
        if (discussionGroupMemberList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiscussionGroupMemberDao targetDao = daoSession.getDiscussionGroupMemberDao();
            List<DiscussionGroupMember> discussionGroupMemberListNew = targetDao._queryDiscussionGroup_DiscussionGroupMemberList(id);
            synchronized (this) {
                if (discussionGroupMemberList == null) {
                    discussionGroupMemberList = discussionGroupMemberListNew;
                }
            }
        }
        return discussionGroupMemberList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDiscussionGroupMemberList() {
        discussionGroupMemberList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String getOrderName() {
        return getPinYin();
    }

    /**
     * Members are fetched only after the group info request succeeds, as page 1 with up to 10000
     * entries. The caller's callback then handles the member fetch's outcome. On failure the
     * callback gets onFailure and then onFinish. A null callback is allowed.
     */
    @Override
    public void updateFromServer(final AsyncCallback callback) {

        final long orgID = OrgPool.getInstance().getCurrentOrgID();
        GroupManager.getGroupInfo(orgID, getId(), new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                GroupManager.fetchGroupMemberList(orgID, DiscussionGroup.this.getId(), 1, 10000, callback);
            }

            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.onFailure(errorCode);
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * This fills only fields that are still unset here from a group with the same ID, so values
     * already present win. The Boolean flags are different: any non-null incoming flag that
     * differs replaces the local one. It returns true if at least one field changed, and false for
     * an invalid input or a different ID.
     */
    public boolean addFromGroup(DiscussionGroup newOne) {
        boolean isChange = false;
        if (!CommonUtil.isValid(newOne)) {
            isChange = false;
        } else if (newOne.getId() == getId()) {
            if (!CommonUtil.isValid(getName())) {
                if (CommonUtil.isValid(newOne.getName())) {
                    setName(newOne.getName());
                    setPinYin(PinyinUtil.getNamePinYin(getName()));
                    isChange = true;
                }
            }

            if (!CommonUtil.isValid(getCreatorId())) {
                if (CommonUtil.isValid(newOne.getCreatorId())) {
                    setCreatorId(newOne.getCreatorId());
                    isChange = true;
                }
            }

            if (!CommonUtil.isValid(getIntroduction())) {
                if (CommonUtil.isValid(newOne.getIntroduction())) {
                    setIntroduction(newOne.getIntroduction());
                    isChange = true;
                }
            }
            if (!CommonUtil.isValid(getRelatedProjectId())) {
                if (CommonUtil.isValid(newOne.getRelatedProjectId())) {
                    setRelatedProjectId(newOne.getRelatedProjectId());
                    isChange = true;
                }
            }
            if (!CommonUtil.isValid(getAvatarUrl())) {
                if (CommonUtil.isValid(newOne.getAvatarUrl())) {
                    setAvatarUrl(newOne.getAvatarUrl());
                    isChange = true;
                }
            }
            if (CommonUtil.isValid(newOne.getInnerIsLeft())) {
                if (!newOne.getInnerIsLeft().equals(getInnerIsLeft())) {
                    setIsLeft(newOne.getInnerIsLeft());
                    isChange = true;
                }
            }
            if (CommonUtil.isValid(newOne.getInnerIsDisbanded())) {
                if (!newOne.getInnerIsDisbanded().equals(getInnerIsDisbanded())) {
                    setIsDisbanded(newOne.getInnerIsDisbanded());
                    isChange = true;
                }
            }
            if (CommonUtil.isValid(newOne.getInnerIsMessageForbidden())) {
                if (!newOne.getInnerIsMessageForbidden().equals(getInnerIsMessageForbidden())) {
                    setIsMessageForbidden(newOne.getInnerIsMessageForbidden());
                    isChange = true;
                }
            }
            // The announcement and updatedAt are copied together, so updatedAt tracks the
            // announcement's timestamp.
            if (!CommonUtil.isValid(getAnnouncement())) {
                if (CommonUtil.isValid(newOne.getAnnouncement())) {
                    setUpdatedAt(newOne.getUpdatedAt());
                    setAnnouncement(newOne.getAnnouncement());
                    isChange = true;
                }
            }
            if (!CommonUtil.isValid(getOrderField())) {
                if (CommonUtil.isValid(newOne.getOrderField())) {
                    setOrderField(newOne.getOrderField());
                    isChange = true;
                }
            }

            if (CommonUtil.isValid(newOne.getInnerIsFull())) {
                if (!newOne.getInnerIsFull().equals(getInnerIsFull())) {
                    setIsFull(newOne.getInnerIsFull());
                    isChange = true;
                }
            }
        }
        return isChange;
    }

    /**
     * Unlike addFromGroup, every valid incoming value overwrites the local one. Introduction and
     * announcement are also accepted when empty, so a cleared text on the incoming group clears it
     * here too.
     */
    public void updateFromGroup(DiscussionGroup newOne) {
        if (CommonUtil.isValid(newOne) && newOne.getId() == getId()) {
            if (CommonUtil.isValid(newOne.getName())) {
                setName(newOne.getName());
                setPinYin(PinyinUtil.getNamePinYin(getName()));
            }
            if (CommonUtil.isValid(newOne.getCreatorId())) {
                setCreatorId(newOne.getCreatorId());
            }
            if (CommonUtil.isValid(newOne.getIntroduction())||newOne.getIntroduction().equalsIgnoreCase("")) {
                setIntroduction(newOne.getIntroduction());
            }
            if (CommonUtil.isValid(newOne.getRelatedProjectId())) {
                setRelatedProjectId(newOne.getRelatedProjectId());
            }
            if (CommonUtil.isValid(newOne.getAvatarUrl())) {
                setAvatarUrl(newOne.getAvatarUrl());
            }
            if (CommonUtil.isValid(newOne.getInnerIsLeft())) {
                setIsLeft(newOne.getInnerIsLeft());
            }
            if (CommonUtil.isValid(newOne.getInnerIsDisbanded())) {
                setIsDisbanded(newOne.getInnerIsDisbanded());
            }
            if (CommonUtil.isValid(newOne.getInnerIsMessageForbidden())) {
                setIsMessageForbidden(newOne.getInnerIsMessageForbidden());
            }
            if (CommonUtil.isValid(newOne.getAnnouncement())||"".equalsIgnoreCase(newOne.getAnnouncement())) {
                setUpdatedAt(newOne.getUpdatedAt());
                setAnnouncement(newOne.getAnnouncement());
            }
            if (CommonUtil.isValid(newOne.getOrderField())) {
                setOrderField(newOne.getOrderField());
            }
            if (CommonUtil.isValid(newOne.getInnerIsFull())) {
                setIsFull(newOne.getInnerIsFull());
            }
        }
    }

    /**
     * Saving goes through GroupPool rather than straight to the database.
     */
    public void saveToDB() {
        GroupPool.getInstance().saveGroup(this);
    }

    /**
     * This writes synchronously with insertOrReplace, so an existing row with the same ID is
     * overwritten. Without a current org session it does nothing and reports nothing.
     */
    public void saveToDBNow() {
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (daoSession != null) {
            DiscussionGroupDao dao = daoSession.getDiscussionGroupDao();
            dao.insertOrReplace(this);
        }
    }

    /**
     * These return the raw tri-state value, where null means unknown. The merge methods depend on
     * this to tell an unset flag from an explicit false.
     */
    public Boolean getInnerIsFull() {
        return isFull;
    }

    public Boolean getInnerIsLeft() {
        return isLeft;
    }

    public Boolean getInnerIsDisbanded() {
        return isDisbanded;
    }

    public Boolean getInnerIsMessageForbidden() {
        return isMessageForbidden;
    }

    /**
     * There is one avatar URL, so all three sizes return the same value.
     */
    @Override
    public String getAvatarPath() {
        return avatarUrl;
    }

    @Override
    public String getAvatarPathLarge() {
        return avatarUrl;
    }

    @Override
    public String getAvatarPathSmall() {
        return avatarUrl;
    }

    /**
     * This stores the value as given, while setAvatarUrl replaces null with an empty string.
     */
    public void setAvatarPath(String avatarPath) {
        this.avatarUrl = avatarPath;
    }

    /**
     * This returns null for null input or text that fails to parse, and the exception is only
     * logged.
     */
    public static DiscussionGroup getGroupFromStr(String strJsonObj, long orgId) {
        DiscussionGroup group = null;
        if (strJsonObj != null) {
            try {
                JSONObject jsonData = NBSJSONObjectInstrumentation.init(strJsonObj);

                group = getGroupFromJson(jsonData, orgId);
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return group;
    }

    /**
     * The orgId is set after parsing, since it never comes from the JSON. It later selects the
     * database in checkDaoSession.
     */
    static public DiscussionGroup getGroupFromJson(JSONObject jsonData, long orgId) {
        DiscussionGroup group = null;
        if (jsonData != null) {
            group = new DiscussionGroup();
            group.updateFromJson(jsonData);
            group.setOrgId(orgId);
        }
        return group;
    }

    public void updateFromStr(String strJson) {
        try {
            // Null or empty text leaves the group unchanged.
            if (strJson != null && !strJson.isEmpty()) {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(strJson);
                updateFromJson(jsonObj);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Keys that are absent or null leave the current value unchanged, so this can apply partial
     * payloads. Fields are set in order, so a JSONException partway through keeps the fields
     * already applied.
     */
    public void updateFromJson(JSONObject jsonObj) {
        if (jsonObj != null) {
            try {
                if (!jsonObj.isNull(JSON_KEY_GROUP_ID)) {
                    setId(jsonObj.getLong(JSON_KEY_GROUP_ID));
                }
                if (!jsonObj.isNull(JSON_KEY_GROUP_CREATOR)) {
                    JSONObject creatorJson = jsonObj.getJSONObject(JSON_KEY_GROUP_CREATOR);
                    // The creator arrives as a nested user object. It is registered in UserPool,
                    // and only its ID is kept here.
                    User user = User.getUserFromJson(creatorJson);
                    UserPool.getInstance().addUser(user);
                    setCreatorId(user.getId());
                }
                if (!jsonObj.isNull(JSON_KEY_GROUP_INTRO)) {
                    setIntroduction(jsonObj.getString(JSON_KEY_GROUP_INTRO));
                }
                if (!jsonObj.isNull(JSON_KEY_GROUP_NAME)) {
                    setName(jsonObj.getString(JSON_KEY_GROUP_NAME));
                    setPinYin(PinyinUtil.getNamePinYin(getName()));
                }
                if (!jsonObj.isNull(JSON_KEY_GROUP_AVATAR)) {
                    setAvatarPath(jsonObj.getString(JSON_KEY_GROUP_AVATAR));
                }
                if (!jsonObj.isNull(JSON_KEY_GROUP_IS_DISBANDED)) {
                    // Any nonzero is_disbanded counts as disbanded, while message_forbidden counts
                    // only when it equals 1.
                    setIsDisbanded((jsonObj.getInt(JSON_KEY_GROUP_IS_DISBANDED) == 0) ? false : true);
                }
                if (!jsonObj.isNull("message_forbidden")) {
                    setIsMessageForbidden((JSONUtil.getInt(jsonObj, "message_forbidden") == 1) ? true : false);
                }
                // This checks has() rather than isNull(), so an explicit JSON null announcement
                // still goes through JSONUtil. The group's updatedAt is taken from the payload's
                // created_at.
                if (jsonObj.has("announcement")) {
                    setUpdatedAt(JSONUtil.getInt(jsonObj, "created_at"));
                    setAnnouncement(JSONUtil.getString(jsonObj, "announcement"));
                }
                if (!jsonObj.isNull(JSON_KEY_DEPARTMENT_RELATED_PROJECT_ID)) {
                    setRelatedProjectId(jsonObj.getInt(JSON_KEY_DEPARTMENT_RELATED_PROJECT_ID));
                }
                if (!jsonObj.isNull(JSON_KEY_GROUP_ORDER)) {
                    setOrderField(jsonObj.getInt(JSON_KEY_GROUP_ORDER));
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public String getTopName() {
        // The index letter is the first character of the pinyin, or "#" when there is no valid
        // pinyin. For example, a pinyin of "taolun" gives "t".
        return CommonUtil.isValid(pinYin) ? pinYin.substring(0, 1) : "#";
    }

    @Override
    public boolean isUpdate() {
        return getIsFull();
    }

    /**
     * Each call re-queries the members, so calling this in a loop repeats the database read.
     */
    public boolean isContainMember(long memberId) {
        return this.getMemberIDs().contains(memberId);
    }

    public int getMemberCount() {
        return this.getMemberIDs().size();
    }

    /**
     * The result is a JSON array of the filtered member IDs. Set order is not guaranteed, so the
     * order of entries can vary. For members 5 and 9 it gives "[5,9]" or "[9,5]".
     */
    public String getMemberListIdsString() {
        JSONArray jsonArray = new JSONArray();
        for (Long id : this.getMemberIDs()) {
            jsonArray.put(id);
        }
        return !(jsonArray instanceof JSONArray)?jsonArray.toString(): NBSJSONArrayInstrumentation.toString(jsonArray);
    }

    /**
     * A session is attached only if none is set yet. A group whose positive orgId differs from the
     * current org reads from that org's database. An orgId of zero or less, or one equal to the
     * current org, uses the current org's session.
     */
    public void checkDaoSession() {
        if (this.daoSession == null) {
            if (this.getOrgId() > 0 && this.getOrgId() != OrgPool.getInstance().getCurrentOrgID()) {
                this.daoSession =  DatabaseManager.getUserOrgSession(this.getOrgId());
            } else {
                this.daoSession =  DatabaseManager.getUserOrgSession();
            }
        }
    }

    /**
     * Each call drops the cached member list and queries the database again, so the result always
     * reflects current rows. Only IDs whose member is in MemberPool and is not disbanded are kept.
     * The caller gets a new set, so changing it does not affect this group.
     */
    private synchronized HashSet<Long> getMemberIDs() {
        HashSet<Long> memberIDs = new HashSet<>();
        resetDiscussionGroupMemberList();
        // This must run before getDiscussionGroupMemberList, which throws DaoException when no
        // session is attached.
        checkDaoSession();
        this.discussionGroupMemberList = getDiscussionGroupMemberList();
        if (CommonUtil.isValid(discussionGroupMemberList)) {
            for (DiscussionGroupMember discussionGroupMember: discussionGroupMemberList) {
                try {
                    Member member = MemberPool.getInstance().getMemberByID(discussionGroupMember.getMemberId());
                    if (member != null && !member.getIsDisbanded()) {
                        if (!memberIDs.contains(discussionGroupMember.getMemberId())) {
                            memberIDs.add(discussionGroupMember.getMemberId());
                        }
                    }
                } catch (Exception e) {
                    // A failing row is logged and skipped, so the set may hold fewer IDs than
                    // there are member rows.
                    Logger.e(TAG, "parse member ids error:" + memberIDs.size());
                }
            }
        }
        return new HashSet<>(memberIDs);
    }

    /**
     * This compares against the current owner's ID.
     */
    public boolean isCreator(){
        return this.getCreatorId() == DataStore.getCurrentOwner().getId();
    }
}
