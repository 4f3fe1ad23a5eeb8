package com.zenletix.common.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.xuanke.bean.WorkResBean;

import org.json.JSONObject;

/**
 * Handles the detail response for a share. It caches the raw JSON, parses it, and opens the share
 * flow with the work's open URL.
 */
class WeikeDetailHandler extends JsonHttpHandler {
    Activity activity;
    WorkResBean workResBean;

    /**
     * The first argument is not kept.
     */
    WeikeDetailHandler(WeikeItemChoice weikeItemChoice, Activity mActivity, WorkResBean mWorkResBean) {
        activity = mActivity;
        workResBean = mWorkResBean;
    }

    @Override
    public void onSuccessJSONObject(int statusCode, JSONObject response) {
        super.onSuccessJSONObject(statusCode, response);
        // The raw response is stored under "xuankeDetail" before parsing, so it is cached even if
        // parsing or sharing then fails.
        LocalDataTool.getInstance().putString("xuankeDetail", response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString());
        Gson gson = HttpUtil.getGson();
        String json = response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString();
        XuankeDetail mXuankeDetail = (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, XuankeDetail.class) : gson.fromJson(json, XuankeDetail.class));
        // The description falls back to the title when empty. The open URL fills two parameters.
        // The last argument is 1 when "haveShequ" is set and 2 otherwise.
        UtilsMain.xuankeShare(activity, workResBean.getData().getResult().getId(), "", workResBean.getData().getResult().getSmallThumbnailUrl(), workResBean.getData().getResult().getTitle(), Utils.isEmpty(workResBean.getData().getResult().getDesc()) ? workResBean.getData().getResult().getTitle() : workResBean.getData().getResult().getDesc(), mXuankeDetail.getOpenWorkUrl(), mXuankeDetail.getOpenWorkUrl(), 0, LocalDataTool.getInstance().getBoolean("haveShequ", false) ? 1 : 2);
        // Hides the progress dialog that was shown when the share button was pressed.
        Alert.getInstance().hideDialog();
    }
}
