package com.elteVia.manager;

import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.logic.config.PrefConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 管理用户的免打扰群组信息
 *
 */

public class GroupDisturbManager{

    private static volatile GroupDisturbManager instance;

    /**
     * Persisted as one comma-joined string under "disturb_group_set", e.g. {"a","b"} becomes
     * "a,b". Ids are split on ",", which serves as the separator.
     */
    private Set<String> disturbGroups;

    public static GroupDisturbManager getInstance() {
        if (instance == null) {
            synchronized (GroupDisturbManager.class) {
                if (instance == null) {
                    instance = new GroupDisturbManager();
                }
            }
        }

        return instance;
    }

    public GroupDisturbManager() {
        disturbGroups = new HashSet<>();

        // Loads the persisted ids so the set survives restarts.
        restore();
    }

    public boolean isGroupDisturb(String groupId) {
        return disturbGroups.contains(groupId);
    }

    /**
     * Writes the preference only when the set actually changes. An empty set is saved as "".
     */
    public void add(String groupId) {
        if(!disturbGroups.contains(groupId)) {
            disturbGroups.add(groupId);
            save();
        }
    }

    public void remove(String groupId) {
        if(disturbGroups.contains(groupId)) {
            disturbGroups.remove(groupId);
            save();
        }
    }

    private void restore() {
        String groupIdStr = PrefConfig.getString("disturb_group_set", "");
        if(CommonUtil.isValid(groupIdStr)) {
            ArrayList<String> groupIds = StringUtils.getStringListFromSplit(groupIdStr, ",");
            if(CommonUtil.isValid(groupIds)) {
                disturbGroups.addAll(groupIds);
            }
        }
    }

    private void save() {
        String spliceDisturbGroupId =  CommonUtil.isValid(disturbGroups) ? StringUtils.joinArrayString(disturbGroups, ",") : "";
        PrefConfig.setString("disturb_group_set", spliceDisturbGroupId);
    }
}
