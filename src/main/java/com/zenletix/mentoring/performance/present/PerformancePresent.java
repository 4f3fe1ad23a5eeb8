package com.zenletix.mentoring.performance.present;

import android.os.Bundle;

import com.zenletix.mentoring.performance.bean.PerformanceBean;
import com.zenletix.mentoring.performance.contract.PerformanceContract;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for one performance task; it holds the ids that initParams copies from the launch
 * arguments.
 */
public class PerformancePresent implements PerformanceContract.Presenter {
    private String taskId;
    private String teacherId;
    private String projectId;
    private String studentId;
    private String periodId;
    private String mapId;

    private int type;
    private String status;
    private String replyStatus;
    private PerformanceContract.View view;
    public static final String PERFORMANCE_TASK_ID = "taskId";
    public static final String PERFORMANCE_TEACHER_ID = "teacherId";
    public static final String PERFORMANCE_PROJECT_ID = "projectId";
    public static final String PERFORMANCE_STUDENT_ID = "studentId";
    public static final String PERFORMANCE_PERIOD_ID = "periodId";
    public static final String PERFORMANCE_MAP_ID = "mapId";
    public static final String PERFORMANCE_STATUS = "status";
    public static final String PERFORMANCE_REPLY_STATUS = "replyStatus";
    public static final String PERFORMANCE_COMPLETE = "PERFORMANCE_COMPLETE";
    public static final String PROJECT_ROLE_TYPE = "role_type";

    public static final String EXTRA_PARAMS = "extra_params";


    public PerformancePresent(PerformanceContract.View view) {
        this.view = view;
        // Registering here gives the view its presenter as soon as this object exists, before
        // initParams or any request runs.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    /**
     * Reads ids from the nested "extra_params" bundle, the same shape ProjectSummariseActivity
     * passes as fragment arguments. A null bundle or a missing nested bundle leaves every id null;
     * a missing key inside it becomes "".
     */
    public void initParams(Bundle bundle) {
        if (bundle == null){
            return;
        }
        Bundle params = bundle.getBundle(EXTRA_PARAMS);
        if (params != null) {
            taskId = params.getString(PERFORMANCE_TASK_ID,"");
            teacherId = params.getString(PERFORMANCE_TEACHER_ID,"");
            projectId = params.getString(PERFORMANCE_PROJECT_ID,"");
            studentId = params.getString(PERFORMANCE_STUDENT_ID,"");
            periodId = params.getString(PERFORMANCE_PERIOD_ID,"");
            mapId = params.getString(PERFORMANCE_MAP_ID,"");
        }
    }


    /**
     * 获取个人绩效详情
     */
    public void getPerformanceDetail() {
        // mapId and taskId fill the format placeholders in that order, so the suffix must take the
        // map id before the task id.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT, mapId, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(response instanceof JSONObject ?NBSJSONObjectInstrumentation.toString(response).toString():((Object) response).toString());
                // The response is turned back into text and parsed into PerformanceBean; the view
                // receives whatever that parse returns, and the same text is logged first.
                PerformanceBean performanceBean = JsonToBean.getBean(response instanceof JSONObject ?NBSJSONObjectInstrumentation.toString(response).toString():((Object) response).toString(), PerformanceBean.class);
                view.loadDataSuccess(performanceBean);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
            }

        });
    }


    /**
     * 提交个人绩效评价
     *
     * @param score       绩效打分
     * @param isQualified 是否合格  1-合格 0-不合格
     * @param comments    绩效总结
     */
    public void submitPerformanceAppraise(int score, int isQualified, String comments) {
        String subUrl = ApiSuffix.SUBMIT_PERFORMANCE_APPRAISE;
        Map<String, Object> param = new HashMap<>();
        param.put(PERFORMANCE_PROJECT_ID, projectId);
        param.put(PERFORMANCE_PERIOD_ID, periodId);
        param.put(PERFORMANCE_TASK_ID, taskId);
        param.put(PERFORMANCE_STUDENT_ID, studentId);
        param.put(PERFORMANCE_MAP_ID, mapId);
        // type, status and replyStatus are fixed values sent on every submit, whatever the fields
        // of the same names hold.
        param.put("type", 7);
        param.put(PERFORMANCE_STATUS, 2);
        param.put(PERFORMANCE_REPLY_STATUS, 1);
        param.put("score", score);
        param.put("isQualified", isQualified);
        // The summary text is sent twice, under both "content" and "comments".
        param.put("content", comments);
        param.put("comments", comments);

        HttpUtil.post(subUrl, param, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                // Only a JSON object response refreshes the summary; a failure goes to the base
                // handler with no view update.
                view.refreshPerformanceSummarize();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }



    /**
     * 修改个人绩效自评
     *
     * @param score       绩效打分
     * @param isQualified 是否合格  1-合格 0-不合格
     * @param comments    绩效总结
     */
    public void modifyPerformanceAppraise(int score, int isQualified, String comments) {
        // Unlike submit, modify sends only the project, task and student ids with the three
        // values; period, map and the fixed type and status values are left out.
        String subUrl = ApiSuffix.MODIFY_PERFORMANCE_APPRAISE;
        Map<String, Object> param = new HashMap<>();
        param.put(PERFORMANCE_PROJECT_ID, projectId);
        param.put(PERFORMANCE_TASK_ID, taskId);
        param.put(PERFORMANCE_STUDENT_ID, studentId);
        param.put("comments", comments);
        param.put("score", score);
        param.put("isQualified", isQualified);
        HttpUtil.post(subUrl, param, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                view.refreshPerformanceSummarize();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }


}
