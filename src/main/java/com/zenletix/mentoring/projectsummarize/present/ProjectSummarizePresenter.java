package com.zenletix.mentoring.projectsummarize.present;

import android.os.Bundle;

import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.contract.ProjectSummarizeContract;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for the project summary screen: reads ids from the launch extras, loads the summary
 * detail and submits either a mentor or a leader appraisal.
 */
public class ProjectSummarizePresenter implements ProjectSummarizeContract.Presenter {

    @Override
    public void start() {

    }

    public static final String EXTRA_PARAMS = "extra_params";
    public static final String PROJECT_ID = "projectId";
    public static final String PROJECT_MAPID = "mapId";
    public static final String PROJRCT_STUDENTID = "studentId";
    public static final String PROJECT_TEACHERID = "teacherId";
    public static final String PROJECT_ROLE_TYPE = "role_type";

    private String projectId;
    private String mapId;
    private String teacherId;
    private int type;

    private ProjectSummarizeContract.View projectSummarizeView;

    public ProjectSummarizePresenter(ProjectSummarizeContract.View projectSummarizeView) {
        this.projectSummarizeView = projectSummarizeView;
        this.projectSummarizeView.setPresenter(this);
    }


    /**
     * Ids default to "" and the role type to 0 when the nested extras bundle or a key is missing;
     * a null bundle leaves every field unchanged, so later URLs are formatted with null.
     */
    public void initParams(Bundle bundle) {
        if (bundle != null){
            Bundle bundle1 = bundle.getBundle(EXTRA_PARAMS);
            if (bundle1 != null){
                projectId = bundle1.getString(PROJECT_ID,"");
                mapId = bundle1.getString(PROJECT_MAPID,"");
                teacherId = bundle1.getString(PROJECT_TEACHERID,"");
                type = bundle1.getInt(PROJECT_ROLE_TYPE,0);
            }
        }
    }

    @Override
    public void getProjectDetail() {
        // Arguments fill the format placeholders in order: project, map, teacher, then role type
        // as an int.
        String suffix = String.format(ApiSuffix.GET_PROJECT_SUMMARIZE_DETAIL,projectId,mapId,teacherId,type);
        HttpUtil.get(suffix,new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The instanceof test is always true for a non-null JSONObject, so the
                // instrumented toString branch is the one taken.
                ProjectSummarizeBean projectSummarizeBean = JsonToBean.getBean(!(response instanceof JSONObject) ? response
                        .toString() : NBSJSONObjectInstrumentation.toString(response), ProjectSummarizeBean.class);
                // The map and teacher ids come from the launch extras, not the response, and are
                // copied onto the bean before the view sees it.
                projectSummarizeBean.setMapId(mapId);
                projectSummarizeBean.setTeacherId(teacherId);
                projectSummarizeView.loadDataSuccess(projectSummarizeBean);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    @Override
    public void submitAppraise(int qualified, int masterScore, String masterComments, boolean isMentoring) {
        String suffix ;
        if (isMentoring){
            suffix = ApiSuffix.SUBMIT_PROJECT_MENTORING_APPRAISE;
        }else{
            suffix = ApiSuffix.SUBMIT_PROJECT_LEADER_APPRAISE;
        }
        // Both appraisal endpoints take only the map id, so the same format call serves either
        // branch.
        suffix = String.format(suffix,mapId);

        Map<String, Object> params = new HashMap<>();
        // Mentors send a pass flag, a score and comments; leaders send the same comment text as
        // principal comments plus the signed-in user's id, and the score arguments are dropped.
        if (isMentoring){
            params.put("qualified",qualified);
            params.put("masterScore",masterScore);
            params.put("masterComments",masterComments);
        }else{
            params.put("principalComments",masterComments);
            params.put("principalId",ZenletixDbUtils.getInstance().getUserId());
        }
        HttpUtil.put(suffix,params,new JsonHttpHandler(){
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
                super.onFinish();
            }
        });

    }

    @Override
    public String getMapId(){
        return mapId;
    }



}
