package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback screen. It posts the typed text to MY_FEEDBACK and links to the in-app list of earlier
 * feedback.
 */
public class FeedBacActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.et_feedback_content)
    EditText feedbackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole create phase is measured, up to
        // activityCreateEndIns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_feedback);
        setToolbarTitle("我的反馈");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R.id.tv_feedback_my)
    public void myFeedback() {
        OpenMedia.loadInner("#/my/setting/feedbacks", true);
    }

    @OnClick(R.id.tv_feedback_send)
    public void sendFeedBack() {
        // Empty input only shows a toast, and no request is sent.
        if (Utils.isEmpty(feedbackContent.getText().toString()))
            Alert.getInstance().showToast("建议内容不能为空");
        else {
            feedback();
        }
    }

    private void feedback() {
        Map<String, Object> data = new HashMap<>();
        // The text is read again here, so anything typed after validation is what gets sent.
        data.put("suggestionContent", feedbackContent.getText().toString());
        // Title is the user name with the mine_feedback string appended.
        data.put("title", ZenletixDbUtils.getInstance().getUserName() + this.getString(R.string.mine_feedback));
        HttpUtil.post(ApiSuffix.MY_FEEDBACK, data, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                Alert.getInstance().showOne("反馈成功", FeedBacActivity.this.getString(R.string.common_msg_prompt1));
                // The input is cleared only on success, so after a failure the text stays for
                // another try.
                feedbackContent.setText("");
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // Adds nothing to the base handler, so no message is shown here on failure.
                super.onFailure(statusCode, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap super with instrumentation begin and end calls, and
     * super must stay between them.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
