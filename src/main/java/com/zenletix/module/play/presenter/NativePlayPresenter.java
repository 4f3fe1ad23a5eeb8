package com.zenletix.module.play.presenter;

import android.content.Context;

import com.zenletix.module.play.view.NativePlayView;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

/**
 * Loads the per-user FZB settings and reports the interval to NativePlayView through fZBTime.
 */
public class NativePlayPresenter {

    private KnowDetailFromApi knowDetailFromApi;
    private NativePlayView videoPlayView;

    public NativePlayPresenter(Context context, NativePlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
        this.context = context;
    }

    private Context context;


    /**
     * Reads the org's "StartAntiOnHookCheat" parameter into a user-scoped flag keyed "isOpenFZB"
     * plus the user id. It then either fetches the interval or reports 0.
     */
    public void getFZB() {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "StartAntiOnHookCheat"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                String value = response.optString("data");
                // "1" stores true and any other non-empty value, such as "0", stores false. An
                // empty value keeps whatever was stored earlier.
                if (!Utils.isEmpty(value)) {
                    LocalDataTool.getInstance().putBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId(), "1".equals(value));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                // Decides from the stored flag, so a failed request falls back to the value cached
                // by an earlier call.
                if (LocalDataTool.getInstance().getBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId())) {
                    getFZBTime();
                } else {
                    videoPlayView.fZBTime(0);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (LocalDataTool.getInstance().getBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId())) {
                    getFZBTime();
                } else {
                    videoPlayView.fZBTime(0);
                }
            }
        });
    }

    public void getFZBTime() {
        HttpUtil.get(ApiSuffix.GET_ORGACCESSCREDITCONFIG, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                String time = response.optString("phaseTrackIntervalTime");
                if (!Utils.isEmpty(time)) {
                    // A non-integer value such as "abc" is stored as 5. An empty value leaves the
                    // stored interval untouched.
                    LocalDataTool.getInstance().putInt("FZBTime" + ZenletixDbUtils.getInstance().getUserId(), Utils.isInteger(time) ? Integer.parseInt(time) : 5);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                int fzbtime = LocalDataTool.getInstance().getInt("FZBTime" + ZenletixDbUtils.getInstance().getUserId(), 5);
                // An interval below 1, such as 0, switches the flag off for later calls, but that
                // value is still passed to the view. When nothing has been stored, the interval
                // reads as 5.
                if (fzbtime < 1) {
                    LocalDataTool.getInstance().putBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId(), false);
                }
                videoPlayView.fZBTime(fzbtime);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                int fzbtime = LocalDataTool.getInstance().getInt("FZBTime" + ZenletixDbUtils.getInstance().getUserId(), 5);
                if (fzbtime < 1) {
                    LocalDataTool.getInstance().putBoolean("isOpenFZB" + ZenletixDbUtils.getInstance().getUserId(), false);
                }
                videoPlayView.fZBTime(fzbtime);
            }
        });
    }
}
