package io.bravitra.starfish.logic.model.greendao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import de.greenrobot.dao.DaoException;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.JSONUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DEPARTMENT 所有信息 department table
 */
@NBSInstrumented
public class Department extends Contact {
    private static final String TAG = Department.class.getSimpleName();
    private transient DaoSession daoSession;
    private transient DepartmentDao myDao;

    private List<DepartmentMember> departmentMemberList;

    public Department() {
        setType(CONTACT_TYPE.CONTACT_DEPARTMENT);
    }

    public Department(long id) {
        setType(CONTACT_TYPE.CONTACT_DEPARTMENT);
        this.id = id;
    }

    public Department(long id, long parentId, String name, String introduction, String workMail, String avatarUrl, long creatorId, int createdAt, int updatedAt, long orderField, String pinYin, Boolean isFull, Boolean isLeft, Boolean isDisbanded, Boolean isMessageForbidden, String announcement) {
        setType(CONTACT_TYPE.CONTACT_DEPARTMENT);
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.introduction = introduction;
        this.workMail = workMail;
        this.avatarUrl = avatarUrl;
        this.creatorId = creatorId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderField = orderField;
        this.pinYin = pinYin;
        this.isFull = isFull;
        this.isLeft = isLeft;
        this.isDisbanded = isDisbanded;
        this.isMessageForbidden = isMessageForbidden;
        this.announcement = announcement;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh throw until a session is
        // set again.
        myDao = daoSession != null ? daoSession.getDepartmentDao() : null;
    }

    //**********************************************************
    // Property
    //**********************************************************

    /** 部门ID */
    private long id = -1;
    @Override
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }

    /** 父部门ID */
    private long parentId = -1;
    public long getParentId() {
        return this.parentId;
    }
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /** 部门名字 */
    private String name = "";
    @Override
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /** 部门简介 */
    private String introduction = "+T-23==53-X7-+YuRG";
    public String getIntroduction() {
        return this.introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "+T-23==53-X7-+YuRG" : introduction;
    }

    /** 部门邮件 */
    private String workMail = "+T-23==53-X7-+YuRG";
    public String getWorkMail() {
        return this.workMail;
    }
    public void setWorkMail(String workMail) {
        this.workMail = workMail == null ? "+T-23==53-X7-+YuRG" : workMail;
    }

    /** 部门头像地址 */
    private String avatarUrl = "";
    public String getAvatarUrl() {
        return this.avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    /** 创建人ID */
    private long creatorId = -1;
    public long getCreatorId() {
        return this.creatorId;
    }
    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    /** 创建时间 */
    private int createdAt = -1;
    public int getCreatedAt() {
        return this.createdAt;
    }
    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    /** 最后更新时间 */
    private int updatedAt = -1;
    public int getUpdatedAt() {
        return this.updatedAt;
    }
    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    /** 排序 */
    private long orderField = -1L;
    @Override
    public Long getOrderField() {
        return this.orderField;
    }
    public void setOrderField(long orderField) {
        this.orderField = orderField;
    }

    /** 是否是全信息 */
    private Boolean isFull = null;
    /**
     * A null flag means unknown; the public getter reports it as false, and the getInner variants
     * expose the null for merging.
     */
    public boolean getIsFull() {
        return isFull == null ? false : isFull;
    }
    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    /** 是否离开 */
    private Boolean isLeft = null;
    public boolean getIsLeft() {
        return isLeft == null ? false : isLeft;
    }
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    /** 是否解散 */
    private Boolean isDisbanded = null;
    @Override
    public boolean getIsDisbanded() {
        return isDisbanded == null ? false : isDisbanded;
    }
    public void setIsDisbanded(boolean isDisbanded) {
        this.isDisbanded = isDisbanded;
    }

    /** 部门禁言 */
    private Boolean isMessageForbidden = null;
    public boolean getIsMessageForbidden() {
        return isMessageForbidden == null ? false : isMessageForbidden;
    }
    public void setIsMessageForbidden(boolean isForbidden) {
        this.isMessageForbidden = isForbidden;
    }

    /** 部门公告 */
    private String announcement = "+T-23==53-X7-+YuRG";
    public String getAnnouncement() {
        return this.announcement;
    }
    /**
     * Unlike the other string setters, null is stored as given here.
     */
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations
     * are not persisted, make changes to the target entity. */
    public List<DepartmentMember> getDepartmentMemberList() {
        if (departmentMemberList == null) {
            // Throws rather than returning empty when no session is attached; getMemberIDs calls
            // checkDaoSession first to avoid this.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DepartmentMemberDao targetDao = daoSession.getDepartmentMemberDao();
            List<DepartmentMember> departmentMemberListNew = targetDao._queryDepartment_DepartmentMemberList(id);
            // The query runs outside the lock; if another thread filled the list meanwhile, its
            // result is kept and this one is dropped, so callers share one list instance.
            synchronized (this) {
                if (departmentMemberList == null) {
                    departmentMemberList = departmentMemberListNew;
                }
            }
        }
        return departmentMemberList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDepartmentMemberList() {
        departmentMemberList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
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

    /** save department * */
    public void saveToDB() {
        DepartmentPool.getInstance().saveDepartment(this);
    }

    public void saveToDBNow() {
        // With no open session the call does nothing and the department is not saved.
        DaoSession daoSession = DatabaseManager.getUserOrgSession();
        if (null != daoSession) {
            DepartmentDao dao = daoSession.getDepartmentDao();
            dao.insertOrReplace(this);
        }
    }

    /** the department is created by the current user*/
    public boolean isCreator() {
        // Compares with the current owner's id; an unset creator of -1 never matches a real id.
        return creatorId == DataStore.getCurrentOwner().getId();
    }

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

    public void checkDaoSession() {
        if (daoSession == null) {
            // Departments of another org read from that org's session; an orgId of 0 or below, or
            // the current org, uses the default session.
            if (getOrgId() > 0 && getOrgId() != OrgPool.getInstance().getCurrentOrgID()) {
                daoSession = DatabaseManager.getUserOrgSession(getOrgId());
            } else {
                daoSession = DatabaseManager.getUserOrgSession();
            }
        }
    }

    private synchronized HashSet<Long> getMemberIDs() {
        HashSet<Long> memberIDs = new HashSet<Long>();
        // Clearing the cached list first forces a fresh query, so membership checks see rows
        // written since the last read.
        resetDepartmentMemberList();
        checkDaoSession();
        departmentMemberList = getDepartmentMemberList();

        if (CommonUtil.isValid(departmentMemberList)) {
            for (DepartmentMember departmentMember : departmentMemberList) {
                try {
                    memberIDs.add(departmentMember.getMemberId());
                } catch (Exception e) {
                    Logger.e(Department.TAG, "parse member ids error:" + memberIDs.size());
                }
            }
        }
        // Returns a copy, so callers cannot change the set built here.
        return new HashSet<Long>(memberIDs);
    }

    @Override
    public void updateFromServer(AsyncCallback callback) {
        long orgID = OrgPool.getInstance().getCurrentOrgID();
        DepartmentManager.getDepartmentInfo(orgID, getId(), callback);
    }

    /**
     * Merges only gaps: text and id fields are filled when this copy lacks them, flags are taken
     * when the incoming one is set and differs. Returns true if any tracked field changed.
     */
    public boolean addFromDepartment(Department newOne) {
        boolean isChange = false;
        if (newOne.getId() == this.getId()) {

            if (!CommonUtil.isValid(this.getName()) && CommonUtil.isValid(newOne.getName())) {
                this.setName(newOne.getName());
                this.setPinYin(PinyinUtil.getNamePinYin(newOne.getName()));
                isChange = true;
            }
            if (!CommonUtil.isValid(this.getCreatorId()) && CommonUtil.isValid(newOne.getCreatorId())) {
                this.setCreatorId(newOne.getCreatorId());
                isChange = true;
            }
            if (!CommonUtil.isValid(this.getWorkMail()) && CommonUtil.isValid(newOne.getWorkMail())) {
                this.setWorkMail(newOne.getWorkMail());
                isChange = true;
            }
            if (!CommonUtil.isValid(this.getAvatarPath()) && CommonUtil.isValid(newOne.getAvatarPath())) {
                this.setAvatarUrl(newOne.getAvatarPath());
                isChange = true;
            }
            if (CommonUtil.isValid(newOne.getInnerIsDisbanded()) && !newOne.getInnerIsDisbanded().equals(this.getInnerIsDisbanded())) {
                this.setIsDisbanded(newOne.getInnerIsDisbanded());
                isChange = true;
            }
            if (CommonUtil.isValid(newOne.getInnerIsMessageForbidden()) && !newOne.getInnerIsMessageForbidden().equals(this.getInnerIsMessageForbidden())) {
                this.setIsMessageForbidden(newOne.getInnerIsMessageForbidden());
                isChange = true;
            }
            // The update time moves together with the announcement, as in updateFromJson where it
            // comes from created_at.
            if (!CommonUtil.isValid(this.getAnnouncement()) && CommonUtil.isValid(newOne.getAnnouncement())) {
                this.setUpdatedAt(newOne.getUpdatedAt());
                this.setAnnouncement(newOne.getAnnouncement());
                isChange = true;
            }
            if (CommonUtil.isValid(newOne.getInnerIsLeft()) && !newOne.getInnerIsLeft().equals(this.getInnerIsLeft())) {
                this.setIsLeft(newOne.getInnerIsLeft());
                isChange = true;
            }

            // Parent ids below zero count as unknown, so the default -1 never overwrites a real
            // parent.
            if (newOne.getParentId() >= 0 && newOne.getParentId() != this.getParentId()) {
                this.setParentId(newOne.getParentId());
                isChange = true;
            }

            // The avatar update flag is raised on every matching merge and is not counted as a
            // change in the result.
            if (!this.isAvatarUpdate()) {
                this.setAvatarUpdate(true);
            }
            if (!CommonUtil.isValid(this.orderField) && CommonUtil.isValid(newOne.getOrderField())) {
                this.setOrderField(newOne.getOrderField());
                isChange = true;
            }
            if (CommonUtil.isValid(newOne.getInnerIsFull()) && !newOne.getInnerIsFull().equals(this.getInnerIsFull())) {
                this.setIsFull(newOne.getInnerIsFull());
                isChange = true;
            }

        }
        return isChange;
    }

    /**
     * Unlike addFromDepartment, overwrites with any valid incoming value; the ids must match or
     * nothing changes.
     */
    public void updateFromDepartment(Department newOne) {
        if (newOne.getId() == this.getId()) {

            if (CommonUtil.isValid(newOne.getName())) {
                this.setName(newOne.getName());
                this.setPinYin(PinyinUtil.getNamePinYin(newOne.getName()));
            }
            if (CommonUtil.isValid(newOne.getCreatorId())) {
                this.setCreatorId(newOne.getCreatorId());
            }
            // An empty introduction or work mail is applied too, so a cleared value on the server
            // clears it here.
            if (CommonUtil.isValid(newOne.getIntroduction()) || newOne.getIntroduction().equals("")) {
                this.setIntroduction(newOne.getIntroduction());
            }
            if (CommonUtil.isValid(newOne.getWorkMail()) || newOne.getWorkMail().equals("")) {
                this.setWorkMail(newOne.getWorkMail());
            }
            if (CommonUtil.isValid(newOne.getAvatarPath())) {
                this.setAvatarUrl(newOne.getAvatarPath());
            }
            if (CommonUtil.isValid(newOne.getInnerIsDisbanded())) {
                this.setIsDisbanded(newOne.getInnerIsDisbanded());
            }
            if (CommonUtil.isValid(newOne.getInnerIsMessageForbidden())) {
                this.setIsMessageForbidden(newOne.getInnerIsMessageForbidden());
            }
            // An empty announcement is also applied, clearing the local one and moving the update
            // time.
            if (CommonUtil.isValid(newOne.getAnnouncement()) || "".equalsIgnoreCase(newOne.getAnnouncement())) {
                this.setUpdatedAt(newOne.getUpdatedAt());
                this.setAnnouncement(newOne.getAnnouncement());
            }
            if (CommonUtil.isValid(newOne.getInnerIsLeft())) {
                this.setIsLeft(newOne.getInnerIsLeft());
            }

            if (newOne.getParentId() >= 0) {
                this.setParentId(newOne.getParentId());
            }

            if (newOne.isAvatarUpdate()) {
                this.setAvatarUpdate(true);
            }
            if (CommonUtil.isValid(newOne.orderField)) {
                this.setOrderField(newOne.getOrderField());
            }
            if (CommonUtil.isValid(newOne.getInnerIsFull())) {
                this.setIsFull(newOne.getInnerIsFull());
            }
        }
    }

    public boolean isContainMember(long memberId) {
        return getMemberIDs().contains(memberId);
    }

    /** parse department * */
    private static final String JSON_KEY_DEPARTMENT_ID = "id";
    private static final String JSON_KEY_DEPARTMENT_AVATAR = "avatar_url";
    private static final String JSON_KEY_DEPARTMENT_CREATOR = "creator";
    private static final String JSON_KEY_DEPARTMENT_NAME = "name";
    private static final String JSON_KEY_DEPARTMENT_IS_DISBANDED = "is_disbanded";
    private static final String JSON_KEY_DEPARTMENT_IS_LEFT = "is_left";
    private static final String JSON_KEY_DEPARTMENT_WORK_EMAIL = "work_mail";
    private static final String JSON_KEY_DEPARTMENT_PARENT_ID = "parent";
    private static final String JSON_KEY_DEPARTMENT_ORDER = "orderIndex";


    public static Department getDepartmentFromStr(String jsonData, long orgId){
        if (null != jsonData) {
            try {
                return getDepartmentFromJson(NBSJSONObjectInstrumentation.init(jsonData),orgId);
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return null;
    }

    public static Department getDepartmentFromJson(JSONObject jsonObject, long orgId) {
        Department department = null;
        if (null != jsonObject) {
            department = new Department();
            department.setOrgId(orgId);
            department.updateFromJson(jsonObject);
        }
        return department;
    }

    /**
     * Only keys present and not null are applied, so a partial object leaves other fields as they
     * were. A type error stops parsing at that key and keeps earlier fields set.
     */
    public void updateFromJson(JSONObject jsonObj) {
        if (null != jsonObj) {
            try {
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_ID)) {
                    setId(jsonObj.getLong(Department.JSON_KEY_DEPARTMENT_ID));
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_AVATAR)) {
                    setAvatarUrl(jsonObj.getString(Department.JSON_KEY_DEPARTMENT_AVATAR));
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_CREATOR)) {
                    JSONObject creatorJson = jsonObj.getJSONObject(Department.JSON_KEY_DEPARTMENT_CREATOR);
                    // The creator is stored in the user pool and only its id is kept here.
                    User user = User.getUserFromJson(creatorJson);
                    UserPool.getInstance().addUser(user);
                    setCreatorId(user.getId());
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_NAME)) {
                    setName(jsonObj.getString(Department.JSON_KEY_DEPARTMENT_NAME));
                    setPinYin(PinyinUtil.getNamePinYin(getName()));
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_IS_DISBANDED)) {
                    // The server sends flags as integers; only 1 means true.
                    setIsDisbanded(jsonObj.getInt(Department.JSON_KEY_DEPARTMENT_IS_DISBANDED) == 1);
                }
                if (false == jsonObj.isNull("message_forbidden")) {
                    setIsMessageForbidden(JSONUtil.getInt(jsonObj, "message_forbidden") == 1);
                }
                // has() is used instead of isNull(), so an explicit null announcement still
                // overwrites the stored one.
                if (jsonObj.has("announcement")) {
                    setUpdatedAt(JSONUtil.getInt(jsonObj, "created_at"));
                    setAnnouncement(JSONUtil.getString(jsonObj, "announcement"));
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_IS_LEFT)) {
                    setIsLeft(jsonObj.getInt(Department.JSON_KEY_DEPARTMENT_IS_LEFT) == 1);
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_WORK_EMAIL)) {
                    setWorkMail(jsonObj.getString(Department.JSON_KEY_DEPARTMENT_WORK_EMAIL));
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_PARENT_ID)) {
                    setParentId(jsonObj.getLong(Department.JSON_KEY_DEPARTMENT_PARENT_ID));
                }
                if (false == jsonObj.isNull(Department.JSON_KEY_DEPARTMENT_ORDER)) {
                    setOrderField(jsonObj.getInt(Department.JSON_KEY_DEPARTMENT_ORDER));
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    private String pinYin = "";
    @Override
    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public String getTopName() {
        // Returns the first letter of the pinyin for index grouping, or "#" when there is none.
        return CommonUtil.isValid(pinYin) ? pinYin.substring(0, 1) : "#";
    }

    @Override
    public boolean isUpdate() {
        return getIsFull();
    }

}
