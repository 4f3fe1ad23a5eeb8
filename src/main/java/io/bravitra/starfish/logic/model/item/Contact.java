package io.bravitra.starfish.logic.model.item;

import io.bravitra.starfish.common.util.PinyinUtil;
import io.bravitra.starfish.common.util.SortUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.AppAccountPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base for every kind of addressable contact. getType() and getId() together identify a contact
 * across kinds.
 */
public abstract class Contact implements Serializable, PinyinUtil.PinyinComparatorInterface,
		SortUtil.OrderFieldInterface {
	/**
	 * -1 means no organization has been set.
	 */
	private long orgId = -1;
	private boolean isAvatarUpdate = false;
	/**
	 * Defaults to a member until setType is called.
	 */
	private CONTACT_TYPE type = CONTACT_TYPE.CONTACT_MEMBER;

	/**
	 * Ordinals are used as numeric type codes in getContactKey and in the mappings below.
	 * Reordering or inserting constants changes stored keys and those codes.
	 */
	public enum CONTACT_TYPE {
		CONTACT_MEMBER, // 0
		CONTACT_GROUP, // 1
		CONTACT_EXTERNAL, // 2
		CONTACT_DEPARTMENT, // 3
		CONTACT_ORG, // 4
		CONTACT_APP_ACCOUNT, // 5
		CONTACT_SYSTEM, // 6
		CONTACT_UNKNOWN // 7
	}

	public abstract long getId();

	public abstract String getName();

	public abstract String getAvatarPath();

	public abstract String getAvatarPathSmall();

	public abstract String getAvatarPathLarge();

	@Override
	public abstract String getPinYin();

	public abstract boolean getIsDisbanded();

	public abstract void updateFromServer(final AsyncCallback onFinished);

	public abstract boolean isUpdate();

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public void setType(CONTACT_TYPE type) {
		this.type = type;
	}

	public CONTACT_TYPE getType() {
		return this.type;
	}

	public boolean isAvatarUpdate() {
		return isAvatarUpdate;
	}

	public void setAvatarUpdate(boolean isAvatarUpdate) {
		this.isAvatarUpdate = isAvatarUpdate;
	}

	// key made of id and type ordinal
	public String getContactKey() {
		// Uses this contact's own id and type, so the same id under different types gives distinct
		// keys.
		return getContactKey(getId(), getType().ordinal());
	}

	public static String getContactKey(long id, int type) {
		// For example, id 42 with type CONTACT_GROUP (ordinal 1) gives "42_1".
		return Long.toString(id) + "_" + Integer.toString(type);
	}

	// get contact type by source type
	public static CONTACT_TYPE getContactTypeBySrcType(int type) {
		// Source codes other than 0, 1 and 5 map to CONTACT_UNKNOWN.
		CONTACT_TYPE targetType = CONTACT_TYPE.CONTACT_UNKNOWN;
		switch (type) {
		case 0:
			targetType = CONTACT_TYPE.CONTACT_SYSTEM;
			break;
		case 1:
			targetType = CONTACT_TYPE.CONTACT_MEMBER;
			break;
		case 5:
			targetType = CONTACT_TYPE.CONTACT_APP_ACCOUNT;
			break;
		}

		return targetType;
	}

	/**
	 * Takes an ordinal, not an enum. Any ordinal other than MEMBER or APP_ACCOUNT gives 0, the
	 * same code as CONTACT_SYSTEM.
	 */
	public static int getSrcTypeFromContactType(int type) {
		int targetType = 0;
		if (type == CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
			targetType = 1;
		} else if (type == CONTACT_TYPE.CONTACT_SYSTEM.ordinal()) {
			targetType = 0;
		} else if (type == CONTACT_TYPE.CONTACT_APP_ACCOUNT.ordinal()) {
			targetType = 5;
		}

		return targetType;
	}

	// get contact type by destination type
	public static CONTACT_TYPE getContactTypeByDestType(int type) {
		// Destination codes other than 0 to 3 map to CONTACT_UNKNOWN. Note that the destination
		// code 2 is ORG and 3 is DEPARTMENT, which differs from the ordinal order.
		CONTACT_TYPE targetType = CONTACT_TYPE.CONTACT_UNKNOWN;
		switch (type) {
		case 0:
			targetType = CONTACT_TYPE.CONTACT_MEMBER;
			break;
		case 1:
			targetType = CONTACT_TYPE.CONTACT_GROUP;
			break;

		case 2:
			targetType = CONTACT_TYPE.CONTACT_ORG;
			break;

		case 3:
			targetType = CONTACT_TYPE.CONTACT_DEPARTMENT;
			break;
		}

		return targetType;
	}

	/**
	 * Any ordinal not listed gives 0, the same code as CONTACT_MEMBER.
	 */
	public static int getDestTypeFromContactType(int type) {
		int targetType = 0;
		if (type == CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
			targetType = 0;
		} else if (type == CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
			targetType = 1;
		} else if (type == CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
			targetType = 3;
		} else if (type == CONTACT_TYPE.CONTACT_ORG.ordinal()) {
			targetType = 2;
		}

		return targetType;
	}

	// get contact type by PeerType
	public static CONTACT_TYPE getContactTypeByPeerType(int type) {
		// Peer code 2 is not mapped and yields CONTACT_UNKNOWN, like every other code outside 0,
		// 1, 3 and 5.
		CONTACT_TYPE targetType = CONTACT_TYPE.CONTACT_UNKNOWN;
		switch (type) {
		case 0:
			targetType = CONTACT_TYPE.CONTACT_MEMBER;
			break;
		case 1:
			targetType = CONTACT_TYPE.CONTACT_GROUP;
			break;
		case 3:
			targetType = CONTACT_TYPE.CONTACT_DEPARTMENT;
			break;
		case 5:
			targetType = CONTACT_TYPE.CONTACT_APP_ACCOUNT;
			break;

		}

		return targetType;
	}

	/**
	 * Builds the entity for the given type ordinal, adds it to its pool and returns its id.
	 * Returns -1 when json is null or the type is not one of the four handled kinds.
	 */
	public static long parseContact(JSONObject json, int type, long orgid) {
		long id = -1;

		if (json != null) {
			if (type == CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {

				// The same JSON produces both a User and a Member. The User is pooled before the
				// Member, and the returned id is the Member's.
				User user = User.getUserFromJson(json);
				UserPool.getInstance().addUser(user);

				Member member = Member.getMemberFromJson(json, orgid);

				MemberPool.getInstance().addMember(member);

				id = member.getId();
			} else if (type == CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
				DiscussionGroup discussionGroup = DiscussionGroup
						.getGroupFromJson(json, orgid);

				GroupPool.getInstance().addGroup(discussionGroup);

				id = discussionGroup.getId();
			} else if (type == CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
				Department dept = Department.getDepartmentFromJson(json, orgid);

				DepartmentPool.getInstance().addDepartment(dept);

				id = dept.getId();
			} else if (type == CONTACT_TYPE.CONTACT_APP_ACCOUNT.ordinal()) {
				AppAccount app = AppAccount.getAppAccountFromJson(json, orgid);

				AppAccountPool.getInstance().addAppAccount(app);

				id = app.getId();
			}
		}

		return id;
	}
}
