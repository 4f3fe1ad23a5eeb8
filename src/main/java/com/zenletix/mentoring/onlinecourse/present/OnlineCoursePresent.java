package com.zenletix.mentoring.onlinecourse.present;

import android.os.Bundle;

import com.zenletix.mentoring.onlinecourse.bean.OnlineCourseBean;
import com.zenletix.mentoring.onlinecourse.contract.OnlineCourseContract;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import org.json.JSONObject;

/**
 * Presenter for the online course screen. It reads its ids from a bundle nested under EXTRA_PARAMS
 * and loads the task result for mapId and taskId.
 */
public class OnlineCoursePresent implements OnlineCourseContract.Presenter {
    private static final String TAG = "OnlineCoursePresent";
    private OnlineCourseContract.View view;
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String ONLINECOURSE_TASK_ID = "taskId";
    public static final String ONLINECOURSE_TEACHER_ID = "teacherId";
    public static final String ONLINECOURSE_PROJECT_ID = "projectId";
    public static final String ONLINECOURSE_PERIOD_ID = "periodId";
    public static final String ONLINECOURSE_STUDENT_ID = "studentId";
    public static final String ONLINECOURSE_MAP_ID = "mapId";
    public static final String ONLINECOURSE_STATUS = "status";
    public static final String ONLINECOURSE_TARGET_ID  = "targetId";
    public static final String ONLINECOURSE_ROLE_TYPE ="role_type";
    private String taskId;
    private String teacherId;
    private String projectId;
    private String periodId;
    private  String studentId;
    private String mapId;
    private String targetId;
    private String status;//完成状态
    private int type;//角色类型


    /**
     * A null params, or no bundle under EXTRA_PARAMS, leaves every field as it was (null if never
     * set). A key missing from the nested bundle becomes "" rather than null.
     */
    public void initParams(Bundle params) {
        if (params == null) {
            return;
        }
        Bundle bundle = params.getBundle(EXTRA_PARAMS);
        if (bundle != null) {
            this.taskId = bundle.getString(ONLINECOURSE_TASK_ID, "");
            this.teacherId = bundle.getString(ONLINECOURSE_TEACHER_ID, "");
            this.projectId = bundle.getString(ONLINECOURSE_PROJECT_ID, "");
            this.periodId = bundle.getString(ONLINECOURSE_PERIOD_ID, "");
            this.studentId = bundle.getString(ONLINECOURSE_STUDENT_ID, "");
            this.mapId = bundle.getString(ONLINECOURSE_MAP_ID, "");
            this.status = bundle.getString(ONLINECOURSE_STATUS, "");
            this.targetId = bundle.getString(ONLINECOURSE_TARGET_ID,"");
        }
    }


    /**
     * The presenter registers itself with the view here, so view must not be null.
     */
    public OnlineCoursePresent(OnlineCourseContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getOnlineCourseDetail() {
        // mapId goes in before taskId, and this order must match the placeholders of
        // MENTORING_TASK_RESULT. If initParams never ran, both are null and String.format writes
        // "null" into the URL.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT, this.mapId, this.taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString());
                    OnlineCourseBean bean = JsonToBean.getBean(response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString(), OnlineCourseBean.class);
                    // Only the success path calls back into the view. onFailure just defers to the
                    // base handler.
                    view.loadDataSuccess(bean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
            }
        });

    }

    @Override
    public void start() {

    }
}
