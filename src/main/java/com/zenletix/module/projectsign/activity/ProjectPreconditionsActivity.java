package com.zenletix.module.projectsign.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.projectsign.adapter.ProjectConditionAdapter;
import com.zenletix.module.projectsign.bean.ProjectCondition;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;
import com.zenletix.module.projectsign.presenter.ProjectConditionPresenter;
import com.zenletix.module.projectsign.view.IProjectConditionView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Lists the project's sign-up preconditions. Next is enabled only when all are met, then leads to
 * the form or straight to the order page.
 */
public class ProjectPreconditionsActivity extends BaseActivity implements IProjectConditionView {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rlv_project_condition)
    RecyclerView projectConditionRecycleView;
    @BindView(R.id.tv_project_condition)
    TextView tvProjectCondition;
    @BindView(R.id.tv_project_condition_next)
    TextView tvProjectConditionNext;
    @BindView(R.id.project_condition_root)
    RelativeLayout relProjectConditionRoot;


    private ProjectConditionAdapter projectConditionAdapter;

    private ProjectConditionPresenter projectConditionPresenter;

    private ProjectDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_condition);


        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Set on every resume, so returning to this screen logs another access.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_PROJECT_SIGN_PRECONDITION);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initData() {
        setToolbarTitle(getString(R.string.project_label_precondition));
        projectConditionPresenter = new ProjectConditionPresenter(ProjectPreconditionsActivity.this, this);
        // detailBean comes from the "projectDetail" extra. If it is null, getId below throws, and
        // so does onClick.
        detailBean = (ProjectDetailBean) getIntent().getSerializableExtra("projectDetail");

        projectConditionAdapter = new ProjectConditionAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its content.
        linearLayoutManager.setAutoMeasureEnabled(true);

        projectConditionRecycleView.setLayoutManager(linearLayoutManager);
        projectConditionRecycleView.setHasFixedSize(true);
        projectConditionRecycleView.setAdapter(projectConditionAdapter);
        projectConditionRecycleView.setFocusableInTouchMode(false);
        projectConditionRecycleView.requestFocus();

        // The loading overlay stays over the root until getProjectConditions hides it.
        showImageLoading(relProjectConditionRoot);

        // The presenter received this activity as its view, and its result arrives in
        // getProjectConditions.
        projectConditionPresenter.getProjectConditions(detailBean.getId());

    }

    @Override
    public void getProjectConditions(List<ProjectCondition> projectConditions, int qualification) {

        hideImageLoading();
        projectConditionAdapter.setNewData(projectConditions);

        // qualification counts the conditions met. The gap is the shortfall: 5 conditions with 3
        // met shows "2" plus the label.
        if (qualification != projectConditions.size()) {

            int lowqualification = projectConditions.size() - qualification;
            tvProjectCondition.setText(lowqualification + getResources().getString(R.string.project_label_condition_not_enough));
            tvProjectCondition.setTextColor(getResources().getColor(R.color.c_ff5253));
            tvProjectConditionNext.setBackgroundDrawable(ImageUtils.setViewBackgroundFill(getMbContext(), Utils.dip2px(29), SkinCompatResources.getColor(getMbContext(), R.color.skin_main_detail_bar_color)));
            // In this branch no listener is attached and the button is unclickable, styled in the
            // detail-bar colour.
            tvProjectConditionNext.setClickable(false);

        } else {

            tvProjectCondition.setText(getResources().getString(R.string.project_label_condition_enough));
            tvProjectCondition.setTextColor(getResources().getColor(R.color.c_666666));
            tvProjectConditionNext.setBackgroundDrawable(ImageUtils.setViewBackgroundFill(getMbContext(), Utils.dip2px(29), SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color)));
            tvProjectConditionNext.setClickable(true);
            // The listener is attached only once every condition is met. onClick below then
            // handles it.
            tvProjectConditionNext.setOnClickListener(this);

        }

    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_project_condition_next) {
            LogSubmit.getInstance().setLogBody(LogEnum.PROJECT_SIGN_PRECONDITION_NEXT);
            // Only needForm 1 checks form status first. Any other value opens the order page
            // directly.
            if (detailBean.getNeedForm() == 1) {
                getFormStatus();
            } else {
                OpenMedia.loadInner("#/app/projectsign/order/" + detailBean.getId(), true);
            }
        }
        // super.onClick runs for every view after the Next handling, so BaseActivity's own
        // handling still applies.
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }


    private void getFormStatus() {


        HttpUtil.get(String.format(ApiSuffix.GET_FORMSTATUS, detailBean.getId(), ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optInt gives 0 when isDone is absent, so a missing field counts as not done and
                // leads to the form.
                int isDone = response.optInt("isDone");

                if (isDone == 0) {
                    String surl = null;
                    try {
                        // The return address carries ?isform=1. The whole address is encoded so
                        // its '#', '/' and '?' stay inside the single surl value, e.g. "/" becomes
                        // "%2F" and "#" becomes "%23".
                        String fouUrl = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/app/projectsign/order/" + detailBean.getId() + "?isform=1";
                        surl = URLEncoder.encode(fouUrl, "utf-8");
                        String url = "o/#/app/question/transfer/do?tid=" + detailBean.getId() + "&surl=" + surl + "&isScan=2";
                        OpenMedia.loadInner(url, true);
                    } catch (UnsupportedEncodingException e) {
                        Log.e(e.getMessage());
                    }

                } else {
                    OpenMedia.loadInner("#/app/projectsign/order/" + detailBean.getId(), true);
                }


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
