package com.zenletix.manager;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

public class OrgSettingManager {
    private static volatile OrgSettingManager instance = null;

    public static OrgSettingManager getInstance(){
        if(instance == null){
            synchronized (OrgSettingManager.class) {
                if (instance == null) {
                    instance = new OrgSettingManager();
                }
            }
        }
        return instance;
    }

    public void updateOrgSetting(){
        // The setting is fetched per organisation but cached per user id, so switching users reads
        // a separate flag.
        String url = String.format(ApiSuffix.ORG_SETTING_INFO, ZenletixDbUtils.getInstance().getOrgCode(),
                "UseNewKnowledgePage");

        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                LocalDataTool localDataTool = LocalDataTool.getInstance();
                // Any response other than PARAMETERVALUE exactly 1, including a null body, stores
                // 0 so the old page stays in use.
                if (response != null && response.optInt("PARAMETERVALUE") == 1) {
                    if (localDataTool != null) {
                        localDataTool.putInt("UseNewKnowledgePage" + ZenletixDbUtils.getInstance().getUserId(), 1);
                    }
                } else {
                    if (localDataTool != null) {
                        localDataTool.putInt("UseNewKnowledgePage" + ZenletixDbUtils.getInstance().getUserId(), 0);
                    }
                }
            }
        });
    }

    public boolean isUseNewKnowledgePage(){
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        // Defaults to false until updateOrgSetting has stored a value for the current user.
        return (localDataTool != null) && (localDataTool.getInt("UseNewKnowledgePage" + ZenletixDbUtils.getInstance().getUserId(), 0) == 1);
    }
}
