package com.zenletix.mentoring.projectsummarize.presenter;

import android.os.Bundle;

import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.contract.ProjectSummarizeContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the project summary and submits appraisals using ids passed in through a nested bundle.
 */
public class ProjectSummarizePresenter implements ProjectSummarizeContract.Presenter {

    public static final String EXTRA_PARAMS="extra_params";

    public static final String PROJECT_MAPID = "mapId";
    public static final String PROJECT_ID = "projectId";
    public static final String PROJECT_TEACHERID = "teacherId";
    public static final String PROJRCT_STUDENTID = "studentId";
    public static final String PROJECT_ROLE_TYPE = "role_type";

    private String mapId, projectId, teacherId;
    private int type;
    private ProjectSummarizeContract.View projectSummarizeView;
    public ProjectSummarizePresenter(ProjectSummarizeContract.View view) {
        projectSummarizeView = view;
        // Registers itself with the view, so the view needs no separate presenter setup.
        projectSummarizeView.setPresenter(this);
    }

    /**
     * The ids are read from the bundle under EXTRA_PARAMS, not from the top level. With a null
     * bundle or no nested bundle, the fields keep their current values. Missing keys default to ""
     * and role type 0.
     */
    public void initParams(Bundle params) {
        if(params==null){
            return;
        }
        Bundle extras = params.getBundle(EXTRA_PARAMS);
        if(extras!=null){
            projectId = extras.getString(PROJECT_ID,"");
            mapId = extras.getString(PROJECT_MAPID,"");
            teacherId = extras.getString(PROJECT_TEACHERID,"");
            type = extras.getInt(PROJECT_ROLE_TYPE, 0);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void getProjectDetail() {
        // The argument order (project, map, teacher, type) must match the placeholders in the
        // detail URL.
        String url = String.format(ApiSuffix.GET_PROJECT_SUMMARIZE_DETAIL, projectId, mapId, teacherId, type);
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ProjectSummarizeBean projectSummarizeBean = JsonToBean.getBean(response.toString(),ProjectSummarizeBean.class);
                if (projectSummarizeBean == null) {
                    return;
                }
                // Copies the presenter's map and teacher ids onto the bean, so later submits can
                // read them from it.
                projectSummarizeBean.setMapId(mapId);
                projectSummarizeBean.setTeacherId(teacherId);
                projectSummarizeView.loadDataSuccess(projectSummarizeBean);
            }
        });
    }

    @Override
    public void submitAppraise(int qualified, int masterScore, String masterComments, boolean isTutor) {
        String url = String.format(isTutor ? ApiSuffix.SUBMIT_PROJECT_MENTORING_APPRAISE : ApiSuffix.SUBMIT_PROJECT_LEADER_APPRAISE, mapId);
        Map<String,Object> params = new HashMap<>();
        if(isTutor) {
            params.put("qualified", qualified);
            params.put("masterScore", masterScore);
            params.put("masterComments", masterComments);
        } else {
            params.put("principalComments", masterComments);
            params.put("principalId", ZenletixDbUtils.getInstance().getUserId());
        }
        HttpUtil.put(url, params, new JsonHttpHandler() {

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                projectSummarizeView.refreshProjectSummarize();
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the progress dialog is always dismissed.
                Alert.getInstance().hideDialog();
                super.onFinish();
            }
        });
    }

    @Override
    public String getMapId() {
        return mapId;
    }
}
