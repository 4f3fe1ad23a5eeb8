package com.zenletix.module.projectsign.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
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

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Review screen for one applicant's sign-up. The record is chosen by the applyUserId and applyId
 * intent extras, and the details are filled in from a single GET request.
 */
public class ProjectAuditActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.project_audit_head)
    ImageView projectAuditHead;
    @BindView(R.id.project_audit_username)
    TextView tvProjectAuditUserName;
    @BindView(R.id.project_audit_deptname)
    TextView tvProjectAuditDeptName;
    @BindView(R.id.project_audit_name)
    TextView tvProjectAuditName;
    @BindView(R.id.project_audit_time)
    TextView tvProjectAuditTime;
    @BindView(R.id.project_audit_address)
    TextView tvProjectAuditAddress;
    @BindView(R.id.project_audit_summary)
    TextView tvProjectAuditSummary;


    @BindView(R.id.project_audit_unpass)
    TextView tvProjectAuditUnpas;
    @BindView(R.id.project_audit_pass)
    TextView tvProjectAuditPass;

    private String applyUserId;
    private String applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that inflation and data setup fall inside the
        // trace. activityCreateEndIns closes it as the last step.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initEventAndData styles views from this layout, so the layout is set before it runs.
        setContentView(R.layout.activity_project_sign_audit);

        // Missing extras stay null. String.format then writes them into the request path as the
        // text "null".
        applyUserId = getIntent().getStringExtra("applyUserId");
        applyId = getIntent().getStringExtra("applyId");

        initEventAndData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEventAndData() {
        showToolbar();
        setToolbarTitle("点击查看报名表单");
        // Both buttons use the same 29dp value so they match. Reject gets a 1dp grey outline from
        // plain resources. Pass is filled with the skin's main colour, so it follows the active
        // skin.
        tvProjectAuditUnpas.setBackgroundDrawable(ImageUtils.setViewBackground(getMbContext(), Utils.dip2px(29), getResources().getColor(R.color.color_cccccc), Utils.dip2px(1)));
        tvProjectAuditPass.setBackgroundDrawable(ImageUtils.setViewBackgroundFill(getMbContext(), Utils.dip2px(29), SkinCompatResources.getColor(getMbContext(), R.color.skin_main_color)));


        //获取报名数据
        getProjectAuditDetail();
    }

    private void getProjectAuditDetail() {


        // Format arguments must match the placeholders in GET_PROJECTAUDITDETAIL: applyUserId
        // first, then applyId.
        HttpUtil.get(String.format(ApiSuffix.GET_PROJECTAUDITDETAIL, applyUserId, applyId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optString returns "" for an absent key, so missing fields show as blank text
                // instead of throwing.
                String headImage = response.optString("headPictureUrl");
                String username = response.optString("userName");
                String deptName = response.optString("departmentFullname");
                String name = response.optString("name");
                String applyStartDate = response.optString("applyStartDate");
                String desc = response.optString("description");
                String province = response.optString("province");
                String city = response.optString("city");
                String address = response.optString("address");

                String location = "";
                // The "not sure" label appears only when all three parts are empty. Otherwise the
                // parts are joined with no separator, so province "A", city "" and address "B"
                // give "AB".
                if (Utils.isEmpty(province) && Utils.isEmpty(city) && Utils.isEmpty(address)) {
                    location = getResources().getString(R.string.project_label_nosure);
                } else {
                    location = province + city + address;
                }


                Utils.loadImg(getMbContext(), headImage, projectAuditHead, true);

                tvProjectAuditUserName.setText(username);
                // The department name gets the localized label plus ": ", matching the location
                // line below.
                tvProjectAuditDeptName.setText(getResources().getString(R.string.common_department) + ": " + deptName);

                tvProjectAuditName.setText(name);


                tvProjectAuditTime.setText(applyStartDate);


                tvProjectAuditSummary.setText(desc);

                String text = getResources().getString(R.string.common_location) + ": " + location;

                tvProjectAuditAddress.setText(text);

            }
        });

    }

    @OnClick(R.id.project_audit_unpass)
    public void projectUnPass() {

    }

    @OnClick(R.id.project_audit_pass)
    public void projectPass() {
    }

    @OnClick(R.id.ll_project_audit_form)
    public void projectForm() {


    }

    @Override
    public void backImgClick(String url) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back only closes this screen, the same as the toolbar back button.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported before the default handling, which still decides the return
        // value.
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
