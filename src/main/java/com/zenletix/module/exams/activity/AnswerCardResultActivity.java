package com.zenletix.module.exams.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.exams.adapter.AnswerResultAdapter;
import com.zenletix.module.exams.bean.ExamResultInfoBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the answer card of one finished exam as a six-column grid of questions, filled from the
 * exam result endpoint.
 */
public class AnswerCardResultActivity extends BaseActivity  {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tool_back)
    ImageView btnBack;

    @BindView(R.id.list_option)
    RecyclerView listResult;
    private AnswerResultAdapter answerResultAdapter;
    private String userExamID = "";
    private String arrangeId = "";
    private String userExamMapId = "";
    private ExamResultInfoBean examResultInfoBean = new ExamResultInfoBean();

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Set before super.onCreate runs, so the base class already has this value during its own
        // setup; the status bar colour is then applied to the toolbar layout below.
        needChangeStatusColor=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_card_result);
        UIUtils.getInstance().setStatusBar(findView(R.id.tool_layout),UIUtils.getInstance().curStatusbarColor2());
        // Extras must be read before the request below, because its URL and query parameters are
        // built from them.
        initValues();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnswerCardResultActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The grid is only built when a response arrives. Until then listResult has no adapter,
        // and a failed request leaves it that way.
        getExamResultDate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    //获取考试结果
    private void getExamResultDate(){
        // userExamID fills the placeholder in GET_EXAM_RESULT_INFO. If the extra key was absent,
        // Bundle.getString gives null here, not the "" default.
        String url = String.format(ApiSuffix.GET_EXAM_RESULT_INFO, userExamID);
        Map<String, String> params = new HashMap<>();
        params.put("arrangeId", arrangeId);
        params.put("userExamMapId", userExamMapId);
        // This flag is sent only by this screen; ExamAnswerDetailsActivity calls the same endpoint
        // without it.
        params.put("isAdminSearch", "1");
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override public void onFailure(int status, String messages) {
                super.onFailure(status, messages);
            }

            @Override public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                // Replaces the empty default bean. The response is turned back into a string and
                // parsed into ExamResultInfoBean.
                examResultInfoBean = JsonToBean.getBean(!(response instanceof JSONObject)
                        ? response.toString() : NBSJSONObjectInstrumentation.toString(response),
                        ExamResultInfoBean.class);
                initView(); //初始化试卷数据
            }
        });
    }

    /**
     * The "" defaults survive only when there are no extras at all. A Bundle that lacks a key
     * overwrites the field with null.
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
     * Runs from the success callback, and each call creates a new adapter and layout manager.
     */
    private void initView() {
        //初始化题目
        answerResultAdapter = new AnswerResultAdapter(AnswerCardResultActivity.this);
        // Six columns per row: for example, 20 questions give three full rows and a fourth row
        // holding two.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,6);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listResult.setLayoutManager(linearLayoutManager);
        listResult.setAdapter(answerResultAdapter);
        answerResultAdapter.setNewData(examResultInfoBean.getCombinedQuestions());
        // The exposure log is sent only after data is shown, not when the screen opens.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_ANSWER_CARD);//曝光埋点
    }

    /**
     * This override and the lifecycle ones below only wrap the super call with tracing hooks.
     */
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
