package com.zenletix.mentoring.homework.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.homework.fragment.HomeWorkDetailFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * 作业历史
 */
public class HomeworkHistoryActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_homewrok_result_layout);
        // workDetails is null if the extra is missing and is passed on unchanged; isHistory
        // defaults to false.
        WorkDetails workDetails = (WorkDetails) getIntent().getSerializableExtra("workDetails");
        boolean isHistory = getIntent().getBooleanExtra("isHistory", false);
        showToolbar();
        setToolbarTitle(getString(R.string.ojt_homework_detailhomework));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // On recreation the existing fragment is reused by tag, so the extras read above matter
        // only on first creation.
        HomeWorkDetailFragment fragment = (HomeWorkDetailFragment) fragmentManager.findFragmentByTag("homework_result_history_container");
        if (null == fragment) {
            // This screen always opens the detail in master-homework mode.
            fragment = HomeWorkDetailFragment.newInstance(workDetails, HomeworkActivity.Type.MASTER_HOMEWORK.getType(),isHistory);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.homework_result_layout_root, fragment, "homework_result_history_container");
            // Allows the add even after state has been saved; such a transaction can be missing
            // after the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the add synchronously so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.MENTORING_HOMEWORK_WATCH_HISTORY);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Only adds the tracing hook; key handling itself is left to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
