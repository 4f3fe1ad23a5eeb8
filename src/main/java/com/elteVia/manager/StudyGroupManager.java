package com.elteVia.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StudyGroupManager {

    private static final String TAG = StudyGroupManager.class.getSimpleName();

    private static Class<?> studyGroupChatActivity;

    /**
     * Caches, per group id, whether the description marks a study group. Entries never expire, so
     * later description changes are not seen.
     */
    private static Map<String, Boolean> studyGroupCache = new HashMap<>();

    public static void registerStudyGroupChatActivity(Class<?> clazz) {
        studyGroupChatActivity = clazz;
    }

    public static Class<?> getStudyGroupChatActivity(){
        return studyGroupChatActivity;
    }

    public static boolean isStudyGroup(String groupId) {
        if (studyGroupCache.containsKey(groupId)) {
            return studyGroupCache.get(groupId);
        }
        // Invalid ids or ids containing "_" return false without a lookup and are not cached.
        if (!CommonUtil.isValid(groupId) || groupId.contains("_")) {
            return false;
        }

        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        return isStudyGroup(group);
    }

    /**
     * A study group is one whose description is JSON with "type" equal to 1, e.g. {"type":1}. An
     * empty description is cached as false. A parse error is not cached, so it is retried on the
     * next call.
     */
    public static boolean isStudyGroup(EMGroup group) {
        if (group == null) {
            return false;
        }
        String groupId = group.getGroupId();
        if (studyGroupCache.containsKey(groupId)) {
            return studyGroupCache.get(groupId);
        }
        try {
            String groupDes = group.getDescription();
            if (CommonUtil.isValid(groupDes)) {
                JSONObject jsonObject = new JSONObject(groupDes);
                int type = JSONUtil.getInt(jsonObject, "type");
                studyGroupCache.put(groupId, type == 1);
                return type == 1;
            } else {
                studyGroupCache.put(groupId, false);
                return false;
            }
        } catch (Exception e) {
            Logger.w(TAG, "parse des json error:" + group.getDescription());
        }
        return false;
    }

    /**
     * Reads "homeUrl" from the same description JSON. Returns "" for a missing group, an empty
     * description or a parse error. Results are not cached.
     */
    public static String getStudyGroupUrl(String groupId) {
        if (!CommonUtil.isValid(groupId) || groupId.contains("_")) {
            return "";
        }
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group == null) {
            return "";
        }
        try {
            String groupDes = group.getDescription();
            if (CommonUtil.isValid(groupDes)) {
                JSONObject jsonObject = new JSONObject(group.getDescription());
                return JSONUtil.getString(jsonObject, "homeUrl");
            } else {
                return "";
            }
        } catch (Exception e) {
            Logger.v(TAG, "parse des json error:" + group.getDescription());
        }
        return "";
    }
}
