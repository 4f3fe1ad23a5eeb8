/*
 * Converts the JSON text of an upgrade check into a BN_UpgradeInfo, taking the app and html
 * versions, download urls and descriptions.
 */
package com.zenletix.update;

import com.zenletix.bean.BN_UpgradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoManage {
    /**
     * 用来解析升级App的信息，解析失败返回null
     */
    public static BN_UpgradeInfo parserUpdateInfo(String value) {
        BN_UpgradeInfo bnUpgradeInfo = null;
        try {
            JSONObject jObj = new JSONObject(value);
            // Fields absent from the JSON become empty strings via optString, so only invalid JSON
            // yields null.
            bnUpgradeInfo = new BN_UpgradeInfo();
            bnUpgradeInfo.setAppDescription(jObj.optString("appDescription"));
            bnUpgradeInfo.setAppUrl(jObj.optString("appUrl"));
            bnUpgradeInfo.setAppVersionName(jObj.optString("appVersionNum"));
            bnUpgradeInfo.setHtmlDescription(jObj.optString("htmlDescription"));
            bnUpgradeInfo.setHtmlUrl(jObj.optString("htmlUrl"));
            bnUpgradeInfo.setHtmlVersionName(jObj.optString("htmlVersionNum"));
            return bnUpgradeInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException, when bnUpgradeInfo is still null.
        return bnUpgradeInfo;
    }
}
