package com.zenletix.module.main.utils;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

/**
 * Lazily created singleton; volatile plus the double check under the class lock ensure one
 * instance across threads.
 */
public class OrgSettingManager {
    private static volatile OrgSettingManager instance = null;
    public static OrgSettingManager getInstance() {
        if (instance == null) {
            synchronized (OrgSettingManager.class) {
                if (instance == null) {
                    instance = new OrgSettingManager();
                }
            }
        }
        return instance;
    }

    public void updateOrgSetting() {

        // Caches the org's UseNewKnowledgePage setting per user, under the key name plus user id,
        // e.g. user id "42" gives "UseNewKnowledgePage42".
        HttpUtil.get(String.format(ApiSuffix.ORG_SETTING_INFO, ZenletixDbUtils.getInstance().getOrgCode(), "UseNewKnowledgePage"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                LocalDataTool tool = LocalDataTool.getInstance();
                // A null response or any value other than 1 stores 0; a failed request leaves the
                // stored value unchanged.
                if (response != null && response.optInt("PARAMETERVALUE") == 1) {
                    if (tool != null) {
                        tool.putInt("UseNewKnowledgePage" + ZenletixDbUtils.getInstance().getUserId(), 1);
                    }
                } else {
                    if (tool != null) {
                        tool.putInt("UseNewKnowledgePage" + ZenletixDbUtils.getInstance().getUserId(), 0);
                    }
                }
            }
        });
    }

    public boolean isUseNewKnowledgePage() {
        LocalDataTool tool = LocalDataTool.getInstance();
        // False when nothing is stored yet or the store is unavailable.
        return tool != null && tool.getInt("UseNewKnowledgePage" + ZenletixDbUtils.getInstance().getUserId(), 0) == 1;
    }
}
