/*
 * onCreate reads the detail bean and a type from the launch intent and fills the detail fields
 * when the bean is present. It shows the sign-up button only for type 0 with a bean, and onClick
 * then passes that bean on to the preconditions screen under the same key.
 */
package com.zenletix.module.projectsign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zenletix.R;
import com.zenletix.module.projectsign.bean.ProjectDetailBean;

/**
 * The sign-up detail of one project, from the "projectDetail" extra. Type 0 (not signed up yet)
 * offers the sign-up, which goes through the project's preconditions; type 1 (signed up) only
 * shows the project.
 */
public class ProjectSignDetailActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Fully qualified class name resolved at runtime, so a wrong name fails only when the button
     * is tapped.
     */
    private static final String PRECONDITIONS_SCREEN = "com.zenletix.module.projectsign.activity.ProjectPreconditionsActivity";

    private ProjectDetailBean projectDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends as the method's last step, so the traced
        // span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_sign_detail);
        showToolbar();
        // Null when the extra is missing. The detail fields then keep their layout text and the
        // button is hidden.
        projectDetailBean = (ProjectDetailBean) getIntent().getSerializableExtra("projectDetail");
        // A missing type counts as 0, which is the sign-up case.
        int type = getIntent().getIntExtra("type", 0);
        if (projectDetailBean != null) {
            setToolbarTitle(projectDetailBean.getName());
            ((TextView) findViewById(R.id.project_detail_name)).setText(projectDetailBean.getName());
            ((TextView) findViewById(R.id.project_detail_apply_time)).setText(
                    Utils.formatData2(projectDetailBean.getApplyStartDate()) + " - " + Utils.formatData2(projectDetailBean.getApplyEndDate()));
            ((TextView) findViewById(R.id.project_detail_time)).setText(
                    Utils.formatData2(projectDetailBean.getProjectStartDate()) + " - " + Utils.formatData2(projectDetailBean.getProjectEndDate()));
            ((TextView) findViewById(R.id.project_detail_people_num)).setText(
                    projectDetailBean.getAlreadyApplyCount() + "/" + projectDetailBean.getMaxUserCount());
            ((TextView) findViewById(R.id.project_detail_tip)).setText(projectDetailBean.getTipContent());
        }
        TextView signBtn = findViewById(R.id.project_detail_sign_btn);
        // Requiring the bean here means onClick never forwards a null bean.
        if (type == 0 && projectDetailBean != null) {
            signBtn.setText(getString(R.string.project_btn_applynow));
            signBtn.setVisibility(View.VISIBLE);
            signBtn.setOnClickListener(this);
        } else {
            signBtn.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.project_detail_sign_btn) {
            // Named rather than referenced: the preconditions screen reaches the web container,
            // which opens this screen, so a class reference would tie the three into one cycle.
            Intent intent = new Intent().setClassName(getMbContext(), PRECONDITIONS_SCREEN);
            // The preconditions screen receives the bean under the same key this screen read it
            // from.
            intent.putExtra("projectDetail", projectDetailBean);
            startActivity(intent);
        } else {
            // Other views fall back to the base activity's click handling.
            super.onClick(v);
        }
    }
}
