package com.zenletix.mentoring.homework.presenter;

import com.zenletix.mentoring.homework.activity.HomeWorkDetailActivity;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.view.IHomeDetailWorkView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeWorkDetailPresenter {
    private IHomeDetailWorkView homeWorkView;

    public HomeWorkDetailPresenter(IHomeDetailWorkView homeWorkView) {
        this.homeWorkView = homeWorkView;
    }

    /**
     * 获取任务详情
     *
     * @param projectId
     * @param teacherId
     * @param studentId
     * @param taskId
     * @param mapId
     */
    public void getHomeWorkDetail(String projectId, String teacherId, String studentId, String taskId, String mapId) {
        // Same endpoint and query as the other task-detail loaders.
        String url = String.format(ApiSuffix.STUDENTTASKRESULT, projectId, teacherId, studentId, taskId);
        url = url + "?mapId=" + mapId;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetails taskDetails = HttpUtil.getGson().fromJson(response.toString(), TaskDetails.class);
                homeWorkView.getHomeWorkDetail(taskDetails);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // The dialog is hidden only on failure. On success the view is expected to hide
                // it.
                Alert.getInstance().hideDialog();
                AppManager.getAppManager().finishActivity(HomeWorkDetailActivity.class);
            }
        });
    }

    /**
     * 批改真实作业
     *
     * @param score
     * @param reviews
     * @param taskId
     * @param mapId
     */
    public void submitScore(final String score, final String reviews, String taskId, String mapId) {
        // score is sent as the string the caller passed, not a number.
        Map<String, Object> params = new HashMap<>();
        params.put("comments", reviews);
        params.put("score", score);
        // The reply may arrive as plain text or as JSON. Both success paths close the screen and
        // log the scoring event, so keep them in step.
        HttpUtil.put(String.format(ApiSuffix.SCOREWORK, taskId, mapId, "0"), params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                homeWorkView.doFinish();
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_HOMEWORK_DETAIL_SCORE);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                homeWorkView.doFinish();
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_HOMEWORK_DETAIL_SCORE);
            }

            @Override
            public void onFinish() {
                // onFinish hides the dialog whether the request succeeded or failed. This method
                // does not show it itself.
                super.onFinish();
                Alert.getInstance().hideDialog();
            }

        });

    }

    /**
     * 驳回作业
     *
     * @param comments
     * @param taskId
     * @param mapId
     */
    public void reWork(final String comments, String taskId, String mapId) {
        // The dialog is shown here and hidden in onFinish, which runs whatever the outcome.
        Alert.getInstance().showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("comments", comments);
        // Status is sent as an integer, unlike score in submitScore.
        params.put("status", 4);
        HttpUtil.put(String.format(ApiSuffix.BACKWORK, taskId, mapId, "0"), params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                homeWorkView.doFinish();
                LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_HOMEWORK_DETAIL_REDO);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failure leaves the screen open, so the user can retry.
                super.onFailure(statusCode, responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }

        });
    }
}
