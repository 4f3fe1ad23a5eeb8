package com.zenletix.module.task.presenter;

import com.zenletix.module.task.bean.DetailBean;
import com.zenletix.module.task.bean.TaskDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

/**
 * Sends task-detail, status and ordering requests and reports results to the listener given at
 * construction. Each callback checks the listener for null first.
 */
public class TaskDetailPresenter {
    private IViewListener iViewListener;

    public TaskDetailPresenter(IViewListener viewListener) {
        this.iViewListener = viewListener;
    }

    /**
     * The id fills the STUDY_TASK_DETAIL path template.
     */
    public void getTaskDetail(String id) {
        HttpUtil.get(String.format(ApiSuffix.STUDY_TASK_DETAIL, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetailBean bean = JsonToBean.getBean(
                        response instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(response)
                                : response.toString(), TaskDetailBean.class);
                if (iViewListener != null) {
                    iViewListener.loadTaskDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                // Failure only hides the dialog; the listener gets no callback.
                Alert.getInstance().hideDialog();
            }
        });
    }

    public void checkStudyStatus(String parentPlanId) {
        Log.w("parentPlanId:" + parentPlanId);
        HttpUtil.get(String.format(ApiSuffix.STUDY_TASK_STATUS_CHECK, parentPlanId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A missing status reads as 0, which leads to the detail list; only 7 shows the
                // tip page.
                int studyStatus = response.optInt("status");
                if (iViewListener != null) {
                    if (studyStatus == 7) {
                        iViewListener.showTipPage();
                    } else {
                        iViewListener.showTaskDetailList();
                    }
                }
            }
        });
    }

    /**
     * 同步学习情况
     */
    public void syncStudyProgress(String item_studyplan_id) {
        // Sends a PUT with an empty body, with the plan id and current user id filling the path.
        // Only a 204 response counts as a successful sync.
        HttpUtil.put(String.format(ApiSuffix.UPDATE_STUDYPLAN_PROGRESS,
                item_studyplan_id, ZenletixDbUtils.getInstance().getUserId()), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (iViewListener != null && statusCode == 204) {
                    iViewListener.syncSuccess();
                }
            }
        });
    }


    /**
     * 判断是否可以学习
     */
    public void getPlanItemStats(String item_studyplan_id, String item_biz_id, String orders, DetailBean detailBean) {
        // Both success callbacks report checkSuccess only for 204 and hand back detailBean
        // unchanged. Any other status gives no callback.
        HttpUtil.get(String.format(ApiSuffix.CHECK_STYCONTROL_SEQUENCE,
                item_studyplan_id, item_biz_id, orders), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (iViewListener != null && statusCode == 204) {
                    iViewListener.checkSuccess(detailBean);
                }
            }

            @Override
            public void onSuccess(int statusCode, String body) {
                super.onSuccess(statusCode, body);
                if (iViewListener != null && statusCode == 204) {
                    iViewListener.checkSuccess(detailBean);
                }
            }
        });
    }

    public interface IViewListener {
        /**
         * 展示任务组明细列表
         */
        void showTaskDetailList();

        /**
         * 展示无权查看信息
         */
        void showTipPage();

        /**
         * 加载服务器返回的任务明细数据
         */
        void loadTaskDetailSuccess(TaskDetailBean datasBeanList);

        /**
         * 前置条件检查完毕
         */
        void checkSuccess(DetailBean detailBean);

        /**
         * 更新学习进度成功
         */
        void syncSuccess();
    }

}
