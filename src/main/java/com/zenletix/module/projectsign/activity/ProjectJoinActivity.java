package com.zenletix.module.projectsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenletix.R;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Shown after a successful sign-up. The button, toolbar back and system back all go through
 * kaiqixiangqing, which reopens the project detail.
 */
public class ProjectJoinActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private String applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_join);
        // May be null. It is formatted into the request path as "null".
        applyId = getIntent().getStringExtra("applyId");
        showToolbar();
        setToolbarTitle(getResources().getString(R.string.project_tip_successsign));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R.id.project_success)
    public void onViewClicked() {
        kaiqixiangqing();
    }

    //开启项目详情
    private void kaiqixiangqing() {

        // Posted before the request, so subscribers are told to refresh even if the request fails.
        EventBus.getDefault().post(new RefreshEvent(7));
        // The dialog is shown before the request starts.
        Alert.getInstance().showDialog();
        // Any open detail screen is closed first, so only the fresh one started on success
        // remains.
        if(AppManager.getAppManager().isStartActivity(ProjectSignDetailActivity.class)) {
            AppManager.getAppManager().finishActivity(ProjectSignDetailActivity.class);
        }
        // This screen closes in onFinish. The detail screen starts only in the success callback.
        HttpUtil.get(String.format(ApiSuffix.GET_APPLYDETAIL, applyId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Intent intent = new Intent(getMbContext(), ProjectSignDetailActivity.class);

                Gson gson = HttpUtil.getGson();
                // The response is serialized back to text, then parsed with the shared Gson. The
                // cast throws ClassCastException if ProjectDetailBean is not Serializable.
                String json = NBSJSONObjectInstrumentation.toString(response);
                ProjectDetailBean projectDetailBean = NBSGsonInstrumentation.fromJson(gson, json, ProjectDetailBean.class);
                intent.putExtra("projectDetail", (Serializable) projectDetailBean);
                intent.putExtra("type", 1);
                startActivity(intent);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }
        });
    }


    @Override
    public void backImgClick(String url) {
        kaiqixiangqing();
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen. Each press posts the event and starts another
        // request.
        kaiqixiangqing();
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
