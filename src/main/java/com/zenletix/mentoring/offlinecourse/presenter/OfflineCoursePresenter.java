package com.zenletix.mentoring.offlinecourse.presenter;

import android.os.Bundle;

import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.offlinecourse.contract.OfflineCourseContract;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for an offline-course task. Its ids come from the nested "extra_params" bundle, and
 * every successful appraise call reloads the task result through start().
 */
public class OfflineCoursePresenter implements OfflineCourseContract.Presenter {
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String PERFORMANCE_PROJECT_ID = "projectId";
    public static final String PERFORMANCE_PERIOD_ID = "periodId";
    public static final String PERFORMANCE_TASK_ID = "taskId";
    public static final String PERFORMANCE_STUDENT_ID = "studentId";
    public static final String PERFORMANCE_MAP_ID = "mapId";
    public static final String PERFORMANCE_TEACHER_ID = "teacherId";
    public static final String PROJECT_ROLE_TYPE="role_type";
    public static final String PERFORMANCE_COMPLETE = "PERFORMANCE_COMPLETE";
    private OfflineCourseContract.View view;
    private String taskId;
    private String teacherId;
    private String projectId;
    private String periodId;
    private String studentId;
    private String mapId;
    private int type;
    /**
     * Registers itself with the view here, so the view has its presenter as soon as this object is
     * built.
     */
    public OfflineCoursePresenter(OfflineCourseContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // initData must run first. Until it finds the nested bundle, mapId and taskId are null and
        // String.format writes them as "null".
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT,mapId,taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The response is turned into text twice, once for the log and once for parsing
                // into TaskDetails.
                Log.e(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response): response.toString());
                TaskDetails taskDetails = JsonToBean.getBean(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response): response.toString(), TaskDetails.class);
                view.loadDataSuccess(taskDetails);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                view.loadFailure();
            }
        });

    }

    @Override
    public void initData(Bundle arguments) {
        if (arguments == null) {
            return;
        } else {
            Bundle bundle = arguments.getBundle(EXTRA_PARAMS);
            if (bundle != null) {
                taskId = bundle.getString(PERFORMANCE_TASK_ID, "");
                teacherId = bundle.getString(PERFORMANCE_TEACHER_ID, "");
                projectId = bundle.getString(PERFORMANCE_PROJECT_ID, "");
                studentId = bundle.getString(PERFORMANCE_STUDENT_ID, "");
                periodId = bundle.getString(PERFORMANCE_PERIOD_ID, "");
                type = bundle.getInt(PERFORMANCE_COMPLETE);
                mapId = bundle.getString(PERFORMANCE_MAP_ID, "");
            }
        }
    }

    @Override
    public void submitAppraise(int stars, int isQualified, String appraiseDetail) {
        String url = ApiSuffix.SUBMIT_PERFORMANCE_APPRAISE;
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("periodId", periodId);
        params.put("taskId", taskId);
        params.put("studentId", studentId);
        params.put("mapId", mapId);
        // type 7, status 2 and replyStatus 1 are sent unchanged with every new appraisal. The same
        // text goes into both content and comments.
        params.put("type", 7);
        params.put("status", 2);
        params.put("replyStatus", 1);
        params.put("score", stars);
        params.put("isQualified", isQualified);
        params.put("content", appraiseDetail);
        params.put("comments", appraiseDetail);
        // Only success reloads the result. Nothing here tells the view about a failure, and
        // onFinish hides the alert dialog.
        HttpUtil.post(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                start();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void updateAppraise(int score, int isQualified, String advice) {
        String url = ApiSuffix.MODIFY_PERFORMANCE_APPRAISE;
        // The update sends projectId, taskId and studentId as keys, but no periodId, mapId or
        // type.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId",  projectId);
        params.put("taskId", taskId);
        params.put("studentId", studentId);
        params.put("comments", advice);
        params.put("score", score);
        params.put("isQualified", isQualified);
        HttpUtil.post(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                start();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }
    /**
     * The PERFORMANCE_COMPLETE value from initData, or 0 before that.
     */
    public int type(){
        return type;
    }
}
