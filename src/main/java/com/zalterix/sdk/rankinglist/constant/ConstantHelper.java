package com.zalterix.sdk.rankinglist.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.rankinglist.ui.activity.RankingListActivity;
import com.zalterix.sdk.rankinglist.util.SharedPreferencesUtils;

/**
 * Holds the ranking-list endpoint URLs and the launch helpers. Every URL is built on getBaseApi,
 * so calling init changes all of them at once.
 */
public class ConstantHelper {
    private ConstantHelper() {
    }

    public static ConstantHelper ins = null;

    /**
     * Synchronized so that concurrent first calls create only one instance. ins is public and not
     * final, so assigning it directly bypasses this.
     */
    public static synchronized ConstantHelper getIns() {
        if (ins == null) {
            ins = new ConstantHelper();
        }
        return ins;
    }

    public static final String Version = "YXTSDKRankingList-Android-v1.0";

    public static String token = "";

    //默认接口地址
    public final String BASE_API_NORMAL = "https://api.rankinglist.example/v1/";

    //可通过 init 切换的接口地址的存储键
    private String KEY = "rankinglist-base-api";
    public boolean isTest = true;

    /**
     * Stores baseApi under KEY in shared preferences, so it persists across launches until init is
     * called again.
     */
    public void init(Context context, String baseApi) {
        SharedPreferencesUtils.getPreferences(context).putString(KEY, baseApi);
    }

    /**
     * Returns the address stored by init, or BASE_API_NORMAL when none was stored.
     */
    public String getBaseApi(Context context) {
        if (isTest) {
            return SharedPreferencesUtils.getPreferences(context).getString(KEY, BASE_API_NORMAL);
        }
        return SharedPreferencesUtils.getPreferences(context).getString(KEY, BASE_API_NORMAL);
    }

    public String getStudyScoreRankingList(Context context) {
        return getBaseApi(context) + "top/score?";
    }

    public String getStudyMyScore(Context context) {
        return getBaseApi(context) + "top/myscore?";
    }

    public String getThumbSup(Context context) {
        return getBaseApi(context) + "thumbsup?";
    }

    public String getStudyHourRankingList(Context context) {
        return getBaseApi(context) + "top/studyhour?";
    }

    public String getStudyMystudyhour(Context context) {
        return getBaseApi(context) + "top/mystudyhour?";
    }

    public String getUserPointRanklist(Context context) {
        return getBaseApi(context) + "orgs/userPointRanklist?";
    }

    /**
     * thumbsType goes into the path rather than the query, e.g. type 1 gives base +
     * "thumbsup/list/1" with no trailing "?".
     */
    public String getThumsupList(Context context, int thumbsType) {
        return getBaseApi(context) + "thumbsup/list/" + thumbsType;
    }

    /**
     * Reads the org code from the YXTAccount singleton when called, so the account must be set
     * before this URL is built.
     */
    public String getSystemOrgsetting(Context context, String key) {
        return getBaseApi(context) + "system/orgsetting/" + YXTAccount.getIns().getOrgCode() + "?key=" + key;
    }

    public String getShareCoutRankList(Context context) {
        return getBaseApi(context) + "orgs/shareCountRanklist?";
    }

    public void goRanklistActivity(Activity context) {
        if (context != null) {
            Intent i = new Intent(context, RankingListActivity.class);
            context.startActivity(i);
        }
    }

    /**
     * The receiving activity must read the extras under the keys "type" and "subtype". A null
     * context starts nothing.
     */
    public void goRankinglistActivity(Activity context, int type, int subType) {
        if (context != null) {
            Intent i = new Intent(context, RankingListActivity.class);
            i.putExtra("type", type);
            i.putExtra("subtype", subType);
            context.startActivity(i);
        }

    }
}
