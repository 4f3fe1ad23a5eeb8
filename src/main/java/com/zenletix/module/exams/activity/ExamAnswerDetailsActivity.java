package com.zenletix.module.exams.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.exams.adapter.AnswerDetailsAdapter;
import com.zenletix.module.exams.bean.ExamResultInfoBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists every question of a finished exam with its answer in a vertical list. It uses the same
 * result endpoint as the answer card.
 */
public class ExamAnswerDetailsActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tool_back)
    ImageView btnBack;
    @BindView(R.id.list_detail)
    RecyclerView listDetail;
    private AnswerDetailsAdapter answerDetailsAdapter;
    private String userExamID = "";
    private String arrangeId = "";
    private String userExamMapId = "";
    private ExamResultInfoBean examResultInfoBean = new ExamResultInfoBean();

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_details);
        // Extras must be read first, because the request uses them for its URL and parameters.
        initValues();
        getExamResultDate();//获取试卷考试结果
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fields keep "" only when there are no extras. A missing key inside a present Bundle sets
     * null.
     */
    private void initValues() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                userExamID = getIntent().getExtras().getString("userExamId");
                arrangeId = getIntent().getExtras().getString("arrangeId");
                userExamMapId = getIntent().getExtras().getString("userExamMapId");
            }
        }
    }

    /**
     * The adapter takes flags from the response that control whether correct answers and
     * resolutions are shown. It can therefore only be built after the bean is parsed.
     */
    private void initView() {
        //初始化题目
        answerDetailsAdapter = new AnswerDetailsAdapter(ExamAnswerDetailsActivity.this,
                examResultInfoBean.getIsShowCorrectAnswers(),
                examResultInfoBean.getIsShowQuestionsResolution(),
                examResultInfoBean.getExamTitle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listDetail.setLayoutManager(linearLayoutManager);
        listDetail.setAdapter(answerDetailsAdapter);
        // Item changes never resize the RecyclerView itself, and it does not pass scroll deltas to
        // a nested-scrolling parent.
        listDetail.setHasFixedSize(true);
        listDetail.setNestedScrollingEnabled(false);
        answerDetailsAdapter.setNewData(examResultInfoBean.getCombinedQuestions());
        // Wired only after a successful load. On failure the screen finishes by itself.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ExamAnswerDetailsActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_ANSWER_DETAILS);//曝光埋点
    }

    //获取考试提交的答题情况
    private void getExamResultDate(){
        String url = String.format(ApiSuffix.GET_EXAM_RESULT_INFO, userExamID);
        Map<String, String> params = new HashMap<>();
        params.put("arrangeId", arrangeId);
        params.put("userExamMapId", userExamMapId);
        // No isAdminSearch parameter here, unlike the answer card request to the same endpoint.
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override public void onFailure(int status, String messages) {
                super.onFailure(status, messages);
                // A failed load closes the screen instead of leaving an empty list.
                ExamAnswerDetailsActivity.this.finish();
            }

            @Override public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                // Replaces the empty default bean with the parsed response.
                examResultInfoBean = JsonToBean.getBean(!(response instanceof JSONObject)
                        ? response.toString() : NBSJSONObjectInstrumentation.toString(response),
                        ExamResultInfoBean.class);
                initView();
            }
        });
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
