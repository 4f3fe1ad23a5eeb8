package io.bravitra.starfish.logic.manager;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.AdminPool;
import io.bravitra.starfish.logic.model.pool.AppAccountPool;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentAdminPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the current owner and routes contact keys to the matching pool.
 */
public class DataStore {
    private static Owner currentOwner;
    private static final String TAG = DataStore.class.getSimpleName();

    /**
     * Lazily builds the owner the first time it is needed. When the stored last owner ID is valid,
     * the owner is filled from the database; otherwise a blank owner is kept and returned from
     * then on.
     */
    public static Owner getCurrentOwner() {
        if (null == currentOwner) {
            currentOwner = new Owner();
            long lastOwnerID = PrefConfig.getLong("last_owern_id",
                    Long.valueOf(-1));
            if (CommonUtil.isValid(lastOwnerID)) {
                Logger.d(TAG, "recreate from preference and db, owner id:" + lastOwnerID);
                currentOwner.setId(lastOwnerID);
                currentOwner.initialFromDB(lastOwnerID);
            } else {
                Logger.d(TAG,"current owner is new");
            }
        }
        return currentOwner;
    }

    public static void setCurrentOwner(Owner value) {
        currentOwner = value;
    }

    public static Contact getContactByKey(String contactKey) {
        // -1 matches no enum ordinal, so a key that cannot be parsed falls through every branch
        // and returns null.
        int contactType = -1;
        AbstractMap.SimpleEntry<Long, Integer> temp = Conversation.getInfoFromKey(contactKey);
        if (null != temp) {
            contactType = temp.getValue();
        }
        // The key's type number is compared to CONTACT_TYPE ordinals, so reordering that enum
        // would send keys to the wrong pool.
        if (contactType == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
            return MemberPool.getInstance().getMemberByKey(contactKey);
        } else if (contactType == Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()) {
            return GroupPool.getInstance().getGroupByKey(contactKey);
        } else if (contactType == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
            return DepartmentPool.getInstance().getDepartmentByKey(contactKey);
        } else if (contactType == Contact.CONTACT_TYPE.CONTACT_APP_ACCOUNT.ordinal()) {
            return AppAccountPool.getInstance().getAppAccountByKey(contactKey);
        }

        return null;
    }

    /**
     * Expands member and department keys into one set of member IDs; departments add their visible
     * sub-members, and the set removes duplicates. Group, app account and unparsable keys are
     * skipped. Throws on a null list.
     */
    public static Set<Long> getMemberIDsFromKeyList(List<String> keyList) {
        HashSet<Long> memberIDs = new HashSet<>();
        for (String contactKey : keyList) {
            AbstractMap.SimpleEntry<Long, Integer> keyInfo = Conversation.getInfoFromKey(contactKey);
            if (null != keyInfo) {
                if (keyInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                    memberIDs.add(keyInfo.getKey());
                } else if (keyInfo.getValue() == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal()) {
                    ArrayList<Member> subMembers = DepartmentPool.getInstance().getSubVisibleMembers(keyInfo.getKey().longValue());
                    if (CommonUtil.isValid(subMembers)) {
                        for (Member member : subMembers) {
                            memberIDs.add(member.getId());
                        }
                    }
                }
            }
        }

        return memberIDs;
    }

    /**
     * Clears the database manager and then every in-memory pool; currentOwner itself is not
     * cleared here.
     */
    public static void reset() {
        DatabaseManager.reset();
        ConversationMessagePool.getInstance().reset();
        MemberPool.getInstance().reset();
        ConversationPool.getInstance().reset();
        GroupPool.getInstance().reset();
        DepartmentPool.getInstance().reset();
        AdminPool.getInstance().reset();
        DepartmentAdminPool.getInstance().reset();
        AppAccountPool.getInstance().reset();
    }

}
