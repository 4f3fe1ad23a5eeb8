package com.zenletix.module.mixtrain.presenter;

import android.app.Activity;

import com.zenletix.module.mixtrain.bean.MixTrainHonorBean;
import com.zenletix.module.mixtrain.bean.MixTrainSummaryBean;
import com.zenletix.module.mixtrain.contract.MixTrainSummaryContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:混训总结
 */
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
    public void getProjectSummaryDetail(String projectId, String memberId) {
        // An empty memberId is formatted in as an empty string.
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_SUMMARY_DETAIL, projectId, Utils.isEmpty(memberId) ? "" : memberId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);
                MixTrainSummaryBean detail = jsonObject == null ? null : JsonToBean.getBean(jsonObject.toString(), MixTrainSummaryBean.class);
                // Nothing is shown when the body does not map to a bean.
                if(detail!=null && view!=null){
                    view.showSummaryDetail(detail);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                try {
                    // Only these two error keys close the current activity. Any other key leaves
                    // the screen open. A body that is not JSON, or has no "error" object, throws
                    // JSONException, which is only logged.
                    JSONObject object = new JSONObject(responseString);
                    String key = object.getJSONObject("error").optString("key");
                    //被移出成员或者不在当前小组的管理者
                    if("apis.mt.group.member.student.NotExisted".equals(key)
                            ||"apis.mt.task.outRange".equals(key)){
                        ((Activity) AppManager.getAppManager().getNowContext()).finish();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getTeamHonor(String teamId) {
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_SUMMARY_HONOR, teamId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);
                // The "datas" array is mapped into honor beans and passed to the view as is.
                JSONArray jsonArray = jsonObject.optJSONArray("datas");
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                List<MixTrainHonorBean> beans = JsonToBean.getBeans(jsonArray.toString(),MixTrainHonorBean.class);
                if(view!=null){
                    view.showHonorMedals(beans);
                }
            }
        });
    }

}
