package com.zenletix.mentoring.apprentice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.databinding.MentoringLayoutActivityApprenticeSelfcommentBinding;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：培养项目  学员自评
 */
public class ApprenticeSelfCommentActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    //学习伙伴id
    private String teacherId;
    /**
     * Both ids come from the launching intent's "projectId" and "teacherId" extras and stay null
     * if the caller omits them.
     */
    private String projectId;
    private MentoringLayoutActivityApprenticeSelfcommentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initEvent, which reaches into includeComment.
        binding = (MentoringLayoutActivityApprenticeSelfcommentBinding) DataBindingUtil.setContentView(this, R.layout.mentoring_layout_activity_apprentice_selfcomment);
        initEvent();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_MYSTUDENT_DETAIL_SELFRATING);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Turns on the score-style-3 input and the bordered remark box, with 13dp margins on each
     * side.
     */
    private void initEvent() {
        setToolbarTitle(getResources().getString(R.string.ojt_staffselfevaluation));
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherId");
        projectId = intent.getStringExtra("projectId");

        binding.includeComment.mentoringReviewScoreLayoutStyle1.setVisibility(View.VISIBLE);
        binding.includeComment.mentoringReviewScoreStyle3.setVisibility(View.VISIBLE);
        binding.includeComment.mentoringReviewInputContent.setBackgroundResource(R.drawable.shape_stroke_dddddd);

        // This cast holds only while the remark input sits directly in a RelativeLayout. Editing
        // the params in place works because no layout pass has happened yet in onCreate.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.includeComment.mentoringReviewInputContent.getLayoutParams();
        layoutParams.rightMargin = Utils.dip2px(13.0F);
        layoutParams.leftMargin = Utils.dip2px(13.0F);

        // The tip shows the same full mark of 100 that submit enforces.
        binding.includeComment.mentoringReviewStyle3ScoreTips.setText("(" + getString(R.string.common_fullmark) + "：100)");
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Checks run in this order: an empty score counts as 0, a score above 100 is rejected, then an
     * empty remark is rejected. So an over-limit score shows its toast even when the remark is
     * also empty.
     */
    public void submit(View view) {
        String s = binding.includeComment.mentoringReviewInputContent.getText().toString().trim();
        String selfScore = binding.includeComment.mentoringReviewStyle3Score.getText().toString().trim();
        int sore = 0;
        if (!Utils.isEmpty(selfScore)) {
            sore = Integer.parseInt(selfScore);
        }
        if (sore > 100) {
            Alert.getInstance().showToast(getString(R.string.ojt_performance_exceedfullscore));
            return;
        }
        if (Utils.isEmpty(s)) {
            Alert.getInstance().showToast(getString(R.string.ojt_homework_enterremark));
            return;
        }
        // The submit log event carries projectId so it can be tied to the project.
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_MYSTUDENT_DETAIL_SELFRATING_SUBMIT,projectId);
        Alert.getInstance().showDialog();
        submitStudentCommit(projectId, teacherId, s, sore);
    }

    /**
     * Both ids are formatted into the URL and also sent in the body along with the remark and
     * score.
     */
    public void submitStudentCommit(String projectId, String teacherId, String selfComments, int selfScore) {
        Alert.getInstance().showDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("teacherId", teacherId);
        hashMap.put("projectId", projectId);
        hashMap.put("selfComments", selfComments);
        hashMap.put("selfScore", selfScore);
        //远程提交学员自评数据
        HttpUtil.post(String.format(ApiSuffix.MENTORING_STUDENT_COMMENT, projectId, teacherId), hashMap, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseJson) {
                super.onSuccess(statusCode, responseJson);
                //提交成功之后刷新数据
                EventBus.getDefault().post(new RefreshEvent(3));
                // The RefreshEvent(3) is posted before finishing, so listeners reload the list
                // this screen returns to.
                ApprenticeSelfCommentActivity.this.finish();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                // On failure only the dialog closes. The screen and the typed input stay, so the
                // user can submit again.
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
