package com.zenletix.mentoring.projectsummarize.presenter;

import android.content.Intent;

import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zenletix.mentoring.projectsummarize.contract.ProjectSummaryContract;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Opens the project summary detail and routes to the web pages for student, tutor and leader
 * evaluations.
 */
public class ProjectSummaryPresenter implements ProjectSummaryContract.Presenter {

    public static final String EXTRA_PARAMS="extra_params";

    public static final String PROJECT_MAPID = "mapId";
    public static final String PROJECT_ID = "projectId";
    public static final String PROJECT_TEACHERID = "teacherId";
    public static final String PROJECT_STUDENTID = "studentId";
    public static final String PROJECT_ROLE_TYPE = "role_type";

    /**
     * Role codes read from the intent: 0 is tutor, 1 is student, 2 is principal.
     */
    public static final int PROJECT_ROLE_TUTOR = 0;
    public static final int PROJECT_ROLE_STUDENT = 1;
    public static final int PROJECT_ROLE_PRINCIPAL = 2;

    private String mapId, projectId, teacherId, studentId;
    private int type;
    private ProjectSummaryContract.View view;

    public ProjectSummaryPresenter(ProjectSummaryContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void initData(Intent intent) {
        if(intent == null) {
            return;
        }
        // Missing string extras stay null, and a missing role defaults to 0 (tutor).
        mapId = intent.getStringExtra(PROJECT_MAPID);
        teacherId = intent.getStringExtra(PROJECT_TEACHERID);
        studentId = intent.getStringExtra(PROJECT_STUDENTID);
        projectId = intent.getStringExtra(PROJECT_ID);
        type = intent.getIntExtra(PROJECT_ROLE_TYPE, 0);
    }

    @Override
    public void getProjectDetail() {
        String url = String.format(ApiSuffix.GET_PROJECT_SUMMARIZE_DETAIL, projectId,mapId,teacherId, type);
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ProjectSummarizeBean projectSummarizeBean=JsonToBean.getBean(response.toString(),ProjectSummarizeBean.class);
                projectSummarizeBean.setMapId(mapId);
                projectSummarizeBean.setTeacherId(teacherId);
                // Student id and role are put on the bean because the fragment picks its log event
                // and task id from the bean's role.
                projectSummarizeBean.setStudentId(studentId);
                projectSummarizeBean.setRole(type);
                view.getProjectDetailSuccess(projectSummarizeBean);
            }
        });
    }

    @Override
    public void loadStudentComment(ProjectSummarizeBean bean) {
        String url = "";
        // The student sees the fill-in page and other roles see the detail page. Note the
        // asymmetry: for students any value other than 0 counts as the new questionnaire, while
        // for other roles only 1 does.
        if(bean.getRole() == PROJECT_ROLE_STUDENT) {
            if(bean.getIsNewQuestionnaire() == 0) {
                url = String.format("#/app/mixedtraining/studentevaluating/%s/%s/%s?t=1", projectId, teacherId, studentId);
            } else {
                url = String.format("o/#/app/question/transfer/do?tid=%s&isScan=2", projectId);
            }
        } else {
            if(bean.getIsNewQuestionnaire() == 1) {
                url = String.format("o/#/app/question/transfer/detail?tid=%s&uid=%s&isScan=2", projectId, bean.getUserId());
            } else {
                url = String.format("#/app/trainingmine/studentevaluatingdetail/%s/%s/%s?t=1", projectId, teacherId, studentId);
            }
        }
        EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url, "webview", "学员评价", false));
    }

    @Override
    public void loadTutorLeaderComment(ProjectSummarizeBean bean, int role) {
        // tid is the tutor task for tutors and the leader task otherwise. uid is the teacher id
        // for tutors, the principal id for role 1, and empty for any other role.
        String url = String.format("o/#/app/question/transfer/detail?tid=%s&uid=%s&trid=%s&isScan=2",
                role == PROJECT_ROLE_TUTOR ? bean.getTutorTaskId() : bean.getLeaderTaskId(),
                role == PROJECT_ROLE_TUTOR ? teacherId : role == 1 ? bean.getPrincipalId() : "",
                bean.getTargetId());
        EventBus.getDefault().post(new OpenKnowledgeEvent(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url, "webview", "",false,false,true));
    }

    @Override
    public void setActionLog() {
        if(type == PROJECT_ROLE_TUTOR) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_PROJECTSUMMARY_DETAIL_INSTRUCTOR);
        } else if(type == PROJECT_ROLE_STUDENT) {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_PROJECTSUMMARY_DETAIL_STUDENT);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_PROJECTSUMMARY_DETAIL_PRINCIPAL);
        }
    }
}
