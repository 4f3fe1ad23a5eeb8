package com.zenletix.presenter.task;

import com.zenletix.ui.task.bean.TaskDetailBean;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

/**
 * Presenter for one study task; results are handed to the listener, and every callback first
 * checks that the listener is non-null before calling it.
 */
public class TaskDetailPresenter {

    private IViewListener iViewListener;

    public TaskDetailPresenter(IViewListener iViewListener) {
        this.iViewListener = iViewListener;
    }

    public void getTaskDetail(String planId) {
        HttpUtil.get(
                String.format(ApiSuffix.STUDY_TASK_DETAIL, planId),
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // The whole response body is mapped onto TaskDetailBean; the bean goes to
                        // the listener even when mapping yields an incomplete object.
                        TaskDetailBean result = JsonToBean.getBean(
                                response.toString(),
                                TaskDetailBean.class);
                        if (iViewListener != null) {
                            iViewListener.loadTaskDetailSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        // On failure only the dialog is hidden and the listener is not told, so
                        // the view keeps whatever it showed before.
                        Alert.getInstance().hideDialog();
                        //有错误不用弹出错误提示
                    }
                }
        );
    }

    public void checkStudyStatus(String parentPlanId) {
        HttpUtil.get(
                String.format(ApiSuffix.STUDY_TASK_STATUS_CHECK, parentPlanId),
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // optInt returns 0 when "status" is missing or not numeric, so a response
                        // without it takes the normal list branch.
                        int status = response.optInt("status");
                        if (iViewListener != null) {
                            // Only the exact value 7 switches to the tip page; every other status,
                            // including the default 0, shows the list.
                            if (status != 7) {
                                //正常展示
                                iViewListener.showTaskDetailList();
                            } else {
                                //状态为7时展示提示页
                                iViewListener.showTipPage();
                            }
                        }
                    }
                }
        );
    }

    public void syncStudyProgress(String userStudyPlanId) {
        HttpUtil.put(
                String.format(ApiSuffix.STUDY_TASK_SYNC_PROGRESS, userStudyPlanId),
                "",
                new JsonHttpHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        super.onSuccess(statusCode, responseString);
                        if (iViewListener != null) {
                            // Only a 204 No Content reply counts as a completed sync; other 2xx
                            // codes reach here and are silently ignored.
                            if (statusCode == 204) {
                                iViewListener.syncSuccess();
                            }
                        }
                    }
                }
        );
    }

    public interface IViewListener {
        void loadTaskDetailSuccess(TaskDetailBean result);

        void syncSuccess();

        void showTaskDetailList();

        void showTipPage();
    }
}
