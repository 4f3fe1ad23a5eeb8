package io.bravitra.starfish.logic.model.greendao;

import de.greenrobot.dao.DaoException;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.MemberManager;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.AgentInfo;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity mapped to table "member".
 */
public class Member extends Contact {

	/**
	 * Constructors start this at -1, which updateFromServer treats as "no id" because it only acts
	 * on ids greater than 0.
	 */
	private long id;
	private String position;
	private long orderField;
	private int joinedAt;
	private String name;
	private String pinYin;
	/**
	 * Nullable so that "unknown" can be told apart from false; getIsDisbanded reports unknown as
	 * true, getInnerIsDisbanded keeps the null.
	 */
	private Boolean isDisbanded;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient MemberDao myDao;

	private List<DepartmentMember> departmentMemberList;
	private List<DiscussionGroupMember> discussionGroupMemberList;
	private static final String JSON_KEY_MEMBER_ID = "id";
	private static final String JSON_KEY_MEMBER_POSITION = "position";
	private static final String JSON_KEY_MEMBER_ORDER = "order_field";
	private static final String JSON_KEY_NAME = "name";

	private static final String JSON_KEY_MEMBER_IS_LEFT = "is_left";

	public Member() {
		this.id = -1L;
		this.position = "";
		this.orderField = -1L;
		this.joinedAt = -1;
		this.name = "";
		this.pinYin = "";
		isDisbanded = null;
		setType(CONTACT_TYPE.CONTACT_MEMBER);
	}

	public Member(long id) {
		// Every constructor resets all fields to the same defaults before applying arguments, so
		// no field is left null apart from isDisbanded.
		this.id = -1L;
		this.position = "";
		this.orderField = -1L;
		this.joinedAt = -1;
		this.name = "";
		this.pinYin = "";
		isDisbanded = null;
		setType(CONTACT_TYPE.CONTACT_MEMBER);
		this.id = id;
	}

	public Member(long id, String position, long orderField, int joinedAt,
			String name,String pinYin, Boolean isDisbanded) {
		this.id = -1L;
		this.position = "";
		this.orderField = -1L;
		this.joinedAt = -1;
		this.name = "";
		this.pinYin = "";
		this.isDisbanded = null;
		// The contact type is set in every constructor so a Member is never left with another
		// type.
		setType(CONTACT_TYPE.CONTACT_MEMBER);
		this.id = id;
		this.position = position;
		this.orderField = orderField;
		this.joinedAt = joinedAt;
		this.name = name;
		this.pinYin = pinYin;
		this.isDisbanded = isDisbanded;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, which makes delete, update and refresh throw until the
		// entity is attached again.
		myDao = daoSession != null ? daoSession.getMemberDao() : null;
	}

	@Override
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		// Null is stored as an empty string because the POSITION column is NOT NULL.
		this.position = position == null ? "" : position;
	}

	@Override
	public Long getOrderField() {
		return orderField;
	}

	public void setOrderField(long orderField) {
		this.orderField = orderField;
	}

	public int getJoinedAt() {
		return joinedAt;
	}

	public void setJoinedAt(int joinedAt) {
		this.joinedAt = joinedAt;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Null is stored as an empty string because the NAME column is NOT NULL.
		this.name = name == null ? "" : name;
	}

	@Override
	public boolean getIsDisbanded() {
		// An unset value counts as disbanded, so a member is not shown as active until the flag is
		// known.
		return isDisbanded == null ? true : isDisbanded;
	}

	public void setIsDisbanded(boolean isDisbanded) {
		this.isDisbanded = isDisbanded;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<DepartmentMember> getDepartmentMemberList() {
		if (departmentMemberList == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			DepartmentMemberDao targetDao = daoSession.getDepartmentMemberDao();
			// The query runs outside the lock; if two threads race, the first result stored wins
			// and the other is discarded.
			List<DepartmentMember> departmentMemberListNew = targetDao._queryMember_DepartmentMemberList(id);
			synchronized (this) {
				if(departmentMemberList == null) {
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

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<DiscussionGroupMember> getDiscussionGroupMemberList() {
		if (discussionGroupMemberList == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			DiscussionGroupMemberDao targetDao = daoSession.getDiscussionGroupMemberDao();
			List<DiscussionGroupMember> discussionGroupMemberListNew = targetDao._queryMember_DiscussionGroupMemberList(id);
			synchronized (this) {
				if(discussionGroupMemberList == null) {
					discussionGroupMemberList = discussionGroupMemberListNew;
				}
			}
		}
		return discussionGroupMemberList;
	}    

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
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

	public Boolean getInnerIsDisbanded(){
		return isDisbanded;
	}

	public ArrayList<AgentInfo> getAgentList()
	{
		User user = getUser();
		// Returns a new empty list rather than null when the user is not in the pool.
		return  user != null ? user.getAgentList() : new ArrayList<AgentInfo>();
	}

    public void saveToDB() {
        MemberPool.getInstance().saveMember(this);
    }

    @Override
	public void updateFromServer(final AsyncCallback callback) {
        final long orgID = OrgPool.getInstance().getCurrentOrgID();
        // Members without a positive id are skipped, and callback is then never called.
        if (getId() > 0) {
            MemberManager.getMemberListInfo(orgID, "" + getId(), new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // The member list is refreshed first, then the user details, and only the
                    // second call reports success to callback.
                    MemberManager.fetchUserInfoList("" + Member.this.getId(), callback);
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onFailure(errorCode);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        }
	}

	//add 不同的字段
	public boolean addFromMember(Member newOne)
	{
		// Fills only fields that are empty here from newOne; an existing name, position or order
		// is never overwritten. Returns true if anything changed.
		boolean isChange = false;
		if(newOne == null)
			return isChange;

		// Merging is done only for the same id; a different member leaves this one unchanged and
		// returns false.
		if(newOne.getId() == getId())
		{
			if(!CommonUtil.isValid(getName()))
			{
				if(CommonUtil.isValid(newOne.getName()))
				{
					setName(newOne.getName());
					// Pinyin is recomputed from the new name so sorting and getTopName stay
					// consistent with it.
					setPinYin(PinyinUtil.getNamePinYin(name));
					isChange = true;
				}
			}

			if(!CommonUtil.isValid(getPosition()))
			{
				if(CommonUtil.isValid(newOne.getPosition()))
				{
					setPosition(newOne.getPosition());
					isChange = true;
				}
			}

			if(!CommonUtil.isValid(getOrderField()))
			{
				if(CommonUtil.isValid(newOne.getOrderField()))
				{
					setOrderField(newOne.getOrderField());
					isChange = true;
				}
			}

			// Unlike the other fields, a known disbanded flag from newOne always replaces the
			// local one when they differ.
			if(CommonUtil.isValid(newOne.getInnerIsDisbanded()))
			{
				if(!newOne.getInnerIsDisbanded().equals(getInnerIsDisbanded()))
				{
					setIsDisbanded(newOne.getInnerIsDisbanded());
					isChange = true;
				}
			}
		}
		return isChange;
	}

	public void updateFromMember(Member newOne)
	{
		// Unlike addFromMember, every valid field in newOne overwrites the local value.
		if(newOne  != null && newOne.getId() == getId())
		{
			if(CommonUtil.isValid(newOne.getName()))
			{
				setName(newOne.getName());
				setPinYin(PinyinUtil.getNamePinYin(name));
			}
			if(CommonUtil.isValid(newOne.getPosition()))
				setPosition(newOne.getPosition());

			if(CommonUtil.isValid(newOne.getInnerIsDisbanded()))
				setIsDisbanded(newOne.getInnerIsDisbanded());

			if(CommonUtil.isValid(newOne.getOrderField()))
				setOrderField(newOne.getOrderField());
		}
	}

	private User getUser()
	{
        return UserPool.getInstance().getUserById(id);
    }

	@Override
	public String getTopName() {
		// Section letter is the first character of pinyin, e.g. "zhang" gives "z"; empty or
		// invalid pinyin gives "#".
		return CommonUtil.isValid(pinYin) ? pinYin.substring(0, 1) : "#";
	}

	public int getGender() {
		User user = getUser();
		// 2 is returned when the user is not in the pool.
		return user != null ? (int) user.getGender() : 2;
	}

	public String getIntro() {
		User user = getUser();
		return user != null ? user.getIntroduction() : "";
	}

	public String getEmail() {
		User user = getUser();
		return user != null ? user.getEmail() : "";
	}

	public String getPhone() {
		User user = getUser();
		return user != null ? user.getPhone() : "";
	}

	public boolean showPhone() {
		User user = getUser();
		return user != null ? user.showPhone() : false;
	}

	public boolean showDepartment() {
		User user = getUser();
		return user != null ? user.showDepartment() : false;
	}

	public boolean showPosition() {
		User user = getUser();
		return user != null ? user.showPosition() : false;
	}

	public String getLocation() {
		User user = getUser();
		return user != null ? user.getLocation() : "";
	}

    @Override
    public String getAvatarPath() {
        User user = getUser();
        return user != null ? user.getAvatarUrl() : "";
    }

    @Override
    public String getAvatarPathLarge() {
        return getAvatarPath();
    }

    @Override
    public String getAvatarPathSmall() {
        return getAvatarPath();
    }

	/**
	 * Returns null for null input or a JSONException; missing or null keys keep the constructor
	 * defaults.
	 */
	public static Member getMemberFromJson(JSONObject jsonData, long orgId) {
		if (null != jsonData) {
			try {
				Member member = new Member();
				member.setOrgId(orgId);

				// Only is_left equal to 1 marks the member disbanded; any other number sets false.
				if(!jsonData.isNull(JSON_KEY_MEMBER_IS_LEFT)) {
					member.setIsDisbanded(jsonData.getInt(JSON_KEY_MEMBER_IS_LEFT) == 1);
				}

				if (!jsonData.isNull(JSON_KEY_MEMBER_ID)) {
					member.setId(jsonData.getLong(JSON_KEY_MEMBER_ID));
				}

				if (!jsonData.isNull(JSON_KEY_NAME)) {
					member.setName(jsonData.getString(JSON_KEY_NAME));
					// Pinyin is derived from the stored name, which setName has already turned
					// from null into "".
					member.setPinYin(PinyinUtil.getNamePinYin(member.getName()));
				}

				if (!jsonData.isNull(JSON_KEY_MEMBER_POSITION)) {
					member.setPosition(jsonData.getString(JSON_KEY_MEMBER_POSITION));
				}

				if (!jsonData.isNull(JSON_KEY_MEMBER_ORDER)) {
					// order_field is read as an int and widened to long.
					member.setOrderField(jsonData.getInt(JSON_KEY_MEMBER_ORDER));
				}

				return member;

			} catch (JSONException e) {
				Logger.logException(e);
			}
		}

		return null;
	}

    @Override
    public String getPinYin(){
        return pinYin;
    }
    public void setPinYin(String pinYin){
        this.pinYin = pinYin;
    }

    @Override
    public boolean isUpdate() {
        // A member counts as having details when it has a position or its user has a phone.
        return CommonUtil.isValid(getPosition())||CommonUtil.isValid(getPhone());
    }

}
