package com.zenletix.ui.mixtrain.presenter;

import android.app.Activity;

import com.zenletix.ui.mixtrain.bean.MixTrainHonorBean;
import com.zenletix.ui.mixtrain.bean.MixTrainSummaryBean;
import com.zenletix.ui.mixtrain.contract.MixTrainSummaryContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixTrainSummaryPresenter implements MixTrainSummaryContract.Presenter {
    private MixTrainSummaryContract.View view;

    public MixTrainSummaryPresenter(MixTrainSummaryContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getProjectSummaryDetail(String projectId, String orgGroupId) {
        // A missing org group id is sent as an empty string so that the format always gets two
        // arguments.
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_SUMMARY_DETAIL, projectId, Utils.isEmpty(orgGroupId) ? "" : orgGroupId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MixTrainSummaryBean bean = JsonToBean.getBean(response.toString(), MixTrainSummaryBean.class);
                // Nothing is shown if parsing fails; on a network failure the view is never told.
                if (bean != null && view != null) {
                    view.showSummaryDetail(bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String key = jsonObject.getJSONObject("error").optString("key");
                    // Close the page when the user is no longer a member or the task is out of range
                    if ("apis.mt.group.member.student.NotExisted".equals(key)||"apis.mt.task.outRange".equals(key)) {
                        Activity nowContext = (Activity) AppManager.getAppManager().getNowContext();
                        nowContext.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getTeamHonor(String projectId) {
        // Fetches the team honor list and passes the parsed beans to the view as they are; the
        // request has no failure handler.
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_SUMMARY_HONOR, projectId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONArray data = response.optJSONArray("datas");
                if (data == null) {
                    data = new JSONArray();
                }
                List<MixTrainHonorBean> beans = JsonToBean.getBeans(data.toString(), MixTrainHonorBean.class);
                if (view != null) {
                    view.showHonorMedals(beans);
                }
            }
        });
    }
}
