package com.zenletix.mentoring.performance.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.performance.fragment.PerformanceMentoringFragment;
import com.zenletix.mentoring.performance.fragment.PerformanceStudentFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts one of two fragments in performance_container, chosen by role_type in the "extra_params"
 * bundle. A value of 0 shows the mentor fragment; any other value shows the student fragment.
 */
public class PerformanceActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = PerformanceMentoringFragment.class.getSimpleName();
    private static final String FRAGMENT_STUDENT_TAG = PerformanceStudentFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_performance);

        // Looks up each fragment by its tag first, so an instance already registered with the
        // manager is reused rather than rebuilt.
        FragmentManager fragmentManager = getSupportFragmentManager();
        PerformanceMentoringFragment mentoringFragment = (PerformanceMentoringFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (mentoringFragment == null) {
            mentoringFragment = new PerformanceMentoringFragment();
        }

        PerformanceStudentFragment studentFragment = (PerformanceStudentFragment) fragmentManager.findFragmentByTag(FRAGMENT_STUDENT_TAG);
        if (studentFragment == null) {
            studentFragment = new PerformanceStudentFragment();
        }
        type =  getIntent().getExtras().getBundle("extra_params").getInt("role_type", 0);
        if (type==0){
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The whole extras bundle is handed on, so the fragment reads its own values from
                // the nested "extra_params" bundle.
                mentoringFragment.setArguments(getIntent().getExtras());
            }
            if (!mentoringFragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.performance_container, mentoringFragment, FRAGMENT_TAG);
                transaction.commit();
            }
            // Runs the add immediately, so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }else{
            if (getIntent() != null && getIntent().getExtras() != null) {
                studentFragment.setArguments(getIntent().getExtras());
            }
            if (!studentFragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.performance_container, studentFragment, FRAGMENT_STUDENT_TAG);
                transaction.commit();
            }
            fragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // An access log entry is sent on every resume. A role_type other than 0 or 1 still shows
        // the student fragment but logs nothing.
        if (type == 0){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_OFFLINEPERFORMANCE_INSTRUCTOR);//m_出/入口_线下成绩（导师）入口
        }else if (type == 1){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MENTORING_OFFLINEPERFORMANCE_STUDENT);//m_出/入口_线下成绩（学员）入口
        }
        NBSAppInstrumentation.activityResumeEndIns();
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
